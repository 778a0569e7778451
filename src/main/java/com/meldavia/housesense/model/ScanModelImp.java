/*
 * Turns GATT discovery results and notified characteristic values into listener callbacks.
 * displayGattServices groups the characteristics of each recognised service and hands the groups
 * to gattServices. displayData reads a characteristic's value and, according to the status code
 * the caller passes, either checks it or forwards it. The cases are a home time-set reply, a
 * two-step bind reply, raw history or alarm bytes, or a device time-set reply. The bind case
 * carries a value from the first step to the second in strChar.
 */
package com.meldavia.housesense.model;

import android.bluetooth.BluetoothGattCharacteristic;
import android.bluetooth.BluetoothGattService;
import android.text.TextUtils;

import com.meldavia.ble_lib.SampleGattAttributes;
import com.meldavia.housesense.bean.RxPageStatusData;
import com.meldavia.housesense.event.ScanEvent;
import com.meldavia.housesense.uitils.BleByteUtils;
import com.ezon.health.utils_lib.ConvertUtils;
import com.ezon.health.utils_lib.LogUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class ScanModelImp implements ScanEvent.ScanModel {

    private final String LIST_NAME = "NAME";
    private final String LIST_UUID = "UUID";
    private BluetoothGattCharacteristic mNotifyCharacteristic;

    /**
     * Characteristics grouped per recognised service, in discovery order; the list is rebuilt on
     * every displayGattServices call.
     */
    private ArrayList<ArrayList<BluetoothGattCharacteristic>> mGattCharacteristics;
    private ScanEvent.ScanListener listener;
    private BleByteUtils bleByteUtils;
    /**
     * Value decoded from the first bind reply, held until the second reply uses it and clears it.
     */
    private String strChar = null;


    public ScanModelImp(ScanEvent.ScanListener listener) {

        this.listener = listener;
        bleByteUtils = new BleByteUtils();
    }


    @Override
    public void displayGattServices(List<BluetoothGattService> gattServices) {
        // A null list produces no callback at all.
        if (gattServices != null) {
            ArrayList<HashMap<String, String>> gattServiceData = new ArrayList<HashMap<String, String>>();
            String uuid = null;
            // A fresh list on each call, so the listener gets only the latest discovery.
            mGattCharacteristics = new ArrayList<>();
            for (BluetoothGattService gattService : gattServices) {
                HashMap<String, String> currentServiceData = new HashMap<>();
                uuid = gattService.getUuid().toString();
                String gattServer = SampleGattAttributes.lookup(uuid);
                // Only services that SampleGattAttributes.lookup names are kept, so the outer
                // indexes count recognised services, not every service on the device.
                if (!TextUtils.isEmpty(gattServer)) {
                    currentServiceData.put(
                            LIST_NAME, gattServer);
                    currentServiceData.put(LIST_UUID, uuid);
                    gattServiceData.add(currentServiceData);
                    ArrayList<HashMap<String, String>> gattCharacteristicGroupData =
                            new ArrayList<HashMap<String, String>>();
                    List<BluetoothGattCharacteristic> gattCharacteristics =
                            gattService.getCharacteristics();
                    ArrayList<BluetoothGattCharacteristic> charas =
                            new ArrayList<BluetoothGattCharacteristic>();

                    // Every characteristic of a kept service goes into its group, whether or not
                    // lookup names its UUID; only named ones go into the name map.
                    for (BluetoothGattCharacteristic gattCharacteristic : gattCharacteristics) {
                        charas.add(gattCharacteristic);
                        HashMap<String, String> currentCharaData = new HashMap<String, String>();
                        uuid = gattCharacteristic.getUuid().toString();
                        String gattChara = SampleGattAttributes.lookup(uuid);
                        if (!TextUtils.isEmpty(gattChara)) {
                            currentCharaData.put(
                                    LIST_NAME, gattChara);
                            currentCharaData.put(LIST_UUID, uuid);
                            gattCharacteristicGroupData.add(currentCharaData);
                        }

                    }
                    mGattCharacteristics.add(charas);
                }
            }

            listener.gattServices(mGattCharacteristics);


        }
    }

    @Override
    public void displayData(BluetoothGattCharacteristic characteristic, int statusType) {
        // The value is read from the characteristic when this is called; null or empty values are
        // ignored.
        byte[] data = characteristic.getValue();
        /**
         * 请在此处进行数据处理操作
         */
        if (data != null && data.length > 0) {

            bleByteUtils.logPrint(data);
            // statusType says which request this reply answers; a code not listed here is only
            // logged.
            switch (statusType) {
                case RxPageStatusData.GET_REATAIL_TIME_DATA://首页授时
                    setHomeTime(data);
                    break;
                case RxPageStatusData.UPDATE_DEVICE_ID://绑定设备
                    bindDeviceStatus(data);

                    break;
                case RxPageStatusData.GET_HISTORY://获取历史存储数据
                    getHistoryData(data);
                    break;
                case RxPageStatusData.SET_DEVICE_TIME://设备管理授时
                    // The time-set reply is reported as success without its bytes being checked.
                    setDeviceTimeSuccess();

                    break;
                case RxPageStatusData.SET_ALARM_VALUE://闹钟设置
                    // Alarm bytes, like history bytes, are passed on unchecked, exactly as
                    // received.
                    setAlarmData(data);
                    break;
            }
        }

    }

    private void setDeviceTimeSuccess() {
        listener.deviceManageSetSuccess();

    }


    private void setAlarmData(byte[] data) {

        listener.getData(data);
    }

    private void setHomeTime(byte[] datas) {
        // Only the checksum decides whether the home time-set succeeded.
        if (bleByteUtils.check(datas)) {
            LogUtils.e("首页授时成功");
            listener.setTimeSuccess();
        } else {
            LogUtils.e("首页授时失败");
            listener.fail();

        }
    }

    /**
     * 绑定设备状态
     *
     * @param data
     */
    private void bindDeviceStatus(byte[] data) {
        // A frame that fails the checksum reports fail and keeps any stored step-one value.
        if (bleByteUtils.check(data)) {
            // Byte 4 equal to 0x0A marks step one; bytes 8 and 7 are taken in that order and
            // turned into a bit string. Any other valid frame counts as step two, which reads
            // strChar from step one, so step one must come first.
            if (data[4] == (byte) 0x0A) {
                byte[] types = new byte[2];
                types[0] = data[8];
                types[1] = data[7];
                strChar = ConvertUtils.bytes2Bits(types);
                listener.bindStepOneSuccess();
            } else {
                listener.bindStepTwoSuccess(ConvertUtils.swapWords(strChar));
                // Cleared so that a later bind starts without the old value.
                strChar = null;

            }
        } else {
            listener.fail();
        }
    }

    private void getHistoryData(byte[] data) {

        listener.getData(data);


    }

}
