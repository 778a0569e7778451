/*
 * Declares the scan and bind contracts. The presenter also serves as the ble_lib device-operation
 * and connection-state callback, the model turns GATT services and characteristic values into
 * listener calls, and the view gets real-time HomeBean lists plus a bind flag. ScanModelImp
 * implements the model.
 */
package com.meldavia.housesense.event;

import android.bluetooth.BluetoothGattCharacteristic;
import android.bluetooth.BluetoothGattService;
import android.content.Context;
import android.util.SparseArray;

import com.meldavia.ble_lib.callback.DeviceConnectStateCallback;
import com.meldavia.ble_lib.callback.DeviceOperationCallback;
import com.meldavia.housesense.bean.HomeBean;

import java.util.ArrayList;
import java.util.List;

public class ScanEvent {


    //presenter接口
    public interface ScanPresenter extends DeviceOperationCallback, DeviceConnectStateCallback {

        void startScan();

        void endConnect();
    }
    //view接口
    public interface ScanView {
        Context getContext();

        void sendRealTimeData(List<HomeBean> realTimeData, List<HomeBean> homeBeans, boolean bindType);
    }

    //model接口
    public interface ScanModel {

        /**
         * statusType takes an RxPageStatusData code, which picks how ScanModelImp handles the
         * value.
         */
        void displayData(BluetoothGattCharacteristic characteristic, int statusType);

        void displayGattServices(List<BluetoothGattService> services);
    }

    //model回给presenter的接口
    public interface ScanListener {
        void gattServices(ArrayList<ArrayList<BluetoothGattCharacteristic>> gattCharacteristics);

        void getData(byte[] datas);

        void setTimeSuccess();

        void fail();

        void bindStepOneSuccess();

        void bindStepTwoSuccess(String result);

        void deviceManageSetSuccess();
    }

    //model操作结果回调接口
    public interface BleOperationCallBack {
        /**
         * Results come back as a SparseArray keyed by int, or as a bare failure.
         */
        void operationSuccess(SparseArray<Object> obj);
        void operationFail();
    }

}
