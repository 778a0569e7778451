/*
 * Declares presenter, model, listener and view contracts for setting a device's clock. The model
 * is handed a BluetoothGattCharacteristic through setDeviceTimePost and reports back through
 * setDeviceTimeSucces or setDeviceTimeFail; the view gives the address and is told of success.
 */
package com.meldavia.housesense.event;

import android.bluetooth.BluetoothGattCharacteristic;
import android.content.Context;

import com.meldavia.housesense.base.MvpConnector;

public class DeviceDetailEvent {


    //presenter接口
    public interface DeviceDetailPresenter {

        void setDeviceTime();

        void initEvent();
        void closeBle();
    }
    //model接口
    public interface DeviceDetailModel {

        void setDeviceTimePost(BluetoothGattCharacteristic characteristic);
    }
    //model回给presenter的接口
    public interface DeviceDetailListener {

        void setDeviceTimeSucces(Boolean isSuccess);

        void setDeviceTimeFail();
    }
    //view接口
    public interface DeviceDetailView extends MvpConnector.View<Boolean>{

        Context getContext();


        void setDeviceTimeSuccess();

        String getAddress();
    }

}
