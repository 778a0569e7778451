/*
 * Holds a sensor record's date and time split into six int fields, with plain getters and setters
 * and no validation or conversion.
 */
package com.meldavia.housesense.bean;

/**
 * The date and time of a sensor record as the sensor sends them; year has two digits.
 */
public class TimeData {
    /**
     * Stored as the two digits received; nothing here adds a century or checks the range.
     */
    private int year;
    private int month;
    private int day;
    private int hours;
    private int minute;
    private int second;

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
}
