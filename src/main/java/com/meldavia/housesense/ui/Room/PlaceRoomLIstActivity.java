/*
 * Shows the stored places as a three-column grid and keeps it current by reloading from DaoHandle
 * each time the screen resumes. The only click this class handles is left_fl, which goes back.
 */
package com.meldavia.housesense.ui.Room;

import android.os.Bundle;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.meldavia.housesense.R;
import com.meldavia.housesense.adapter.RoomListAdpter;
import com.meldavia.housesense.base.BaseActivity;
import com.meldavia.housesense.bean.db.DaoHandle;
import com.meldavia.housesense.view.SpaceItemDecoration;

public class PlaceRoomLIstActivity extends BaseActivity {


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
    @BindView(R.id.image_list)
    RecyclerView imageList;
    private RoomListAdpter adpter;
    private int type;
    public static final String PLACE_TYPE="PLACE_TYPE";
    /**
     * PLACE_DATA and RESULT_CODE_SUCCESS hold the same extra key and result code that
     * NewRoomActivity.onActivityResult checks.
     */
    public static final String PLACE_DATA="place_data";
    private static final int RESULT_CODE_SUCCESS = 200;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
        // Reads the place type sent by the caller, or 0 when the extra is absent.
        type=getIntent().getIntExtra(PLACE_TYPE,0);
        initView();
    }

    private void initView() {
        titleSub.setText(getString(R.string.room_manage));
        leftBtn.setImageResource(R.mipmap.fanhui_icon);
        imageList.setLayoutManager(new GridLayoutManager(this,3));
        imageList.setHasFixedSize(true);
        imageList.addItemDecoration(new SpaceItemDecoration(25));
        // The adapter gets an initial list here because onResume, which runs right after onCreate,
        // needs a non-null adapter to refresh.
        adpter=new RoomListAdpter(DaoHandle.getPlace(this),this);
        imageList.setAdapter(adpter);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Reloading on every resume picks up places added or changed on other screens; on first
        // start this repeats the load done in initView.
        adpter.setData(DaoHandle.getPlace(this));
        adpter.notifyDataSetChanged();
    }

    @Override
    protected int getActivityRId() {
        return R.layout.activity_place_select;
    }

    @OnClick(R.id.left_fl)
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.left_fl:
                onBackPressed();
                break;
                default:
                    break;
        }
    }



}
