package com.meldavia.housesense.uitils;

import java.util.Calendar;
import java.util.TimeZone;

/**
 * Calendar fields of a time in the phone's time zone. The year is the full year (2023) and the
 * month counts from 1, as the sensor's frames count them.
 */
public class TimeZoneUtils {

    private static Calendar calendar(long millis) {
        Calendar calendar = Calendar.getInstance();
        calendar.setTimeInMillis(millis);
        return calendar;
    }

    /**
     * The current year.
     */
    public static int getYear() {
        return getYear(System.currentTimeMillis());
    }

    public static int getYear(long millis) {
        return calendar(millis).get(Calendar.YEAR);
    }

    public static int getMonth(long millis) {
        return calendar(millis).get(Calendar.MONTH) + 1;
    }

    public static int getDay(long millis) {
        return calendar(millis).get(Calendar.DAY_OF_MONTH);
    }

    public static int getHours(long millis) {
        return calendar(millis).get(Calendar.HOUR_OF_DAY);
    }

    public static int getMinute(long millis) {
        return calendar(millis).get(Calendar.MINUTE);
    }

    /**
     * The phone's offset from UTC now, in whole hours (8 for UTC+8, -5 for UTC-5).
     */
    public static int getCurrentTimeZone() {
        return TimeZone.getDefault().getOffset(System.currentTimeMillis()) / (60 * 60 * 1000);
    }
}
