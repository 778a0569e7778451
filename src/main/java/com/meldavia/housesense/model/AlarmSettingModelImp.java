/*
 * Judges a reply frame from the device in the alarm-setting flow and tells the listener the
 * result. A reply that passes the BleByteUtils checksum and has byte 4 equal to 0x07 or 0x08 gives
 * settingSuccess; any other non-empty reply gives settingFail.
 */
package com.meldavia.housesense.model;

import android.bluetooth.BluetoothGattCharacteristic;

import com.meldavia.housesense.event.AlarmSettingEvent;
import com.meldavia.housesense.uitils.BleByteUtils;
import com.ezon.health.utils_lib.ConvertUtils;
import com.ezon.health.utils_lib.LogUtils;

import java.util.ArrayList;

public class AlarmSettingModelImp implements AlarmSettingEvent.AlarmSettingModel {


    private final String LIST_NAME = "NAME";
    private final String LIST_UUID = "UUID";
    private BluetoothGattCharacteristic mNotifyCharacteristic;

    private ArrayList<ArrayList<BluetoothGattCharacteristic>> mGattCharacteristics;
    private AlarmSettingEvent.AlarmSettingListener listener;
    private BleByteUtils bleByteUtils;

    public AlarmSettingModelImp(AlarmSettingEvent.AlarmSettingListener listener) {
    this.listener=listener;
        bleByteUtils = new BleByteUtils();
    }

    @Override
    public void displayData(byte[] datas) {
        // A null or empty reply is dropped without any callback, so the listener hears nothing for
        // it.
        if (datas != null&&datas.length>0) {
            bleByteUtils.logPrint(datas);
            LogUtils.e("转换后的数据：",ConvertUtils.bytes2HexString(datas));
            // check runs once here for the log and a second time for the decision below.
            LogUtils.e("校验和结果：",bleByteUtils.check(datas));
            if (bleByteUtils.check(datas)){
                // Byte 4 is read only after the checksum has passed.
                if (datas[4]==0x07||datas[4]==0x08){
                    listener.settingSuccess();
                }else {
                    listener.settingFail();
                }
            }else {
                listener.settingFail();
            }



        }
    }
}
