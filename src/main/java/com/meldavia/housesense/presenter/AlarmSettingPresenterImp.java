/*
 * Drives an alarm-settings screen over BLE by posting RxPageStatusData requests on the RxBus and
 * reacting to the callbacks carried inside them. initEvent asks for a connection to the device's
 * MAC address and records the result in bleConnected. postSave uses that flag either to send the
 * alarm values at once or to connect first and send on success. The send request uses the
 * presenter itself as callback, so the device reply reaches operationSuccess, which hands the raw
 * bytes to the model; the model then reports through settingSuccess or settingFail. closeBle posts
 * a request to close the link.
 */
package com.meldavia.housesense.presenter;

import android.util.SparseArray;

import com.meldavia.housesense.R;
import com.meldavia.housesense.base.BasePresenter;
import com.meldavia.housesense.base.RxBus;
import com.meldavia.housesense.bean.AlarmData;
import com.meldavia.housesense.bean.RxPageStatusData;
import com.meldavia.housesense.event.AlarmSettingEvent;
import com.meldavia.housesense.event.ScanEvent;
import com.meldavia.housesense.model.AlarmSettingModelImp;

public class AlarmSettingPresenterImp extends BasePresenter<AlarmSettingEvent.AlarmSettingView> implements AlarmSettingEvent.AlarmSettingListener,
        AlarmSettingEvent.AlarmSettingPresenter, ScanEvent.BleOperationCallBack {
    private AlarmSettingEvent.AlarmSettingView view;
    private AlarmSettingEvent.AlarmSettingModel model;
    /**
     * Only the initEvent connection callback changes this flag; the connect path inside postSave
     * leaves it as it is.
     */
    private boolean bleConnected=false;//是否已经建立ble连接
    /**
     * Re-read from the view in initEvent and in every postSave, so a save sends the values shown
     * at that moment.
     */
    private AlarmData alarmData;

    public AlarmSettingPresenterImp(AlarmSettingEvent.AlarmSettingView view) {
        this.view=view;
        model=new AlarmSettingModelImp(this);
    }

    @Override
    public void initEvent() {
        view.showLoadingViews();
        alarmData=view.getAlarmData();
        RxPageStatusData rxPageStatusData=new RxPageStatusData();
        // The alarm's MAC id doubles as the BLE address to connect to.
        rxPageStatusData.setAddress(alarmData.getMacId());
        rxPageStatusData.setCallBack(new ScanEvent.BleOperationCallBack() {
            @Override
            public void operationSuccess(SparseArray<Object> values) {
                view.dismissLoadingViews();
                view.isConnectSuccess();
                bleConnected=true;
            }

            @Override
            public void operationFail() {
                view.dismissLoadingViews();
                view.showToastMessage(R.string.connect_fail);
                bleConnected=false;
            }
        });
        rxPageStatusData.setStatus(RxPageStatusData.SET_CONNECT);//先建立ble连接
        RxBus.getInstance().post(rxPageStatusData);
    }

    @Override
    public void postSave() {
        view.showLoadingViews();
        alarmData=view.getAlarmData();
        // If the first connection succeeded, the values go out directly; otherwise a new connect
        // request is posted whose success callback does the send.
        if (bleConnected){
            postAlarmToDevice(alarmData);
        }else {
            RxPageStatusData rxPageStatusData=new RxPageStatusData();
            rxPageStatusData.setAddress(alarmData.getMacId());
            rxPageStatusData.setStatus(RxPageStatusData.SET_CONNECT);
            rxPageStatusData.setCallBack(new ScanEvent.BleOperationCallBack() {
                @Override
                public void operationSuccess(SparseArray<Object> values) {//连接成功后向设备传输数据
                    view.dismissLoadingViews();
                    view.isConnectSuccess();
                    // This reads the alarmData field when the callback fires, so a later postSave
                    // made before the connection completes decides which values are sent.
                    postAlarmToDevice(alarmData);
                }

                @Override
                public void operationFail() {
                    view.dismissLoadingViews();
                    view.showToastMessage(R.string.connect_fail);
                }
            });
            RxBus.getInstance().post(rxPageStatusData);
        }
    }

    /**
     * 向设备推送设置值
     */
    private void postAlarmToDevice(AlarmData alarmData){
        // Unlike the connect requests, this one carries no address, only the data, the callback
        // and the status.
        RxPageStatusData rxPageStatusData=new RxPageStatusData();
        rxPageStatusData.setAlarmData(alarmData);
        // Passing the presenter routes the device reply to operationSuccess and operationFail
        // below, not to an anonymous callback.
        rxPageStatusData.setCallBack(this);
        rxPageStatusData.setStatus(RxPageStatusData.SET_ALARM_VALUE);
        RxBus.getInstance().post(rxPageStatusData);
    }

    public void closeBle(){
        RxPageStatusData rxPageStatusData=new RxPageStatusData();
        rxPageStatusData.setStatus(RxPageStatusData.CLOSE_BLE);
        RxBus.getInstance().post(rxPageStatusData);
    }

    @Override
    public void settingFail() {
        // Called by the model after it parses the reply; the attachment check stops UI calls after
        // the view is gone.
        if (isViewAttached()){
            view.dismissLoadingViews();
            view.showToastMessage(R.string.setting_fail);
        }
    }

    @Override
    public void settingSuccess() {
        if (isViewAttached()){
            view.dismissLoadingViews();
            view.showToastMessage(R.string.setting_success);
            view.refreshContentView(true);
        }
    }

    @Override
    public void operationSuccess(SparseArray<Object> values) {//设备返回的数据交给model解析
        view.dismissLoadingViews();
        // The reply is expected as a byte array under key 0; any other type there throws
        // ClassCastException.
        byte[] result=(byte[]) values.get(0);
        model.displayData(result);
    }

    @Override
    public void operationFail() {//操作失败
        view.dismissLoadingViews();
        view.showToastMessage(R.string.setting_fail);
    }
}
