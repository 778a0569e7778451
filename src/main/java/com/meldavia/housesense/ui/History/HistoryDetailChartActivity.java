/*
 * Shows history charts for one ChartListBean, switching between day, week and month fragments
 * through a segmented control. Each range keeps its own anchor time, and all three start at the
 * current moment. showFragment removes the existing fragments, builds a fresh one for the chosen
 * range from that anchor, and updates the title. Tapping the title opens a DatePickPopWindow
 * seeded with the active anchor. onAgree stores the picked date as the new anchor, tells the
 * current fragment to reload through upPage and rewrites the title. position records which range
 * is active and drives both paths.
 */
package com.meldavia.housesense.ui.History;

import android.os.Bundle;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.meldavia.housesense.R;
import com.meldavia.housesense.base.BaseActivity;
import com.meldavia.housesense.base.BaseFragment;
import com.meldavia.housesense.bean.ChartListBean;
import com.meldavia.housesense.ui.Fragment.lineChart.DayHistoryFragment;
import com.meldavia.housesense.ui.Fragment.lineChart.MonthHistoryFragment;
import com.meldavia.housesense.ui.Fragment.lineChart.WeekHistoryFragment;
import com.meldavia.housesense.view.DatePickPopWindow;
import com.ezon.health.utils_lib.TimeUtils;

import info.hoang8f.android.segmented.SegmentedGroup;

public class HistoryDetailChartActivity extends BaseActivity implements BaseFragment.FragmentManageListener, DatePickPopWindow.OnDataSelectClickListener {

    /**
     * Intent extra key for the Parcelable ChartListBean that is passed to every fragment.
     */
    public final static String CHART_BEAN  = "CHART_BEAN";
    public static final String HUMIDITY_VALUE = "HUMIDITY_VALUE";
    public static final String PRESSURE_VALUE = "PRESSURE_VALUE";
    public static final String TEMPERATURE_VALUE = "TEMPERATURE_VALUE";
    /**
     * Page tags passed to showFragment and stored in position; they also select the branch in
     * showDataSelect and onAgree.
     */
    public static final int    TAG_DAY     = 0;
    public static final int    TAG_WEEK    = 1;
    public static final int    TAG_MONTH   = 2;
    public static final int    DAY_AND_MONT_SELECT = 200;
    public static final int    WEEK_SELECT = 201;
    @BindView(R.id.back_sub)
    ImageView           backSub;
    @BindView(R.id.title_tv)
    TextView            titleTv;
    @BindView(R.id.day_btn)
    RadioButton         dayBtn;
    @BindView(R.id.week_btn)
    RadioButton         weekBtn;
    @BindView(R.id.month_btn)
    RadioButton         monthBtn;
    @BindView(R.id.segmente_group)
    SegmentedGroup      segmenteGroup;
    @BindView(R.id.title_bar)
    LinearLayout        titleBar;
    @BindView(R.id.contentLayout)
    FrameLayout         contentLayout;
    /**
     * Recreated on every title tap, so it only refers to the most recent popup.
     */
    private DatePickPopWindow       pickerPopUpWindow;
    /**
     * Tag of the range on screen; showFragment sets it, and onAgree and showDataSelect branch on
     * it.
     */
    private int                     position;
    private ChartListBean           chartListBean;
    private FragmentManager         fragmentManager;
    private DayHistoryFragment      dayFragment;
    private WeekHistoryFragment     weekFragment;
    private MonthHistoryFragment    monthFragment;
    /**
     * Anchor times in milliseconds, one per range, so switching tabs does not reset a date chosen
     * on another tab.
     */
    private long                    monthTime;
    private long                    weekTime;
    private long                    dayTime;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
        // Read before initView, because the first showFragment call passes chartListBean into the
        // new fragment.
        chartListBean = getIntent().getParcelableExtra(CHART_BEAN);
        initView();
    }

    @Override
    protected int getActivityRId() {
        return R.layout.activity_history_detail_chart;
    }

    private void initView() {
        // All three anchors start at now, so each tab first shows the period that ends today.
        monthTime = weekTime = dayTime = System.currentTimeMillis();
        titleTv.setText(TimeUtils.millis2String(dayTime,"yyyy-MM-dd"));
        fragmentManager = getSupportFragmentManager();
        // The day page is shown directly here; the listener attached below reacts only to later
        // selection changes.
        showFragment(TAG_DAY);
        segmenteGroup.setOnCheckedChangeListener((group, checkedId) -> {
            switch (checkedId) {
                case R.id.day_btn:
                    showFragment(TAG_DAY);
                    break;
                case R.id.week_btn:
                    showFragment(TAG_WEEK);
                    break;
                case R.id.month_btn:
                    showFragment(TAG_MONTH);
                    break;
            }
        });
    }

    /**
     * Null checks cover tabs that have not been opened yet. Removed fragments stay referenced in
     * their fields until showFragment replaces them.
     */
    private void removeFragments(FragmentTransaction transaction) {
        if (dayFragment != null) {
            transaction.remove(dayFragment);
        }
        if (weekFragment != null) {
            transaction.remove(weekFragment);
        }
        if (monthFragment != null) {
            transaction.remove(monthFragment);
        }
    }

    @Override
    public void getStart() {

    }

    @Override
    public void showFragment(int pageTag) {
        FragmentTransaction transaction = fragmentManager.beginTransaction();
        // position is set before the switch so that later picker callbacks apply to this range.
        position = pageTag;
        removeFragments(transaction);
        String leftTime = null;
        // Each case builds a new fragment instead of reusing the old one, so the page always
        // starts from that range's latest anchor.
        switch (position){
            case TAG_DAY:
                leftTime = TimeUtils.millis2String(dayTime,"yyyy-MM-dd");
                titleTv.setText(leftTime);
                dayFragment = DayHistoryFragment.newInstance(chartListBean, dayTime);
                transaction.replace(R.id.contentLayout, dayFragment, "dayFragment");
                break;
            case TAG_WEEK:
                String rightTime;
                // The week title joins a start label from getBeforeDate(6, weekTime) and the
                // anchor's own MM-dd with a hyphen.
                leftTime = TimeUtils.getBeforeDate(6,weekTime,"MM-dd");
                rightTime = TimeUtils.millis2String(weekTime,"MM-dd");
                titleTv.setText(leftTime+"-"+rightTime);
                weekFragment = WeekHistoryFragment.newInstance(chartListBean, weekTime);
                transaction.replace(R.id.contentLayout, weekFragment, "weekFragment");
                break;
            case TAG_MONTH:
                leftTime = TimeUtils.millis2String(monthTime,"yyyy.MM");
                titleTv.setText(leftTime);
                monthFragment = MonthHistoryFragment.newInstance(chartListBean,monthTime);
                transaction.replace(R.id.contentLayout,monthFragment,"monthFragment");
                break;
            default:
                break;
        }
        // commitAllowingStateLoss lets the switch go through even after the activity state has
        // been saved, although the change may then be missing after a restore.
        transaction.commitAllowingStateLoss();
    }

    @Override
    public void getActivityData() {

    }

    /**
     * Seeds the popup with the active range's anchor: day and week pass a full yyyy-MM-dd date,
     * while month passes only MM. position is passed along as well.
     */
    private void showDataSelect(View view) {
        switch (position) {
            case TAG_DAY:
                pickerPopUpWindow = new DatePickPopWindow(this,
                        TimeUtils.millis2String(dayTime, "yyyy-MM-dd"),
                        this, position);
                pickerPopUpWindow.showPopupWindow(view);
                break;
            case TAG_WEEK:
                pickerPopUpWindow = new DatePickPopWindow(this,
                        TimeUtils.millis2String(weekTime, "yyyy-MM-dd"),
                        this, position);
                pickerPopUpWindow.showPopupWindow(view);
                break;
            case TAG_MONTH:
                pickerPopUpWindow = new DatePickPopWindow(this,
                        TimeUtils.millis2String(monthTime, "MM"),
                        this, position);
                pickerPopUpWindow.showPopupWindow(view);
                break;
        }
    }

    @OnClick({R.id.back_sub, R.id.title_tv})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.back_sub:
                onBackPressed();
                break;
            case R.id.title_tv:
                // The title shows the current range, and tapping it opens the date picker for that
                // range.
                showDataSelect(view);
                break;
        }
    }

    @Override
    public void onAgree(String time) {
        switch (position){
            case TAG_DAY:
                dayTime = TimeUtils.string2Millis(time,"yyyy-MM-dd");
                // position is only set in showFragment, which also creates this tab's fragment, so
                // the fragment exists whenever this case runs.
                dayFragment.upPage(dayTime);
                titleTv.setText(time);
                break;
            case TAG_WEEK:
                weekTime = TimeUtils.string2Millis(time,"yyyy-MM-dd");
                weekFragment.upPage(weekTime);
                String leftTime = TimeUtils.getBeforeDate(6,weekTime,"MM-dd");
                String rightTime = TimeUtils.millis2String(weekTime,"MM-dd");
                titleTv.setText(leftTime+"-"+rightTime);
                break;
            case TAG_MONTH:
                // The month title is rebuilt from the parsed millis as yyyy.MM, so the day part of
                // time is not shown.
                monthTime = TimeUtils.string2Millis(time,"yyyy-MM-dd");
                monthFragment.upPage(monthTime);
                titleTv.setText(TimeUtils.millis2String(monthTime,"yyyy.MM"));
                break;
            default:
                break;
        }
    }

    @Override
    public void onReject() {

    }
}
