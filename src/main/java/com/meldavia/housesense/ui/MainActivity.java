/*
 * Main screen that starts ScanService, shows either the indoor or the outdoor home fragment, and
 * passes them room data from HomeDataPresenterImp. On creation it reads the stored device list and
 * handles the devices one at a time in list order. queryData schedules a 5-second timer that calls
 * the presenter's initEvent for the current index, and each later setTime call on this view
 * schedules the next device. The last device is flagged to request real-time data.
 * sendRealTimeData picks the first page from which lists hold data and later pushes updates to
 * existing fragments. The chosen page is saved under "DEFAULET_PAGE", which SplashActivity reads
 * at launch.
 */
package com.meldavia.housesense.ui;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.meldavia.housesense.R;
import com.meldavia.housesense.base.BaseFragment;
import com.meldavia.housesense.base.MvpBaseActivity;
import com.meldavia.housesense.base.RxBus;
import com.meldavia.housesense.bean.DeviceInfo;
import com.meldavia.housesense.bean.HomeBean;
import com.meldavia.housesense.bean.RxPageStatusData;
import com.meldavia.housesense.bean.db.DaoHandle;
import com.meldavia.housesense.event.HomeEvent;
import com.meldavia.housesense.presenter.HomeDataPresenterImp;
import com.meldavia.housesense.service.ScanService;
import com.meldavia.housesense.ui.BindDevice.BindDeviceActivity;
import com.meldavia.housesense.ui.Fragment.HomeFragment;
import com.meldavia.housesense.ui.Fragment.OutDoorHomeFragment;
import com.meldavia.housesense.view.HomeTopPopWindow;
import com.ezon.health.utils_lib.AppUtils;
import com.ezon.health.utils_lib.SharedPreUtils;

import java.util.List;
import java.util.concurrent.TimeUnit;

import rx.Observable;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;

public class MainActivity extends MvpBaseActivity<HomeEvent.HomeView, HomeDataPresenterImp>
        implements BaseFragment.FragmentManageListener, HomeEvent.HomeView {

    @BindView(R.id.titleBar)
    Toolbar titleBar;
    @BindView(R.id.title_sub)
    TextView titleSub;
    @BindView(R.id.drawer_layout)
    LinearLayout drawerLayout;
    @BindView(R.id.left_btn)
    ImageView leftBtn;
    @BindView(R.id.right_btn)
    ImageView rightBtn;
    @BindView(R.id.contentLayout)
    FrameLayout contentLayout;
    @BindView(R.id.left_fl)
    FrameLayout leftFl;
    @BindView(R.id.right_fl)
    FrameLayout rightFl;
    private FragmentManager fragmentManager;
    private HomeFragment homeFragment;
    private OutDoorHomeFragment outDoorHomeFragment;
    /**
     * Page currently shown, INDOOR_HOME or OUTDOOR_HOME; it is seeded from the splash intent and
     * updated by showFragment.
     */
    private int position = 0;
    public static final int INDOOR_HOME = 0;
    public static final int OUTDOOR_HOME = 1;
    private int defaultPage = INDOOR_HOME;
    private Boolean isOff = false;
    private HomeTopPopWindow homeTopPopWindow;
    private List<HomeBean> inRoomBeanList;
    private List<HomeBean> outRoomBeanList;
    /**
     * Holds the latest pending device timer, which cleanTimeOut cancels.
     */
    private Subscription subscription;
    /**
     * Turns true once the last device index is reached and is not reset afterwards.
     */
    private boolean isNeedGetRealTime = false;
    /**
     * Index of the next device in the DaoHandle list to schedule.
     */
    private int bleConnectPosition = 0;
    /**
     * Device count captured once in initView; setTime compares against this cached value.
     */
    private int size;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
        // Calling startService on a running service delivers another start command, so startScan
        // runs again.
        ScanService.startService(this);
        initView();

    }

    private void initView() {
        leftBtn.setImageResource(R.mipmap.cd);
        rightBtn.setImageResource(R.mipmap.add);
        fragmentManager = getSupportFragmentManager();
        // Falls back to INDOOR_HOME when the activity is launched without the extra.
        position = getIntent().getIntExtra(SplashActivity.ROOM_TYPE, INDOOR_HOME);
        mPresenter.iniList();
        // With no stored devices nothing is scheduled, so initEvent is never reached from this
        // activity.
        size = DaoHandle.getDeviceInfo().size();
        System.out.println("size = " + size);
        if (size > 0) {
                queryData();
        }
    }

    private void queryData() {
        // Example with size 3: the indexes run 0, 1, 2, and only at index 2 does 2 + 1 == 3 set
        // the real-time flag.
        if(bleConnectPosition + 1 == size){
            isNeedGetRealTime = true;
        }
        // The device list is read again on each call, but the index is bounded by the size cached
        // in initView.
        addtimeOut(DaoHandle.getDeviceInfo().get(bleConnectPosition), isNeedGetRealTime);
        bleConnectPosition++ ;

    }



    private void addtimeOut(DeviceInfo deviceInfo, boolean isNeedGetRealTime) {
        // The timer fires once after 5 seconds and delivers on the main thread, where initEvent
        // then runs.
        subscription = Observable.timer(5, TimeUnit.SECONDS)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(aLong -> mPresenter.initEvent(deviceInfo, isNeedGetRealTime));
    }

    private void cleanTimeOut() {
        if (subscription != null) {
            subscription.unsubscribe();
            subscription = null;
        }
    }

    @Override
    public void showFragment(int position) {
        // One transaction hides every existing fragment and then shows or adds the target, so only
        // one page is visible.
        FragmentTransaction fragmentTransaction = fragmentManager.beginTransaction();
        this.position = position;
        hideFragment(fragmentTransaction);
        switch (position) {
            case INDOOR_HOME:
                // The title change goes through runOnUiThread so it lands on the main thread
                // whichever thread calls showFragment.
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        titleSub.setText(getString(R.string.indoor_page_title));
                    }
                });
                defaultPage = INDOOR_HOME;
                // The page is saved so that the next launch through SplashActivity opens it.
                SharedPreUtils.putInt(this, "DEFAULET_PAGE", defaultPage);
                // The fragment is created lazily on first display under its tag and is then reused
                // by show.
                if (homeFragment == null) {
                    homeFragment = HomeFragment.newInstance();
                    fragmentTransaction.add(R.id.contentLayout, homeFragment, "indoor_fragment");
                } else {
                    fragmentTransaction.show(homeFragment);
                }
                break;
            case OUTDOOR_HOME:
                runOnUiThread(() -> titleSub.setText(getString(R.string.outdoor_environment)));
                defaultPage = OUTDOOR_HOME;
                SharedPreUtils.putInt(this, "DEFAULET_PAGE", defaultPage);
                if (outDoorHomeFragment == null) {
                    outDoorHomeFragment = OutDoorHomeFragment.newInstance();
                    fragmentTransaction.add(R.id.contentLayout, outDoorHomeFragment, "outdoor_fragment");
                } else {
                    fragmentTransaction.show(outDoorHomeFragment);
                }
                break;

        }
        // commitAllowingStateLoss lets the switch go through even after the state has been saved,
        // at the price of not restoring it.
        fragmentTransaction.commitAllowingStateLoss();
    }

    @Override
    public void getActivityData() {
        isOff = true;
        switch (position) {
            case INDOOR_HOME:
                if (homeFragment != null) {
                    // Passes the lists last stored by sendRealTimeData; they stay null until the
                    // first data arrives.
                    homeFragment.initBack(inRoomBeanList, outRoomBeanList);
                }
                break;
            case OUTDOOR_HOME:
                if (outDoorHomeFragment != null) {
                    outDoorHomeFragment.initBack(inRoomBeanList, outRoomBeanList);
                }
                break;
        }
        mPresenter.initStartIng();
    }

    @Override
    public void getStart() {
        // Restarts the service only when AppUtils reports it isn't running, then refreshes the
        // visible fragment.
        boolean serviceExisted = AppUtils.isServiceExisted(this, ScanService.class.getName());
        if (!serviceExisted)
            ScanService.startService(this);
        getActivityData();

    }

    private void hideFragment(FragmentTransaction fragmentTransaction) {
        if (homeFragment != null)
            fragmentTransaction.hide(homeFragment);
        if (outDoorHomeFragment != null)
            fragmentTransaction.hide(outDoorHomeFragment);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // On first launch iniList runs twice, once in initView and once here.
        mPresenter.iniList();
    }

    @Override
    protected void onPause() {
        super.onPause();
    }

    @Override
    protected void onStop() {
        super.onStop();
        // Posts CLOSE_BLE on RxBus whenever the screen leaves the foreground, so subscribers can
        // react.
        RxPageStatusData rxPageStatusData = new RxPageStatusData();
        rxPageStatusData.setStatus(RxPageStatusData.CLOSE_BLE);
        RxBus.getInstance().post(rxPageStatusData);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Cancels the pending device timer so that initEvent doesn't fire after the activity is
        // gone.
        cleanTimeOut();
    }

    @Override
    protected HomeDataPresenterImp createPresenter() {
        return new HomeDataPresenterImp(this);
    }

    @Override
    protected int getActivityRId() {
        return R.layout.activity_main;
    }


    @OnClick({R.id.left_fl, R.id.right_fl})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.left_fl:
                // Each click builds a new popup anchored to the toolbar.
                homeTopPopWindow = new HomeTopPopWindow(this);
                homeTopPopWindow.showPopupWindow(titleBar);
                break;
            case R.id.right_fl:
                Intent intent = new Intent(this, BindDeviceActivity.class);
                startActivity(intent);
                break;
        }
    }

    @Override
    public Context getContext() {
        return MainActivity.this;
    }

    @Override
    public void sendRealTimeData(List<HomeBean> inRoomData, List<HomeBean> outBeanData) {
        outRoomBeanList = outBeanData;
        inRoomBeanList = inRoomData;
        // The first data picks the page: only indoor data gives INDOOR_HOME, only outdoor gives
        // OUTDOOR_HOME, none gives INDOOR_HOME, and both keep the intent's position. For example,
        // 2 indoor and 0 outdoor shows the indoor page.
        if (homeFragment == null && outDoorHomeFragment == null) {

            if (outRoomBeanList.size() == 0 && inRoomBeanList.size() > 0) {
                showFragment(INDOOR_HOME);
            } else if (inRoomBeanList.size() == 0 && outRoomBeanList.size() > 0) {
                showFragment(OUTDOOR_HOME);
            } else if (inRoomBeanList.size() == 0 && outRoomBeanList.size() == 0) {
                showFragment(INDOOR_HOME);
            } else
                showFragment(position);
        } else {
            // Once a fragment exists, every existing fragment receives the new lists, whether
            // visible or hidden.
            if (homeFragment != null) {
                homeFragment.initBack(inRoomData, outBeanData);
            }
            if (outDoorHomeFragment != null) {
                outDoorHomeFragment.initBack(inRoomData, outBeanData);
            }
        }


    }

    @Override
    public void setTime() {
           System.out.println("bleConnectPosition = " + bleConnectPosition);
           // Example with size 3: after device 0 the index is 1, and 2 <= 3 schedules device 1.
           // After device 2 the index is 3, and 4 <= 3 ends the chain.
           if(bleConnectPosition + 1 <= size){
               queryData();
           }

    }


}
