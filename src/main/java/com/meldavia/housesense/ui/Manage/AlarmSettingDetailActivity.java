/*
 * Lists the alarm settings stored for the place name passed in the intent, with a parallel list of
 * selection flags for the adapter's rows. The adapter calls connect for a row, which starts a
 * 15-second timeout and the presenter's event setup. The adapter calls saveSetting to post the
 * row's new data. Presenter-side callbacks then mark the connected row as selected
 * (isConnectSuccess), or store the saved alarm and reload the list (refreshContentView), and each
 * one cancels the timeout. onDestroy asks the presenter to close Bluetooth.
 */
package com.meldavia.housesense.ui.Manage;

import android.content.Context;
import android.os.Bundle;
import android.support.v7.widget.DividerItemDecoration;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.meldavia.housesense.R;
import com.meldavia.housesense.adapter.AlarmSettingAdpter;
import com.meldavia.housesense.base.MvpBaseActivity;
import com.meldavia.housesense.bean.AlarmData;
import com.meldavia.housesense.bean.SelectedBean;
import com.meldavia.housesense.bean.db.DaoHandle;
import com.meldavia.housesense.event.AlarmSettingEvent;
import com.meldavia.housesense.presenter.AlarmSettingPresenterImp;
import com.ezon.health.utils_lib.ToastUtil;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

import rx.Observable;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;

/**
 * 告警设置详情
 */

public class AlarmSettingDetailActivity extends MvpBaseActivity<AlarmSettingEvent.AlarmSettingView, AlarmSettingPresenterImp>
        implements AlarmSettingAdpter.OnSaveSettingListener, AlarmSettingEvent.AlarmSettingView {
    @BindView(R.id.left_fl)
    FrameLayout leftFl;
    @BindView(R.id.left_btn)
    ImageView leftBtn;
    @BindView(R.id.title_sub)
    TextView titleSub;
    @BindView(R.id.right_btn)
    TextView rightBtn;
    @BindView(R.id.right_fl)
    FrameLayout rightFl;
    @BindView(R.id.place_address)
    TextView placeAddress;
    @BindView(R.id.list_view)
    RecyclerView listView;
    /**
     * One flag per entry in alarmDataList, in the same order and of the same size; it is rebuilt
     * whenever the alarm list is reloaded.
     */
    private List<SelectedBean> selectedBeanList;
    private List<AlarmData> alarmDataList;
    private AlarmSettingAdpter alarmSettingAdpter;
    private SelectedBean selectedBean;
    /**
     * The setting type from the intent, 0 when the extra is missing; it is passed to the adapter.
     */
    private int settingType;
    private String place;
    public static final String ALARM_TYPE = "ALARM_TYPE";
    public static final String PLACE_NAME = "PLACE_NAME";
    public static final String TYPE_TITLE = "TYPE_TITLE";
    /**
     * Row index from the last connect call; saveSetting does not change it, so refreshContentView
     * writes the saved alarm to this row.
     */
    private int positon;
    /**
     * The alarm being connected or saved, which the presenter can read through getAlarmData.
     */
    private AlarmData alarmData;
    /**
     * The pending 15-second connect timeout, cancelled by cleanTimeOut.
     */
    private Subscription subscription;
    private String title;
    private boolean isConnect = false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
        initView();


    }

    @Override
    protected int getActivityRId() {
        return R.layout.activity_alarm_setting_detail;
    }

    @Override
    protected AlarmSettingPresenterImp createPresenter() {
        return new AlarmSettingPresenterImp(this);
    }


    private void initView() {
        settingType = getIntent().getIntExtra(ALARM_TYPE, 0);
        place = getIntent().getStringExtra(PLACE_NAME);
        title = getIntent().getStringExtra(TYPE_TITLE);
        titleSub.setText(title);
        placeAddress.setText(place);
        // Alarms are loaded by place, so the rows depend on the place name extra.
        alarmDataList = DaoHandle.getAlarmList(place);
        listView.setLayoutManager(new LinearLayoutManager(this));
        listView.addItemDecoration(new DividerItemDecoration(this, DividerItemDecoration.VERTICAL));
        // Must run before the adapter is built, so that the flag list exists and matches the alarm
        // list in size.
        initSelect();
        alarmSettingAdpter = new AlarmSettingAdpter(alarmDataList, selectedBeanList,
                this, settingType, this);
        listView.setAdapter(alarmSettingAdpter);
    }

    /**
     * Builds a new list with one unselected flag per alarm, so every call clears the current
     * selection.
     */
    private void initSelect() {
        selectedBeanList = new ArrayList<>();
        for (int i = 0; i < alarmDataList.size(); i++) {
            selectedBean = new SelectedBean();
            selectedBean.setSelected(false);
            selectedBeanList.add(selectedBean);
        }
    }


    @OnClick(R.id.left_fl)
    public void onViewClicked() {
        onBackPressed();
    }

    @Override
    public void connect(AlarmData alarmData, int positon) {
        addtimeOut();
        this.positon = positon;
        this.alarmData = alarmData;
        mPresenter.initEvent();

    }

    @Override
    public void saveSetting(AlarmData alarmData, int positon) {
        this.alarmData = alarmData;
        mPresenter.postSave();
    }

    @Override
    public void dismissLoadingViews() {
        runOnUiThread(() -> {
            dismissProgressDialog();
        });
    }

    @Override
    public void showLoadingViews() {
        runOnUiThread(() -> {
            showProgressDialog();
        });
    }

    @Override
    public void showErrorViews(int errorCode, String msg) {
        ToastUtil.show(msg, this);
    }

    @Override
    public void refreshContentView(Boolean data) {
        cleanTimeOut();
        alarmDataList.set(positon, alarmData);
        DaoHandle.insertAlarm(alarmData);
        alarmDataList = DaoHandle.getAlarmList(place);
        initSelect();
        runOnUiThread(() -> {
            alarmSettingAdpter.setData(selectedBeanList, alarmDataList);
        });

    }

    @Override
    public void showToastMessage(int msg) {
        runOnUiThread(() -> {
            ToastUtil.show(getString(msg), this);
        });
    }

    @Override
    public AlarmData getAlarmData() {
        return alarmData;
    }

    @Override
    public Context getContext() {
        return this;
    }

    @Override
    public void isConnectSuccess() {
        isConnect = true;
        cleanTimeOut();
        runOnUiThread(() -> {
            for (int i = 0; i < alarmDataList.size(); i++) {
                if (i == positon) {
                    selectedBeanList.get(positon).setSelected(true);
                } else {
                    selectedBeanList.get(i).setSelected(false);
                }
            }
            alarmSettingAdpter.setData(selectedBeanList, alarmDataList);
        });
    }

    /**
     * If no callback cancels it within 15 seconds, it runs on the main thread. It hides the
     * progress dialog, reports the failure to the presenter, shows a connect-failed toast and
     * calls initEvent again.
     */
    private void addtimeOut() {
        subscription = Observable.timer(15, TimeUnit.SECONDS)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(o -> {
                    dismissLoadingViews();
                    mPresenter.settingFail();
                    showToastMessage(R.string.connect_fail);
                    mPresenter.initEvent();
                });
    }

    /**
     * Clearing the field lets a later connect start a new timeout.
     */
    private void cleanTimeOut() {
        if (subscription != null) {
            subscription.unsubscribe();
            subscription = null;
        }
    }

    @Override
    protected void onDestroy() {
        // Bluetooth is closed through the presenter after the base class has finished its destroy
        // work.
        super.onDestroy();
        mPresenter.closeBle();
    }
}
