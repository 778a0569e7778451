/*
 * Drives the Bluetooth device-binding screen. Once location permission is granted, it starts a
 * ripple animation and asks the presenter to scan. It then shows the found devices in a list,
 * shows an error panel, or moves on when a bind succeeds. The presenter calls back through the
 * view-interface methods, and each of them posts its view changes to the UI thread. Tapping a list
 * entry stores that DeviceInfo in device, and the presenter reads its id through getAddress, so
 * connect must run before getAddress or bindSuccess.
 */
package com.meldavia.housesense.ui.BindDevice;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.DividerItemDecoration;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.meldavia.housesense.R;
import com.meldavia.housesense.adapter.BleDeviceAdapter;
import com.meldavia.housesense.base.MvpBaseActivity;
import com.meldavia.housesense.bean.DeviceInfo;
import com.meldavia.housesense.event.BleConnectEvent;
import com.meldavia.housesense.presenter.BindBlePresenterImp;
import com.meldavia.housesense.view.RippleImageView;
import com.ezon.health.utils_lib.ToastUtil;
import com.tbruyelle.rxpermissions.RxPermissions;

import java.util.List;

import rx.functions.Action1;

public class BindDeviceActivity extends MvpBaseActivity <BleConnectEvent.BleConnectView,BindBlePresenterImp> implements BleConnectEvent.BleConnectView, BleDeviceAdapter.SelectContectDeviceLisenter {

    @BindView(R.id.left_btn)
    ImageView leftBtn;
    @BindView(R.id.title_sub)
    TextView titleSub;
    @BindView(R.id.right_btn)
    ImageView rightBtn;
    @BindView(R.id.hint_title_one)
    TextView hintTitleOne;
    @BindView(R.id.hint_title_two)
    TextView hintTitleTwo;
    @BindView(R.id.search_rl)
    RelativeLayout searchRl;
    @BindView(R.id.device_list)
    RecyclerView deviceList;
    @BindView(R.id.search_btn)
    Button searchBtn;
    @BindView(R.id.found_device_sv)
    ScrollView foundDeviceSv;
    @BindView(R.id.button_ll)
    LinearLayout buttonLl;
    @BindView(R.id.bind_error_hint)
    TextView bindErrorHint;
    @BindView(R.id.error_img)
    ImageView errorImg;
    @BindView(R.id.bind_error_rl)
    RelativeLayout bindErrorRl;
    @BindView(R.id.ripple_view)
    RippleImageView rippleView;
    @BindView(R.id.button_tv)
    TextView buttonTv;
    /**
     * Created on the first device list and reused afterward, so later scans only replace its data
     * through setDevices.
     */
    private BleDeviceAdapter adapter;
    private String address;
    /**
     * Device picked in connect. It is null until the user taps an entry, and getAddress and
     * bindSuccess both read it.
     */
    private DeviceInfo device;

    @Override
    protected void onCreate(Bundle savedInstanceState){
        super.onCreate(savedInstanceState);
        initView();
    }

    private void initView() {
        titleSub.setText(getString(R.string.bind_device));
        leftBtn.setImageResource(R.mipmap.fanhui_icon);
        deviceList.setLayoutManager(new LinearLayoutManager(this));
        deviceList.setHasFixedSize (true);
        deviceList.addItemDecoration ( new DividerItemDecoration ( this, DividerItemDecoration.VERTICAL ) );
        // Scanning needs location access, so the animation and the presenter's scan start only
        // inside this callback. If the request yields false, the user sees a toast and no scan
        // starts.
        RxPermissions rxPermissions = new RxPermissions ( this );
        rxPermissions.request ( Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION )
                .subscribe ( new Action1<Boolean> () {
                    @Override
                    public void call(Boolean aBoolean) {
                        if (aBoolean) {
                            rippleView.startWaveAnimation ();
                            mPresenter.initEvent ();
                        } else {
                            showToastMessage ( R.string.location_error );
                        }
                    }
                } );


    }

    @Override
    protected int getActivityRId() {
        return R.layout.activity_bind_device;
    }

    @Override
    protected BindBlePresenterImp createPresenter() {
        return new BindBlePresenterImp(this);
    }

    @Override
    public void dismissLoadingViews() {
        runOnUiThread ( new Runnable () {
            @Override
            public void run() {
                dismissProgressDialog ();
            }
        } );
    }

    @Override
    public void showLoadingViews() {
        runOnUiThread ( new Runnable () {
            @Override
            public void run() {
                showProgressDialog ();
            }
        } );
    }

    @Override
    public void showErrorViews(int errorCode, String msg) {
        // Only errorCode -1 switches to the error panel, hiding the list, the search area and the
        // button text; any other code leaves the screen unchanged.
        runOnUiThread ( () -> {
            if (errorCode == -1){
                bindErrorRl.setVisibility ( View.VISIBLE );
                buttonTv.setVisibility ( View.GONE );
                foundDeviceSv.setVisibility ( View.GONE );
                searchRl.setVisibility (View.GONE);
            }
        } );
    }

    @Override
    public void refreshContentView(List<DeviceInfo> data) {
        // Shows the result list and hides the search and error panels. This is where the ripple
        // animation started by the permission grant or by the search button is stopped.
        runOnUiThread ( () -> {
            searchRl.setVisibility ( View.GONE );
            buttonTv.setVisibility ( View.VISIBLE );
            foundDeviceSv.setVisibility ( View.VISIBLE );
            bindErrorRl.setVisibility ( View.GONE );
            if (adapter == null){
                adapter = new BleDeviceAdapter ( this, this, data);
                deviceList.setAdapter ( adapter );
            }else {
                adapter.setDevices ( data );
            }
            rippleView.stopWaveAnimation ();
        } );
    }

    @Override
    public void showToastMessage(int msg) {
        ToastUtil.show(getString(msg),this);
    }


    @OnClick({R.id.left_btn, R.id.search_btn})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.left_btn:
                back(view);
                break;
            // Retry path: it resets to the searching layout and starts a new scan with the same
            // presenter call used after the permission grant.
            case R.id.search_btn:
                searchRl.setVisibility ( View.VISIBLE );
                foundDeviceSv.setVisibility ( View.GONE );
                bindErrorRl.setVisibility ( View.GONE );
                rippleView.startWaveAnimation ();
                mPresenter.initEvent ();
                break;
        }
    }

    @Override
    public void connect(DeviceInfo device, View view) {
        this.device = device;
        mPresenter.postUpdateDeviceId ();
    }

    @Override
    public Context getContext() {
        return this;
    }

    @Override
    public String getAddress() {
        return device.getId ();
    }

    @Override
    public void bindSuccess(String chars) {

        runOnUiThread ( () ->{
            dismissLoadingViews ();
            Intent intent = new Intent ( this, DevicePerfectInfoActivity.class );
            device.setTypesStr ( chars);
            intent.putExtra ( DevicePerfectInfoActivity.DEVICE_INFO, device );
            startActivity ( intent );
            finish ();
        } );
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    @Override
    protected void onPause() {
        super.onPause ();
    }
}
