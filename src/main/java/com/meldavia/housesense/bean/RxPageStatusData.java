/*
 * Wraps one Bluetooth LE request: status names the operation using one of the constants below,
 * next to a callback, the last history record info, alarm values and a device address. All fields
 * are set and read through plain accessors, and nothing checks that status is one of the constants
 * or that any other field is filled in.
 */
package com.meldavia.housesense.bean;

import com.meldavia.housesense.event.ScanEvent;

/**
 * @projectName HouseSense
 * @packageName com.meldavia.housesense.bean
 * @description 包装不同的Ble状态的类
 */
public class RxPageStatusData {
    //分别代表以下状态
    //获取实时数据
    public static final int GET_REATAIL_TIME_DATA = 0;
   //扫描绑定设备
    public static final int BIND_SCAN_DEVICE = 1;
    //更新设备的通道ID
    public static final int UPDATE_DEVICE_ID = 2;
    //获取历史
    public static final int GET_HISTORY = 3;
    //停止获取历史
    public static final int STOP_HISTORY = 4;
    // 设置时间
    public static final int SET_DEVICE_TIME = 5;
    //设置连接
    public static final int SET_CONNECT = 6;
    //设置报警值
    public static final int SET_ALARM_VALUE = 7;
    //关闭蓝牙
    public static final int CLOSE_BLE = 8;


    //蓝牙操作回调
    private ScanEvent.BleOperationCallBack callBack;
    //发送的状态
    private int status;
    //历史记录的最后信息
    private HistoryLastInfo historyLastInfo;
    //报警值
    private AlarmData alarmData;
    /**
     * Device address string, null until setAddress is called.
     */
    private String address;

    public HistoryLastInfo getHistoryLastInfo() {
        return historyLastInfo;
    }

    public void setHistoryLastInfo(HistoryLastInfo historyLastInfo) {
        this.historyLastInfo = historyLastInfo;
    }

    public AlarmData getAlarmData() {
        return alarmData;
    }

    public void setAlarmData(AlarmData alarmData) {
        this.alarmData = alarmData;
    }

    public ScanEvent.BleOperationCallBack getCallBack() {
        return callBack;
    }

    public void setCallBack(ScanEvent.BleOperationCallBack callBack) {
        this.callBack = callBack;
    }

    public int getStatus() {
        return status;
    }

    /**
     * Accepts any int. The constants above run from 0 to 8, and an unset status stays 0, which
     * equals GET_REATAIL_TIME_DATA.
     */
    public void setStatus(int status) {
        this.status = status;
    }

    public String getAddress() {
        return address;
    }

    public void setAddress(String address) {
        this.address = address;
    }
}
