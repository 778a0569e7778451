package com.meldavia.housesense.bean;

/**
 * The device shown by the device management rows, with the name they show.
 */
public class ManageData {
    private DeviceInfo deviceInfo;
    private String name;

    public DeviceInfo getDeviceInfo() {
        return deviceInfo;
    }

    public void setDeviceInfo(DeviceInfo deviceInfo) {
        this.deviceInfo = deviceInfo;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }
}
