/*
 * Finds nearby devices and binds one of them. initEvent posts a scan request; each result with an
 * advertised name becomes a DeviceInfo keyed by address and is added to deviceList unless the
 * database or the list already holds it, and the list is then pushed to the view.
 * postUpdateDeviceId posts a bind request for the address chosen in the view and starts a
 * 20-second timer. A success or failure callback cancels that timer; if the timer fires first, it
 * shows an error and posts a close-BLE request. The timeOut field is shared by these two paths.
 */
package com.meldavia.housesense.presenter;

import android.bluetooth.BluetoothDevice;
import android.bluetooth.le.ScanRecord;
import android.text.TextUtils;
import android.util.SparseArray;

import com.meldavia.housesense.base.BasePresenter;
import com.meldavia.housesense.base.RxBus;
import com.meldavia.housesense.bean.DeviceInfo;
import com.meldavia.housesense.bean.RxPageStatusData;
import com.meldavia.housesense.bean.db.DaoHandle;
import com.meldavia.housesense.event.BleConnectEvent;
import com.meldavia.housesense.event.ScanEvent;
import com.ezon.health.utils_lib.LogUtils;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

import rx.Observable;
import rx.Subscription;

public class BindBlePresenterImp extends BasePresenter<BleConnectEvent.BleConnectView> implements BleConnectEvent.BleConnectPresenter {
    private BleConnectEvent.BleConnectView view;
    /**
     * Grows across scan callbacks and is not cleared here; duplicate checks depend on DeviceInfo's
     * equals.
     */
    private List<DeviceInfo> deviceList;
    private Subscription timeOut;//连接超时取消订阅
    private static final String DEVICE_HOUSE_SENSE="HouseSense";

    public BindBlePresenterImp(BleConnectEvent.BleConnectView view) {
        this.view=view;
        deviceList=new ArrayList<>();
    }

    @Override
    public void initEvent() {//页面初始化
        RxPageStatusData rxPageStatusData=new RxPageStatusData();
        rxPageStatusData.setStatus(RxPageStatusData.BIND_SCAN_DEVICE);
        rxPageStatusData.setCallBack(new ScanEvent.BleOperationCallBack() {
            @Override
            public void operationSuccess(SparseArray<Object> values) {//扫描设备成功
                // Scan results arrive with the BluetoothDevice under key 0 and its ScanRecord
                // under key 1.
                ScanRecord scanRecord=(ScanRecord)values.get(1);
                BluetoothDevice devices=(BluetoothDevice)values.get(0);
                // Advertisements without a name are skipped, although the name stored comes from
                // the BluetoothDevice, not the scan record.
                if (!TextUtils.isEmpty(scanRecord.getDeviceName())){
                    LogUtils.e("UUID打印",scanRecord.getServiceUuids().toString()+"___________________",scanRecord.getServiceUuids());
                    DeviceInfo deviceInfo=new DeviceInfo();
                    deviceInfo.setId(devices.getAddress());
                    deviceInfo.setModelName(devices.getName());
                    // Devices already saved in the database stay out of the list, so only unbound
                    // devices are offered.
                    if (!isAdd(deviceInfo)){
                        if (!deviceList.contains(deviceInfo)){
                            deviceList.add(deviceInfo);
                        }
                    }
                    // The view is refreshed after every named result once the list is non-empty,
                    // even when nothing new was added.
                    if (deviceList.size()>0){
                        view.refreshContentView(deviceList);
                    }
                }
            }

            @Override
            public void operationFail() {
                view.dismissLoadingViews();
                view.showErrorViews(-1,null);
            }
        });
        RxBus.getInstance().post(rxPageStatusData);
    }

    @Override
    public void postUpdateDeviceId() {//向设备发起绑定
        view.showLoadingViews();
        RxPageStatusData rxPageStatusData=new RxPageStatusData();
        rxPageStatusData.setStatus(RxPageStatusData.UPDATE_DEVICE_ID);
        rxPageStatusData.setAddress(view.getAddress());
        rxPageStatusData.setCallBack(new ScanEvent.BleOperationCallBack() {
            @Override
            public void operationSuccess(SparseArray<Object> values) {
                // Cancelling here keeps the timer from showing an error after the device has
                // already answered.
                if (timeOut!=null){
                    timeOut.unsubscribe();
                }
                //设备返回的deviceID
                String deviceId=(String) values.get(0);
                view.bindSuccess(deviceId);
            }

            @Override
            public void operationFail() {
                if (timeOut!=null){
                    timeOut.unsubscribe();
                }
                view.dismissLoadingViews();
                view.showErrorViews(-1,null);
            }
        });
        RxBus.getInstance().post(rxPageStatusData);
        // The timer starts only after the bind request has been posted.
        timeOut();
    }
    public void timeOut(){//连接超时处理
        // No observeOn is applied here, so the lambda runs on the timer's default RxJava
        // scheduler, not the main thread.
        timeOut= Observable.timer(20, TimeUnit.SECONDS)
                .subscribe(aLong -> {
                    view.showErrorViews(-1,null);
                    view.dismissLoadingViews();
                    RxPageStatusData closeData=new RxPageStatusData();
                    closeData.setStatus(RxPageStatusData.CLOSE_BLE);
                    RxBus.getInstance().post(closeData);
                });
    }

    /**
     * 查找数据库中是否已经存在该设备
     */
    private Boolean isAdd(DeviceInfo info){
        // Re-reads the stored devices on every call; contains relies on DeviceInfo's equals.
        List<DeviceInfo> deviceInfoList= DaoHandle.getDeviceInfo();
        return deviceInfoList.contains(info);
    }
}
