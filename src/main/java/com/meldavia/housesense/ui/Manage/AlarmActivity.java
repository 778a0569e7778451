/*
 * Hosts a two-tab screen for the device passed in the intent: alarm settings and alarm records.
 * showFragment clears any fragment it created earlier and puts a new instance of the chosen tab
 * into contentLayout. Both tabs are built from the device's pType. The click handler switches tabs
 * and restyles the two tab buttons.
 */
package com.meldavia.housesense.ui.Manage;

import android.os.Bundle;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.support.v4.content.ContextCompat;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.meldavia.housesense.R;
import com.meldavia.housesense.base.BaseActivity;
import com.meldavia.housesense.base.BaseFragment;
import com.meldavia.housesense.bean.DeviceInfo;
import com.meldavia.housesense.ui.Fragment.AlarmRecordFragment;
import com.meldavia.housesense.ui.Fragment.AlarmTypeListFragment;

/**
 * 设置/记录
 */

public class AlarmActivity extends BaseActivity implements BaseFragment.FragmentManageListener {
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
    @BindView(R.id.alarm_btn)
    TextView alarmBtn;
    @BindView(R.id.alarm_history)
    TextView alarmHistory;
    @BindView(R.id.contentLayout)
    LinearLayout contentLayout;
    private FragmentManager fragmentManager;
    private AlarmTypeListFragment alarmTypeListFragment;
    private AlarmRecordFragment alarmRecordFragment;
    private DeviceInfo deviceInfo;
    /**
     * Intent key for the DeviceInfo parcelable that HistoryListActivity puts in.
     */
    public static final String DEVICE_INFO_DATA = "DEVICE_INFO_DATA";
    /**
     * Page tags for showFragment; any other value leaves the container empty after removal.
     */
    public static final int ALARM_SETTING = 0;
    public static final int ALARM_HISTORY = 1;
    /**
     * The tab last requested through showFragment.
     */
    private int position;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
        // The device must be present, since showFragment reads its pType as soon as initView runs.
        deviceInfo = getIntent().getParcelableExtra(DEVICE_INFO_DATA);
        initView();
    }

    @Override
    protected int getActivityRId() {
        return R.layout.activity_alarm;
    }

    private void initView() {
        titleSub.setText(getString(R.string.alarm_title));
        leftBtn.setImageResource(R.mipmap.fanhui_icon);
        fragmentManager = getSupportFragmentManager();
        // The settings tab is shown first, so the button styles from the layout must match this
        // tab.
        showFragment(ALARM_SETTING);
    }

    /**
     * Empty overrides; this screen loads no data of its own and starts no work.
     */
    @Override
    public void getActivityData() {

    }

    @Override
    public void getStart() {

    }

    /**
     * The active tab gets a green background and white text, and the other gets the bordered white
     * drawable and grey text. Both left_fl ids go back.
     */
    @OnClick({R.id.alarm_btn, R.id.alarm_history, R.id.left_fl, R.id.left_fl1})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.alarm_btn:
                showFragment(ALARM_SETTING);
                alarmBtn.setBackgroundColor(ContextCompat.getColor(this, R.color.colorGreen));
                alarmBtn.setTextColor(ContextCompat.getColor(this, R.color.white));
                alarmHistory.setBackground(getDrawable(R.drawable.bg_circular_white_grey_boder));
                alarmHistory.setTextColor(ContextCompat.getColor(this, R.color.grey_font_34));
                break;
            case R.id.alarm_history:
                showFragment(ALARM_HISTORY);
                alarmBtn.setBackground(getDrawable(R.drawable.bg_circular_white_grey_boder));
                alarmBtn.setTextColor(ContextCompat.getColor(this, R.color.grey_font_34));
                alarmHistory.setBackgroundColor(ContextCompat.getColor(this, R.color.colorGreen));
                alarmHistory.setTextColor(ContextCompat.getColor(this, R.color.white));
                break;
            case R.id.left_fl:
            case R.id.left_fl1:
                onBackPressed();
                break;
        }
    }

    @Override
    public void showFragment(int pageTag) {
        FragmentTransaction transaction = fragmentManager.beginTransaction();
        position = pageTag;
        removeFragments(transaction);
        switch (position) {
            case ALARM_SETTING:
                alarmTypeListFragment = AlarmTypeListFragment.newInstance(deviceInfo.getpType());
                transaction.replace(R.id.contentLayout, alarmTypeListFragment, "setting_fragment");
                break;
            case ALARM_HISTORY:
                alarmRecordFragment = AlarmRecordFragment.newInstance(deviceInfo.getpType());
                transaction.replace(R.id.contentLayout, alarmRecordFragment, "record_fragment");
                break;
        }
        // Commits even when the activity state is already saved, so the switch is not refused but
        // may be missing after a restore.
        transaction.commitAllowingStateLoss();
    }

    /**
     * The null checks cover fragments that were never created; the settings tab exists after the
     * first call, and the records tab only after it is first chosen.
     */
    private void removeFragments(FragmentTransaction transaction) {
        if (alarmTypeListFragment != null)
            transaction.remove(alarmTypeListFragment);
        if (alarmRecordFragment != null)
            transaction.remove(alarmRecordFragment);
    }
}
