/*
 * Connects to a device and then sets its clock. initEvent posts a connect request for the view's
 * address; on success it refreshes the view and calls setDeviceTime. setDeviceTime waits 3 seconds
 * on the main thread, then posts a set-time request whose callback is the presenter itself.
 * operationSuccess and operationFail both call closeBle. closeBle posts a close request and
 * cancels the timer held in subscription, so calling it before the delay ends stops the time
 * request from being sent.
 */
package com.meldavia.housesense.presenter;

import android.util.SparseArray;

import com.meldavia.housesense.R;
import com.meldavia.housesense.base.BasePresenter;
import com.meldavia.housesense.base.RxBus;
import com.meldavia.housesense.bean.RxPageStatusData;
import com.meldavia.housesense.event.DeviceDetailEvent;
import com.meldavia.housesense.event.ScanEvent;

import java.util.concurrent.TimeUnit;

import rx.Observable;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;

public class DeviceDetailPresenterImp extends BasePresenter<DeviceDetailEvent.DeviceDetailView> implements DeviceDetailEvent.DeviceDetailListener, DeviceDetailEvent.DeviceDetailPresenter, ScanEvent.BleOperationCallBack {
    private DeviceDetailEvent.DeviceDetailView view;
    private Subscription subscription;
    public DeviceDetailPresenterImp(DeviceDetailEvent.DeviceDetailView view) {
        this.view=view;
    }

    @Override
    public void initEvent() {
        view.showLoadingViews();
        RxPageStatusData rxPageStatusData=new RxPageStatusData();
        rxPageStatusData.setAddress(view.getAddress());
        rxPageStatusData.setCallBack(new ScanEvent.BleOperationCallBack() {
            @Override
            public void operationSuccess(SparseArray<Object> values) {
                // The loading indicator stays up here and is dismissed only once the time request
                // succeeds or fails.
                view.refreshContentView(true);
                setDeviceTime();
            }

            @Override
            public void operationFail() {
                view.dismissLoadingViews();
                view.showToastMessage(R.string.connect_fail);
            }
        });
        rxPageStatusData.setStatus(RxPageStatusData.SET_CONNECT);
        RxBus.getInstance().post(rxPageStatusData);
    }

    @Override
    public void setDeviceTime() {//设置设备时间
        // The delay comes after the connection succeeds; observeOn moves the posting onto the
        // Android main thread.
        subscription= Observable.timer(3, TimeUnit.SECONDS).observeOn(AndroidSchedulers.mainThread())
                .subscribe(aLong -> {
                    RxPageStatusData rxPageStatusData=new RxPageStatusData();
                    // Inside the lambda, this is the presenter, so the set-time reply reaches
                    // operationSuccess and operationFail below.
                    rxPageStatusData.setCallBack(this);
                    rxPageStatusData.setAddress(view.getAddress());
                    rxPageStatusData.setStatus(RxPageStatusData.SET_DEVICE_TIME);
                    RxBus.getInstance().post(rxPageStatusData);
                });
    }

    @Override
    public void closeBle() {
        RxPageStatusData rxPageStatusData=new RxPageStatusData();
        rxPageStatusData.setStatus(RxPageStatusData.CLOSE_BLE);
        RxBus.getInstance().post(rxPageStatusData);
        // Clearing the reference means later calls skip the unsubscribe step.
        if (subscription!=null){
            subscription.unsubscribe();
            subscription=null;
        }
    }

    @Override
    public void setDeviceTimeSucces(Boolean result) {
        // Listener callback; the attachment check stops UI calls once the view is detached.
        if (isViewAttached()){
            view.dismissLoadingViews();
            view.setDeviceTimeSuccess();
        }
    }

    @Override
    public void setDeviceTimeFail() {//设置时间失败
        view.showToastMessage(R.string.device_set_time_fail);
    }

    @Override
    public void operationSuccess(SparseArray<Object> values) {//设置设备时间成功后断开ble连接
        // The link is closed before the view is told, so the device is released whatever the view
        // does next.
        closeBle();
        if (isViewAttached()){
            view.dismissLoadingViews();
            view.setDeviceTimeSuccess();
        }
    }

    @Override
    public void operationFail() {
        closeBle();
        view.dismissLoadingViews();
        view.showToastMessage(R.string.device_set_time_fail);
    }
}
