/*
 * Holds one stored sensor record: a string id, the sensor's macId, a serial number, the time zone,
 * dst and split date fields, three float readings, an alarm status and two ready-made forms of the
 * time. Every field is plain and unchecked. The data layer fills it through the full constructor,
 * whose order must match the columns, or through the empty one plus setters. maxValue and minValue
 * are outside the constructor, so they stay 0 unless a query sets them.
 */
package com.meldavia.housesense.bean;

/**
 * One stored history record of a sensor, one row of HISTORY_LAST_INFO. time is the record's day
 * as "yyyy-MM-dd".
 */
public class HistoryLastInfo {
    /**
     * A string key kept apart from macId, which names the sensor.
     */
    private String id;
    private String macId;
    /**
     * This field and the three reading fields start with a capital letter, and their accessors are
     * named getSerialNumber, getTemperatureValue and so on.
     */
    private int SerialNumber;
    private int timeZone;
    private int dst;
    private int year;
    private int month;
    private int day;
    private int hours;
    private int minute;
    private int second;
    private float TemperatureValue;
    private float HumidityValue;
    private float PressureValue;
    private int alarmStatus;
    private String time;
    /**
     * A numeric form of the record's time, stored next to the string in time; nothing here keeps
     * the two in step.
     */
    private long longTime;
    private String place;
    /**
     * Not stored: the aggregates that the per-day chart queries read next to a row.
     */
    private float maxValue;
    /**
     * Like maxValue, it is absent from the full constructor and stays 0 until set.
     */
    private float minValue;

    /**
     * Arguments follow the column order of HistoryLastInfoDao.
     */
    public HistoryLastInfo(String id, String macId, int SerialNumber, int timeZone, int dst,
                           int year, int month, int day, int hours, int minute, int second,
                           float TemperatureValue, float HumidityValue, float PressureValue,
                           int alarmStatus, String time, long longTime, String place) {
        // Assigns every stored column as passed, with no range check on the date and time parts or
        // the readings.
        this.id = id;
        this.macId = macId;
        this.SerialNumber = SerialNumber;
        this.timeZone = timeZone;
        this.dst = dst;
        this.year = year;
        this.month = month;
        this.day = day;
        this.hours = hours;
        this.minute = minute;
        this.second = second;
        this.TemperatureValue = TemperatureValue;
        this.HumidityValue = HumidityValue;
        this.PressureValue = PressureValue;
        this.alarmStatus = alarmStatus;
        this.time = time;
        this.longTime = longTime;
        this.place = place;
    }

    /**
     * Used before the setters fill the object; until then numbers are 0 and strings null.
     */
    public HistoryLastInfo() {
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getMacId() {
        return macId;
    }

    public void setMacId(String macId) {
        this.macId = macId;
    }

    public int getSerialNumber() {
        return SerialNumber;
    }

    public void setSerialNumber(int SerialNumber) {
        this.SerialNumber = SerialNumber;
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

    /**
     * Readings are floats stored as given, with no rounding or unit conversion here.
     */
    public float getTemperatureValue() {
        return TemperatureValue;
    }

    public void setTemperatureValue(float TemperatureValue) {
        this.TemperatureValue = TemperatureValue;
    }

    public float getHumidityValue() {
        return HumidityValue;
    }

    public void setHumidityValue(float HumidityValue) {
        this.HumidityValue = HumidityValue;
    }

    public float getPressureValue() {
        return PressureValue;
    }

    public void setPressureValue(float PressureValue) {
        this.PressureValue = PressureValue;
    }

    /**
     * Stored as an int code and not interpreted by this class.
     */
    public int getAlarmStatus() {
        return alarmStatus;
    }

    public void setAlarmStatus(int alarmStatus) {
        this.alarmStatus = alarmStatus;
    }

    public String getTime() {
        return time;
    }

    public void setTime(String time) {
        this.time = time;
    }

    public long getLongTime() {
        return longTime;
    }

    public void setLongTime(long longTime) {
        this.longTime = longTime;
    }

    public String getPlace() {
        return place;
    }

    public void setPlace(String place) {
        this.place = place;
    }

    public float getMaxValue() {
        return maxValue;
    }

    public void setMaxValue(float maxValue) {
        this.maxValue = maxValue;
    }

    public float getMinValue() {
        return minValue;
    }

    public void setMinValue(float minValue) {
        this.minValue = minValue;
    }
}
