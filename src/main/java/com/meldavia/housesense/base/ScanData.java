/*
 * Mutable value object for a device entry: an id, model name and device number, plus alarm type,
 * alarm order and battery level, with a full constructor, an empty one, and a getter and setter
 * for each field.
 */
package com.meldavia.housesense.base;

public class ScanData {
    private String id;
    private String deviceModelName;//设备名称
    private String deviceNum;
    private int alarmType; //  报警类型
    private int alarmOrder;//报警序号
    /**
     * Stored as given; no range is checked here or in the setter.
     */
    private int battery;//设备电量

    public ScanData(String id, String deviceModelName, String deviceNum, int alarmType, int alarmOrder, int battery) {
        this.id = id;
        this.deviceModelName = deviceModelName;
        this.deviceNum = deviceNum;
        this.alarmType = alarmType;
        this.alarmOrder = alarmOrder;
        this.battery = battery;
    }

    /**
     * Leaves the strings null and the ints 0, for code that fills the object through setters.
     */
    public ScanData() {
    }

    public String getDeviceModelName() {
        return deviceModelName;
    }

    public void setDeviceModelName(String deviceModelName) {
        this.deviceModelName = deviceModelName;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getDeviceNum() {
        return deviceNum;
    }

    public void setDeviceNum(String deviceNum) {
        this.deviceNum = deviceNum;
    }

    public int getAlarmType() {
        return alarmType;
    }

    public void setAlarmType(int alarmType) {
        this.alarmType = alarmType;
    }

    public int getAlarmOrder() {
        return alarmOrder;
    }

    public void setAlarmOrder(int alarmOrder) {
        this.alarmOrder = alarmOrder;
    }

    public int getBattery() {
        return battery;
    }

    public void setBattery(int battery) {
        this.battery = battery;
    }
}
