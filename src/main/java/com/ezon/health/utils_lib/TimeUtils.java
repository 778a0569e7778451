package com.ezon.health.utils_lib;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

/**
 * Date and time helpers over epoch milliseconds and SimpleDateFormat patterns.
 */
public class TimeUtils {
    private static final String DATE_PATTERN = "yyyy-MM-dd";

    public static String millis2String(long millis, String pattern) {
        return new SimpleDateFormat(pattern, Locale.getDefault()).format(new Date(millis));
    }

    /**
     * Returns -1 when the text does not match the pattern.
     */
    public static long string2Millis(String time, String pattern) {
        try {
            return new SimpleDateFormat(pattern, Locale.getDefault()).parse(time).getTime();
        } catch (ParseException e) {
            return -1;
        }
    }

    /**
     * Parses with one pattern and formats with the other, so "2023-5-7" becomes "2023-05-07".
     * Text that does not match is returned as it is.
     */
    public static String stringToString(String time, String fromPattern, String toPattern) {
        long millis = string2Millis(time, fromPattern);
        return millis == -1 ? time : millis2String(millis, toPattern);
    }

    /**
     * The span between the two times in whole units, whichever is later.
     */
    public static long getTimeSpan(long millis0, long millis1, int unit) {
        return Math.abs(millis0 - millis1) / unit;
    }

    /**
     * True when the time falls on today's date.
     */
    public static boolean isSameDay(long millis) {
        return millis2String(millis, DATE_PATTERN).equals(millis2String(System.currentTimeMillis(), DATE_PATTERN));
    }

    /**
     * The date the given number of days before millis.
     */
    public static String getBeforeDate(int days, long millis, String pattern) {
        Calendar calendar = Calendar.getInstance();
        calendar.setTimeInMillis(millis);
        calendar.add(Calendar.DAY_OF_MONTH, -days);
        return millis2String(calendar.getTimeInMillis(), pattern);
    }

    public static String getBeforeDate(int days, long millis) {
        return getBeforeDate(days, millis, DATE_PATTERN);
    }

    /**
     * The first day of the month that lies monthOffset months after the month of millis.
     */
    public static String getMonthStartDay(long millis, int monthOffset) {
        Calendar calendar = Calendar.getInstance();
        calendar.setTimeInMillis(millis);
        calendar.add(Calendar.MONTH, monthOffset);
        calendar.set(Calendar.DAY_OF_MONTH, 1);
        return millis2String(calendar.getTimeInMillis(), DATE_PATTERN);
    }

    /**
     * The last day of the month of millis.
     */
    public static String getMonthEndTime(long millis) {
        Calendar calendar = Calendar.getInstance();
        calendar.setTimeInMillis(millis);
        calendar.set(Calendar.DAY_OF_MONTH, calendar.getActualMaximum(Calendar.DAY_OF_MONTH));
        return millis2String(calendar.getTimeInMillis(), DATE_PATTERN);
    }
}
