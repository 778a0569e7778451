/*
 * Shows the history chart list for every device stored under the place name passed in the intent,
 * and drives a device-by-device history sync with an on-screen percentage. initData picks the
 * device at currentIndex and its stored last-read position, then asks the presenter to start. The
 * view callbacks getNext, initLoading, setCurrentCount, pauseGet and getSuccess move through the
 * device list, update the progress text and end the sync. A single Rx timer held in subscription
 * acts as a watchdog between packets. The screen lock and keep-screen-on set in initData stay in
 * force until onDestroy.
 */
package com.meldavia.housesense.ui.History;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.support.design.widget.AppBarLayout;
import android.support.design.widget.CollapsingToolbarLayout;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.text.TextUtils;
import android.view.MenuItem;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.meldavia.housesense.R;
import com.meldavia.housesense.adapter.ChartListAdapter;
import com.meldavia.housesense.base.MvpBaseActivity;
import com.meldavia.housesense.base.RxBus;
import com.meldavia.housesense.bean.ChartListBean;
import com.meldavia.housesense.bean.DeviceInfo;
import com.meldavia.housesense.bean.HistoryLastInfo;
import com.meldavia.housesense.bean.RxPageStatusData;
import com.meldavia.housesense.bean.db.DaoHandle;
import com.meldavia.housesense.event.HistroyServiceEvent;
import com.meldavia.housesense.presenter.HistoryServicePresenterImp;
import com.meldavia.housesense.ui.Manage.AlarmActivity;
import com.meldavia.housesense.ui.PictureUtils;
import com.meldavia.housesense.uitils.StatusBarUtil;
import com.meldavia.housesense.uitils.TimeZoneUtils;
import com.meldavia.housesense.view.AnimationCountView;
import com.ezon.health.utils_lib.AppUtils;
import com.ezon.health.utils_lib.ConvertUtils;
import com.ezon.health.utils_lib.ToastUtil;
import com.tuyenmonkey.mkloader.MKLoader;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

import rx.Observable;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

/**
 * 历史记录
 */
public class HistoryListActivity extends MvpBaseActivity<HistroyServiceEvent.HistroyServiceView, HistoryServicePresenterImp>
        implements HistroyServiceEvent.HistroyServiceView {

    @BindView(R.id.list_view)
    RecyclerView listView;
    @BindView(R.id.loading_view)
    MKLoader loadingView;
    @BindView(R.id.loading_tv)
    AnimationCountView loadingTv;
    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.toolbar_layout)
    CollapsingToolbarLayout toolbarLayout;
    @BindView(R.id.unit)
    TextView unit;
    @BindView(R.id.app_bar)
    AppBarLayout appBar;
    @BindView(R.id.header_rl)
    FrameLayout headerRl;
    @BindView(R.id.alarm_iv)
    ImageView alarmIv;
    @BindView(R.id.alarm_fl)
    FrameLayout alarmFl;

    /**
     * Devices at this place, in database order; it is reloaded in getSuccess, and currentIndex
     * points into it for the device being synced.
     */
    private List<DeviceInfo> deviceInfoList;
    private int currentIndex = 0;
    private DeviceInfo deviceInfo;
    private List<ChartListBean> chartListBeanList;
    private ChartListAdapter adapter;
    public static final String DEVICE_INFO = "deivice_info";
    private String place;
    /**
     * A float, so index / packCount in setCurrentCount is float division: 3 / 8f * 100 gives 37.5,
     * where int division would give 0.
     */
    private float packCount = 0;
    /**
     * Read only for the first progress text, which shows "0.0%" because the value is a float.
     */
    private float current = 0;
    /**
     * Start position for the current device, given out through getHistory; it is replaced on every
     * initData run.
     */
    private HistoryLastInfo historyLastInfo;
    /**
     * Holds the pending watchdog timer, so that each new packet, getSuccess and onDestroy can
     * cancel it before it fires.
     */
    private Subscription subscription;
    private String macId;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setSupportActionBar(toolbar);
        StatusBarUtil.transparencyBar(this);
        // Must be read before intiView, which titles the page with place and loads devices by it.
        place = getIntent().getStringExtra(DEVICE_INFO);
        // intiView fills deviceInfoList, which initData then indexes, so this order is required.
        intiView();
        initData();
    }

    /**
     * Takes the device at currentIndex and looks up its stored history position. When none is
     * stored, it builds one from the device's bind time, with the year cut to its last two digits
     * by % 100, serial number 0 and the current time zone.
     */
    private void initData() {
        if (deviceInfoList.size() > 0) {
            deviceInfo = deviceInfoList.get(currentIndex);
            macId = deviceInfo.getId();
            // May return null; that is what sends this device into the bind-time defaults below.
            historyLastInfo = DaoHandle.getHistoryLastInfo(macId);
        }
        if (historyLastInfo == null) {
            historyLastInfo = new HistoryLastInfo();
            historyLastInfo.setMacId(macId);
            historyLastInfo.setYear(TimeZoneUtils.getYear(deviceInfo.getBindTime()) % 100);
            historyLastInfo.setMonth(TimeZoneUtils.getMonth(deviceInfo.getBindTime()));
            historyLastInfo.setDay(TimeZoneUtils.getDay(deviceInfo.getBindTime()));
            historyLastInfo.setHours(TimeZoneUtils.getHours(deviceInfo.getBindTime()));
            historyLastInfo.setMinute(TimeZoneUtils.getMinute(deviceInfo.getBindTime()));
            historyLastInfo.setSerialNumber(0);
            historyLastInfo.setTimeZone(TimeZoneUtils.getCurrentTimeZone());
        }
        //加锁 保持屏幕常亮
        getLock(this);
        AppUtils.keepScreenLongLight(this, true);
        // Starts the presenter's sync for the chosen device; getNext calls initData again for each
        // later device.
        mPresenter.initEvent();
    }

    /**
     * The header background comes from the first device. A preset image is used when it has no
     * image path, and the decoded file is used when a path is set and the image id is 0; in any
     * other case the background is left as it is. This needs at least one device at the place.
     */
    private void intiView() {
        toolbar.setNavigationIcon(R.mipmap.fanhui_icon_white);
        Drawable drawable = ContextCompat.getDrawable(this, R.mipmap.warning);
        toolbar.setOverflowIcon(drawable);
        toolbarLayout.setTitle(place);
        toolbarLayout.setCollapsedTitleTextColor(getResources().getColor(R.color.white));
        toolbarLayout.setExpandedTitleColor(Color.WHITE);
        deviceInfoList = DaoHandle.getDeviceInfoPlace(place);
        DeviceInfo deviceInfo = deviceInfoList.get(0);
        if (TextUtils.isEmpty(deviceInfo.getImagePath())) {
            headerRl.setBackgroundResource(PictureUtils.getBgImage(deviceInfo.getImageId()));
        } else if (deviceInfo.getImageId() == 0) {
            Bitmap bmp = BitmapFactory.decodeFile(deviceInfo.getImagePath());
            BitmapDrawable bgDrawable = new BitmapDrawable(bmp);
            headerRl.setBackground(bgDrawable);
        }
        loadingTv.setText(current + "%");
        listView.setLayoutManager(new LinearLayoutManager(this));
        // chartListBeanList is still unset here; getSuccess below builds it and hands it to the
        // adapter.
        adapter = new ChartListAdapter(this, chartListBeanList);
        listView.setAdapter(adapter);
        getSuccess();
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // The home id is the toolbar navigation icon set in intiView.
        if (item.getItemId() == android.R.id.home) {
            onBackPressed();
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    protected void onDestroy() {
        // Undoes the work of the sync and initData: presenter subscriptions, the watchdog, the
        // counter animation, the lock and keep-screen-on, all before super.
        mPresenter.unSubscrption();
        if (subscription != null) {
            subscription.unsubscribe();
            subscription = null;
        }
        loadingTv.endAnimator();
        releaseLock();
        //常亮取消
        AppUtils.keepScreenLongLight(this, false);
        super.onDestroy();

    }

    @Override
    protected void onPause() {
        super.onPause();
    }

    @Override
    protected HistoryServicePresenterImp createPresenter() {
        return new HistoryServicePresenterImp(this);
    }

    @Override
    protected int getActivityRId() {
        return R.layout.activity_history_list;
    }

    @Override
    public Context getContext() {
        return this;
    }

    /**
     * Moves to the next device at the place. Past the last device, pauseGet resets the index and
     * stops the presenter, and getSuccess reloads the list. For example, with 2 devices, index 1
     * syncs the second one and index 2 ends the sync.
     */
    @Override
    public void getNext() {
        currentIndex++;
        if (deviceInfoList.size() > currentIndex) {
            initData();
        } else {
            pauseGet();
            getSuccess();
        }
    }

    @Override
    public HistoryLastInfo getHistory() {

        return historyLastInfo;
    }

    @Override
    public void pauseGet() {
        // Resetting to 0 means the next sync starts again from the first device.
        currentIndex = 0;
        goneLoadingView();
        mPresenter.stopGetHistory();
    }

    @Override
    public void getSuccess() {

        if (TextUtils.isEmpty(place)) {
            return;
        }
        if (subscription != null) {
            subscription.unsubscribe();
        }
        deviceInfoList = DaoHandle.getDeviceInfoPlace(place);
        chartListBeanList = new ArrayList<>();
        for (int i = 0; i < deviceInfoList.size(); i++) {
            List<ChartListBean> beans = ChartListBean.initListBean(deviceInfoList.get(i));
            if (beans != null) {
                chartListBeanList.addAll(beans);
            }
        }
        runOnUiThread(() -> {
            adapter.setData(chartListBeanList);
            // The loading views are hidden after a 2-second delay only when the counter text reads
            // exactly "100%"; on other paths showMsg has already hidden them.
            if (loadingTv.getText().toString().equals("100%")) {
                Observable.timer(2, TimeUnit.SECONDS).subscribeOn(AndroidSchedulers.mainThread())
                        .subscribe(aLong -> goneLoadingView());
            }
        });
        RxPageStatusData rxPageStatusData = new RxPageStatusData();
        rxPageStatusData.setStatus(RxPageStatusData.CLOSE_BLE);
        RxBus.getInstance().post(rxPageStatusData);
    }

    /**
     * count is the number of packets to receive. Zero means there is nothing new: the room's next
     * sensor is asked, and after the last one the sync ends at once.
     */
    @Override
    public void initLoading(int count) {
        // Stored before the UI work so that later setCurrentCount calls compare packet indexes
        // against it; a count above 0 only shows the loading view here.
        packCount = count;
        runOnUiThread(() -> {
            visibleLoadingView();
            // Example: with 3 devices, at index 1 the test 3 > 2 moves to the next device, and at
            // index 2 the test 3 > 3 fails, so the sync ends.
            if (packCount == 0 && deviceInfoList.size() > currentIndex + 1) {
                // Posted, so the model finishes with this reply before the next sensor starts.
                listView.post(mPresenter::nextDevice);
            } else if (packCount == 0) {
                showMsg(R.string.not_new_data);
                loadingTv.endAnimator();
                getSuccess();
                mPresenter.stopGetHistory();
            }
        });
    }

    private void goneLoadingView() {
        // The expanded title margin of 30dp pairs with the 100dp set in visibleLoadingView, so the
        // title moves down while the counter is shown. The unit label hidden here is not shown
        // again there.
        runOnUiThread(() -> {
            toolbarLayout.setExpandedTitleMarginBottom(ConvertUtils.dp2px(30, this));
            loadingView.setVisibility(View.GONE);
            loadingTv.setVisibility(View.GONE);
            unit.setVisibility(View.GONE);
        });
    }

    private void visibleLoadingView() {
        runOnUiThread(() -> {
            toolbarLayout.setExpandedTitleMarginBottom(ConvertUtils.dp2px(100, this));
            loadingView.setVisibility(View.VISIBLE);
            loadingTv.setVisibility(View.VISIBLE);
        });
    }

    /**
     * Called for each received packet. It restarts an 8-second watchdog; if no further packet
     * comes in time, the sync is treated as complete, on the main thread.
     */
    @Override
    public void setCurrentCount(int index) {
        runOnUiThread(() -> {
            // Cancels the previous timer so that only one watchdog is pending and it is always 8
            // seconds from the latest packet.
            if (subscription != null) {
                subscription.unsubscribe();
            }
            loadingView.setVisibility(View.GONE);
            // An index at or past packCount ends the sync. For example, with packCount 8, index 8
            // shows 100 and finishes; index 3 shows 37.5.
            if (packCount <= index) {
                loadingTv.showNumber(100);
                showMsg(R.string.get_all_history_data);
                getSuccess();
                loadingTv.endAnimator();
                mPresenter.stopGetHistory();
            } else {
                loadingTv.setVisibility(View.VISIBLE);
                float current = (index / packCount * 100);
                loadingTv.showNumber(current);
                subscription = Observable.timer(8, TimeUnit.SECONDS).subscribeOn(Schedulers.newThread())
                        .observeOn(AndroidSchedulers.mainThread()).subscribe(aLong -> {
                    showMsg(R.string.get_all_history_data);
                    getSuccess();
                    loadingTv.endAnimator();
                    mPresenter.stopGetHistory();
                });
            }
        });
    }

    @Override
    public void showMsg(int msg) {
        runOnUiThread(() -> {
            goneLoadingView();
            ToastUtil.show(getString(msg), this);
        });
    }

    @OnClick(R.id.alarm_fl)
    public void onViewClicked() {
        Intent intent = new Intent(HistoryListActivity.this, AlarmActivity.class);
        // Passes the device last chosen by initData; before any sync it is the first device at the
        // place.
        intent.putExtra(AlarmActivity.DEVICE_INFO_DATA, deviceInfo);
        startActivity(intent);
    }
}
