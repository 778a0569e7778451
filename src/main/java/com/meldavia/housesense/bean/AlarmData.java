/*
 * Holds one sensor's alarm settings as a plain bean, filled by the data layer through the full
 * constructor or through the empty constructor plus setters. Temperature and humidity limits are
 * ints. Beside them are a switch, an alarm type, one count per measured kind and four description
 * strings, one named for each limit. No method checks that a minimum stays below its maximum or
 * validates any value, and each getter returns exactly what was stored. isOpen has two readers,
 * getIsOpen and isOpen, which return the same field.
 */
package com.meldavia.housesense.bean;

/**
 * A sensor's alarm settings, one row of ALARM_DATA keyed by the sensor's id.
 */
public class AlarmData {
    /**
     * The row key; the constructor and setter accept any value, null included, without checks.
     */
    private String macId;
    private int maxTemperatureAlarmValue;
    private int minhumidityAlarmValue;
    private int maxhumidityAlarmValue;
    private int minTemperatureAlarmValue;
    /**
     * Stored as given; no range of alarm types is enforced here.
     */
    private int AlarmType;
    /**
     * Read by both getIsOpen and isOpen, so either accessor sees the same state.
     */
    private boolean isOpen;
    private String place;
    private String deviceName;
    /**
     * These counts are plain ints that nothing in this class increments; they hold whatever the
     * caller last set.
     */
    private int temperatureCount;
    private int humidityCount;
    private String temperatureMaxDescription;
    private String temperatureMinDescription;
    private String humidityMaxDescription;
    private String humidityMinDescription;

    /**
     * Arguments follow the column order of AlarmDataDao: max temperature, min humidity, max humidity,
     * then min temperature.
     */
    public AlarmData(String macId, int maxTemperatureAlarmValue, int minhumidityAlarmValue,
                     int maxhumidityAlarmValue, int minTemperatureAlarmValue, int AlarmType,
                     boolean isOpen, String place, String deviceName, int temperatureCount,
                     int humidityCount, String temperatureMaxDescription,
                     String temperatureMinDescription, String humidityMaxDescription,
                     String humidityMinDescription) {
        // Each argument goes straight into its field, with no null or range check; min and max
        // values that are swapped are kept as passed.
        this.macId = macId;
        this.maxTemperatureAlarmValue = maxTemperatureAlarmValue;
        this.minhumidityAlarmValue = minhumidityAlarmValue;
        this.maxhumidityAlarmValue = maxhumidityAlarmValue;
        this.minTemperatureAlarmValue = minTemperatureAlarmValue;
        this.AlarmType = AlarmType;
        this.isOpen = isOpen;
        this.place = place;
        this.deviceName = deviceName;
        this.temperatureCount = temperatureCount;
        this.humidityCount = humidityCount;
        this.temperatureMaxDescription = temperatureMaxDescription;
        this.temperatureMinDescription = temperatureMinDescription;
        this.humidityMaxDescription = humidityMaxDescription;
        this.humidityMinDescription = humidityMinDescription;
    }

    /**
     * Used by the data layer before it fills fields by setter; until then the ints are 0, isOpen
     * is false and the strings are null.
     */
    public AlarmData() {
    }

    public String getMacId() {
        return macId;
    }

    public void setMacId(String macId) {
        this.macId = macId;
    }

    public int getMaxTemperatureAlarmValue() {
        return maxTemperatureAlarmValue;
    }

    public void setMaxTemperatureAlarmValue(int maxTemperatureAlarmValue) {
        this.maxTemperatureAlarmValue = maxTemperatureAlarmValue;
    }

    /**
     * The humidity accessors keep the field's lower-case "h", unlike the temperature ones, so
     * callers must use these exact names.
     */
    public int getMinhumidityAlarmValue() {
        return minhumidityAlarmValue;
    }

    public void setMinhumidityAlarmValue(int minhumidityAlarmValue) {
        this.minhumidityAlarmValue = minhumidityAlarmValue;
    }

    public int getMaxhumidityAlarmValue() {
        return maxhumidityAlarmValue;
    }

    public void setMaxhumidityAlarmValue(int maxhumidityAlarmValue) {
        this.maxhumidityAlarmValue = maxhumidityAlarmValue;
    }

    public int getMinTemperatureAlarmValue() {
        return minTemperatureAlarmValue;
    }

    public void setMinTemperatureAlarmValue(int minTemperatureAlarmValue) {
        this.minTemperatureAlarmValue = minTemperatureAlarmValue;
    }

    public int getAlarmType() {
        return AlarmType;
    }

    public void setAlarmType(int AlarmType) {
        this.AlarmType = AlarmType;
    }

    /**
     * Returns the same field as isOpen below.
     */
    public boolean getIsOpen() {
        return isOpen;
    }

    public void setIsOpen(boolean isOpen) {
        this.isOpen = isOpen;
    }

    public String getPlace() {
        return place;
    }

    public void setPlace(String place) {
        this.place = place;
    }

    public String getDeviceName() {
        return deviceName;
    }

    public void setDeviceName(String deviceName) {
        this.deviceName = deviceName;
    }

    public int getTemperatureCount() {
        return temperatureCount;
    }

    public void setTemperatureCount(int temperatureCount) {
        this.temperatureCount = temperatureCount;
    }

    public int getHumidityCount() {
        return humidityCount;
    }

    public void setHumidityCount(int humidityCount) {
        this.humidityCount = humidityCount;
    }

    public String getTemperatureMaxDescription() {
        return temperatureMaxDescription;
    }

    public void setTemperatureMaxDescription(String temperatureMaxDescription) {
        this.temperatureMaxDescription = temperatureMaxDescription;
    }

    public String getTemperatureMinDescription() {
        return temperatureMinDescription;
    }

    public void setTemperatureMinDescription(String temperatureMinDescription) {
        this.temperatureMinDescription = temperatureMinDescription;
    }

    public String getHumidityMaxDescription() {
        return humidityMaxDescription;
    }

    public void setHumidityMaxDescription(String humidityMaxDescription) {
        this.humidityMaxDescription = humidityMaxDescription;
    }

    public String getHumidityMinDescription() {
        return humidityMinDescription;
    }

    public void setHumidityMinDescription(String humidityMinDescription) {
        this.humidityMinDescription = humidityMinDescription;
    }

    /**
     * Same value as getIsOpen; the two spellings coexist so that either accessor name finds the
     * field.
     */
    public boolean isOpen() {
        return isOpen;
    }
}
