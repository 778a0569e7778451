/*
 * Event payload for the home screen holding an int status, a device local name and a DeviceInfo,
 * set and read through plain accessors with no checks; every field defaults to 0 or null.
 */
package com.meldavia.housesense.bean;

/**
 * @projectName HouseSense
 * @packageName com.meldavia.housesense.bean
 * @description 首页界面的事件数据
 */
public class HomeEventData {
    /**
     * No status constants are defined here, and the setter accepts any int.
     */
    private int currentStatus;
    private String deviceLocalName;
    private DeviceInfo deviceInfo;

    public int getCurrentStatus() {
        return currentStatus;
    }

    public void setCurrentStatus(int currentStatus) {
        this.currentStatus = currentStatus;
    }

    public String getDeviceLocalName() {
        return deviceLocalName;
    }

    public void setDeviceLocalName(String deviceLocalName) {
        this.deviceLocalName = deviceLocalName;
    }

    public DeviceInfo getDeviceInfo() {
        return deviceInfo;
    }

    public void setDeviceInfo(DeviceInfo deviceInfo) {
        this.deviceInfo = deviceInfo;
    }
}
