/*
 * Holds the latest humidity reading of one sensor, with its unit, a decimal count, the split time
 * zone, dst and date fields, a long time and the current min and max humidity settings. Every
 * field is a plain stored value. The data layer fills it through the full constructor, whose
 * argument order must match the column order, or through the empty constructor plus setters.
 * Nothing here converts value by decimal or unit, and nothing checks that the min setting is below
 * the max.
 */
package com.meldavia.housesense.bean;

/**
 * The latest humidity read from a sensor's advertisement, one row of HUMIDITY_DATA per macId.
 */
public class HumidityData {
    /**
     * The row key; accepted without a null check.
     */
    private String macId;
    /**
     * Stored as given; decimal is kept alongside it and is not applied here.
     */
    private float value;
    private String unit;
    private int decimal;
    private int timeZone;
    private int dst;
    private int year;
    private int month;
    private int day;
    private int hours;
    private int minute;
    private int second;
    /**
     * A single number for the reading's time, kept next to the split date fields with nothing
     * tying the two together.
     */
    private long time;
    /**
     * The settings are ints while value is a float, so a setting holds whole numbers only; for
     * example 55.5 can't be stored as a setting.
     */
    private int currentSettingMaxHumidity;
    private int currentSettingMinHumidity;

    /**
     * Arguments follow the column order of HumidityDataDao.
     */
    public HumidityData(String macId, float value, String unit, int decimal, int timeZone, int dst,
                        int year, int month, int day, int hours, int minute, int second, long time,
                        int currentSettingMaxHumidity, int currentSettingMinHumidity) {
        // Each argument goes straight into its field in column order, with no validation.
        this.macId = macId;
        this.value = value;
        this.unit = unit;
        this.decimal = decimal;
        this.timeZone = timeZone;
        this.dst = dst;
        this.year = year;
        this.month = month;
        this.day = day;
        this.hours = hours;
        this.minute = minute;
        this.second = second;
        this.time = time;
        this.currentSettingMaxHumidity = currentSettingMaxHumidity;
        this.currentSettingMinHumidity = currentSettingMinHumidity;
    }

    /**
     * Leaves numbers at 0 and strings null until the setters run.
     */
    public HumidityData() {
    }

    public String getMacId() {
        return macId;
    }

    public void setMacId(String macId) {
        this.macId = macId;
    }

    public float getValue() {
        return value;
    }

    public void setValue(float value) {
        this.value = value;
    }

    public String getUnit() {
        return unit;
    }

    public void setUnit(String unit) {
        this.unit = unit;
    }

    public int getDecimal() {
        return decimal;
    }

    public void setDecimal(int decimal) {
        this.decimal = decimal;
    }

    public int getTimeZone() {
        return timeZone;
    }

    public void setTimeZone(int timeZone) {
        this.timeZone = timeZone;
    }

    public int getDst() {
        return dst;
    }

    public void setDst(int dst) {
        this.dst = dst;
    }

    public int getYear() {
        return year;
    }

    public void setYear(int year) {
        this.year = year;
    }

    public int getMonth() {
        return month;
    }

    public void setMonth(int month) {
        this.month = month;
    }

    public int getDay() {
        return day;
    }

    public void setDay(int day) {
        this.day = day;
    }

    public int getHours() {
        return hours;
    }

    public void setHours(int hours) {
        this.hours = hours;
    }

    public int getMinute() {
        return minute;
    }

    public void setMinute(int minute) {
        this.minute = minute;
    }

    public int getSecond() {
        return second;
    }

    public void setSecond(int second) {
        this.second = second;
    }

    public long getTime() {
        return time;
    }

    public void setTime(long time) {
        this.time = time;
    }

    public int getCurrentSettingMaxHumidity() {
        return currentSettingMaxHumidity;
    }

    /**
     * Stored as passed, even when it is below the min setting.
     */
    public void setCurrentSettingMaxHumidity(int currentSettingMaxHumidity) {
        this.currentSettingMaxHumidity = currentSettingMaxHumidity;
    }

    public int getCurrentSettingMinHumidity() {
        return currentSettingMinHumidity;
    }

    public void setCurrentSettingMinHumidity(int currentSettingMinHumidity) {
        this.currentSettingMinHumidity = currentSettingMinHumidity;
    }
}
