/*
 * Lists every stored device and reloads from DaoHandle each time the screen resumes, so changes
 * made elsewhere show on return. Each DeviceInfo becomes one or more ManageBean rows for
 * ManageAdapter. The adapter is created on the first non-empty load and given new rows after that.
 */
package com.meldavia.housesense.ui.Manage;

import android.os.Bundle;
import android.support.v7.widget.DividerItemDecoration;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.meldavia.housesense.R;
import com.meldavia.housesense.adapter.ManageAdapter;
import com.meldavia.housesense.base.BaseActivity;
import com.meldavia.housesense.bean.DeviceInfo;
import com.meldavia.housesense.bean.ManageBean;
import com.meldavia.housesense.bean.db.DaoHandle;

import java.util.ArrayList;
import java.util.List;

public class DeviceManageActivity extends BaseActivity {

    @BindView(R.id.left_btn)
    ImageView leftBtn;
    @BindView(R.id.left_fl)
    FrameLayout leftFl;
    @BindView(R.id.title_sub)
    TextView titleSub;
    @BindView(R.id.right_btn)
    ImageView rightBtn;
    @BindView(R.id.right_fl)
    FrameLayout rightFl;
    @BindView(R.id.list_view)
    RecyclerView listView;
    @BindView(R.id.not_device_tv)
    TextView notDeviceTv;
    @BindView(R.id.error_img)
    ImageView errorImg;
    @BindView(R.id.error_tv)
    TextView errorTv;
    @BindView(R.id.error_ll)
    LinearLayout errorLl;

    /**
     * Raw records from the database, replaced on each load.
     */
    private List<DeviceInfo> deviceInfos;
    /**
     * Flattened display rows, rebuilt from empty on each load.
     */
    private List<ManageBean> beanList;
    private ManageAdapter adapter;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The content view has to be set before binding, because binding looks views up in it.
        setContentView(R.layout.activity_device_manage);
        ButterKnife.bind(this);
        initView();
    }

    private void initView() {
        leftBtn.setImageResource(R.mipmap.fanhui_icon);
        titleSub.setText(getString(R.string.device_manage));
        listView.setLayoutManager(new LinearLayoutManager(this));
        listView.addItemDecoration(new DividerItemDecoration(this, DividerItemDecoration.VERTICAL));
        // Tells the RecyclerView that its size does not depend on the adapter's contents.
        listView.setHasFixedSize(true);
    }

    private void initData() {
        beanList = new ArrayList<>();
        deviceInfos = DaoHandle.getDeviceInfo();
        // With no devices, the error block is shown and the list is hidden; otherwise the reverse.
        if (deviceInfos.size() == 0) {
            errorLl.setVisibility(View.VISIBLE);
            listView.setVisibility(View.GONE);
        } else {
            errorLl.setVisibility(View.GONE);
            listView.setVisibility(View.VISIBLE);
            // Each device can add several rows, because changeData returns a collection that is
            // appended in device order.
            for (int i = 0; i < deviceInfos.size(); i++) {
                beanList.addAll(ManageBean.changeData(deviceInfos.get(i)));
            }
            // With no devices this branch is skipped, so an existing adapter keeps its old rows
            // behind the hidden list.
            if (adapter == null) {
                adapter = new ManageAdapter(this, beanList);
                listView.setAdapter(adapter);
            } else {
                adapter.setDevices(beanList);
            }
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Loading in onResume rather than onCreate refreshes the list on every return to the
        // screen.
        initData();
    }

    @Override
    protected int getActivityRId() {
        return R.layout.activity_device_manage;
    }

    @OnClick(R.id.left_fl)
    public void onViewClicked() {
        onBackPressed();
    }
}
