/*
 * Groups the latest temperature, humidity, pressure and time readings for one device on the home
 * screen, along with a list position and a time value. Identity depends on the device alone:
 * equals and hashCode compare only deviceInfo, so beans for the same device match in lists, sets
 * and maps whatever their readings.
 */
package com.meldavia.housesense.bean;

/**
 * @ClassName: HomeBean
 * @description: 首页对象
 */
public class HomeBean {
    private TemperatureData temperatureData;
    private HumidityData humidityData;
    private PressureData pressureData;
    private TimeData timeData;
    private int currentPosition;
    /**
     * Defaults to 0L until setFormatTime is called.
     */
    private long formatTime=0L;
    private DeviceInfo deviceInfo;

    public int getCurrentPosition() {
        return currentPosition;
    }

    public void setCurrentPosition(int currentPosition) {
        this.currentPosition = currentPosition;
    }

    public long getFormatTime() {
        return formatTime;
    }

    public void setFormatTime(long formatTime) {
        this.formatTime = formatTime;
    }

    public PressureData getPressureData() {
        return pressureData;
    }

    public void setPressureData(PressureData pressureData) {
        this.pressureData = pressureData;
    }

    public HumidityData getHumidityData() {
        return humidityData;
    }

    public void setHumidityData(HumidityData humidityData) {
        this.humidityData = humidityData;
    }

    public TemperatureData getTemperatureData() {
        return temperatureData;
    }

    public void setTemperatureData(TemperatureData temperatureData) {
        this.temperatureData = temperatureData;
    }

    public TimeData getTimeData() {
        return timeData;
    }

    public void setTimeData(TimeData timeData) {
        this.timeData = timeData;
    }

    public DeviceInfo getDeviceInfo() {
        return deviceInfo;
    }

    public void setDeviceInfo(DeviceInfo deviceInfo) {
        this.deviceInfo = deviceInfo;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (!(o instanceof HomeBean)) return false;

        HomeBean homeBean = (HomeBean) o;

        // Two beans are equal when their deviceInfo values are equal or both null; readings,
        // position and time are ignored.
        return deviceInfo != null ? deviceInfo.equals(homeBean.deviceInfo) : homeBean.deviceInfo == null;
    }

    @Override
    public int hashCode() {
        // Stays consistent with equals by hashing only deviceInfo, giving 0 when it is null.
        return deviceInfo != null ? deviceInfo.hashCode() : 0;
    }
}
