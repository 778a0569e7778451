package com.meldavia.housesense.view.wheelView;

import com.ezon.health.utils_lib.TimeUtils;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Locale;

/**
 * Date helpers for the wheel pickers; months are numbered 1 to 12.
 */
public class DateUtils {

    private static final String[] PATTERNS = {"yyyy-MM-dd HH:mm", "yyyy-MM-dd"};

    public static int getMonthLastDay(int year, int month) {
        Calendar calendar = Calendar.getInstance();
        calendar.clear();
        calendar.set(year, month - 1, 1);
        return calendar.getActualMaximum(Calendar.DAY_OF_MONTH);
    }

    /**
     * Reads "yyyy-MM-dd", with or without " HH:mm"; null or other text gives the current time.
     */
    public static Calendar parseTimeString(String time) {
        Calendar calendar = Calendar.getInstance();
        for (int i = 0; time != null && i < PATTERNS.length; i++) {
            try {
                calendar.setTime(new SimpleDateFormat(PATTERNS[i], Locale.getDefault()).parse(time));
                break;
            } catch (ParseException ignored) {
            }
        }
        return calendar;
    }

    public static String formatDate(Calendar calendar, Locale locale, String pattern) {
        return new SimpleDateFormat(pattern, locale).format(calendar.getTime());
    }

    /**
     * Milliseconds of the day three months after date, which is read with pattern.
     */
    public static long getThreeMonthAfterOfYear(String date, String pattern) {
        Calendar calendar = Calendar.getInstance();
        calendar.setTimeInMillis(TimeUtils.string2Millis(date, pattern));
        calendar.add(Calendar.MONTH, 3);
        return calendar.getTimeInMillis();
    }
}
