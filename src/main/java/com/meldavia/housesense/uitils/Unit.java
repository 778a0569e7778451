/*
 * Holds four int settings, timeFormat, dateFormat, tempUnit and atmoUnit. Each starts at 0. The
 * getters and setters do no checks, so any int is accepted and what each code means is not defined
 * here.
 */
package com.meldavia.housesense.uitils;

public class Unit {

    private int timeFormat=0;
    private int dateFormat=0;
    private int tempUnit=0;
    private int atmoUnit=0;

    public int getTimeFormat() {
        return timeFormat;
    }

    public void setTimeFormat(int timeFormat) {
        this.timeFormat = timeFormat;
    }

    public int getDateFormat() {
        return dateFormat;
    }

    public void setDateFormat(int dateFormat) {
        this.dateFormat = dateFormat;
    }

    public int getTempUnit() {
        return tempUnit;
    }

    public void setTempUnit(int tempUnit) {
        this.tempUnit = tempUnit;
    }

    public int getAtmoUnit() {
        return atmoUnit;
    }

    public void setAtmoUnit(int atmoUnit) {
        this.atmoUnit = atmoUnit;
    }
}
