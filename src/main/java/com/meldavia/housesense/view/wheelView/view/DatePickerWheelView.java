/*
 * Lays out three wheels in a row and keeps them consistent: the year wheel holds minYear to
 * maxYear, the month wheel twelve names in the locale, and the day wheel is rebuilt from the
 * chosen year and month whenever a wheel settles or the year or date is set. Positions are
 * indexes, so the date is read back as minYear plus the year index, the month index plus one and
 * the day index plus one. The constructor reads the XML attributes, places the wheels and fills
 * years and months before it sets the initial date, since positions need their items in place.
 */
package com.meldavia.housesense.view.wheelView.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.widget.LinearLayout;

import com.meldavia.housesense.R;
import com.meldavia.housesense.view.wheelView.DateUtils;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;
import java.util.Locale;

/**
 * Date picker of three wheels side by side: year, month and day, or day, month and year with
 * setShowDayMonthYear. Each settled scroll reports the whole date, with the month counted from 1.
 */
public class DatePickerWheelView extends LinearLayout {

    /**
     * Row texts of the three wheels; each draw method clears and refills its list, then hands it
     * to its wheel.
     */
    private final List<String> years = new ArrayList<>();
    private final List<String> months = new ArrayList<>();
    private final List<String> days = new ArrayList<>();
    private final WheelView yearWheel;
    private final WheelView monthWheel;
    private final WheelView dayWheel;
    /**
     * Fixed year, month, day order for the setters that treat all three alike; the order on screen
     * is set apart in setShowDayMonthYear.
     */
    private final WheelView[] wheels;
    /**
     * Year at index 0 of the year wheel; every year index is counted from it.
     */
    private int minYear;
    private int maxYear;
    private boolean showShortMonths;
    @NonNull
    private Locale locale = Locale.getDefault();
    @Nullable
    private OnDateSelectedListener onDateSelectedListener;

    public DatePickerWheelView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
        yearWheel = addWheel();
        monthWheel = addWheel();
        dayWheel = addWheel();
        wheels = new WheelView[]{yearWheel, monthWheel, dayWheel};
        // The wheels exist before the attributes are read because the colour and size setters loop
        // over them.
        TypedArray array = context.obtainStyledAttributes(attrs, R.styleable.DatePickerWheelView);
        try {
            if (array.hasValue(R.styleable.DatePickerWheelView_contentTextColor)) {
                setContentTextColor(array.getColor(R.styleable.DatePickerWheelView_contentTextColor, 0));
            }
            if (array.hasValue(R.styleable.DatePickerWheelView_overflowTextColor)) {
                setOverflowTextColor(array.getColor(R.styleable.DatePickerWheelView_overflowTextColor, 0));
            }
            if (array.hasValue(R.styleable.DatePickerWheelView_lineColor)) {
                for (WheelView wheel : wheels) {
                    wheel.setLineColor(array.getColor(R.styleable.DatePickerWheelView_lineColor, 0));
                }
            }
            // getDimension gives the attribute in pixels, the unit setTextSize takes.
            if (array.hasValue(R.styleable.DatePickerWheelView_textSize)) {
                setTextSize(array.getDimension(R.styleable.DatePickerWheelView_textSize, 0));
            }
            minYear = array.getInt(R.styleable.DatePickerWheelView_minYear, 1970);
            maxYear = array.getInt(R.styleable.DatePickerWheelView_maxYear, Calendar.getInstance().get(Calendar.YEAR));
            showShortMonths = array.getBoolean(R.styleable.DatePickerWheelView_showShortMonths, false);
            // The wheels enter the layout only through this call; addWheel does not add them.
            setShowDayMonthYear(array.getBoolean(R.styleable.DatePickerWheelView_showDayMonthYear, false));
            setShowDays(array.getBoolean(R.styleable.DatePickerWheelView_showDays, true));
            drawYears();
            drawMonths();
            setInitialDate(array.getString(R.styleable.DatePickerWheelView_initialDate));
        } finally {
            array.recycle();
        }
    }

    /**
     * Width 0 and weight 1 make the visible wheels share the row equally; not looping stops
     * scrolling at the first and last item.
     */
    private WheelView addWheel() {
        WheelView wheel = new WheelView(getContext());
        wheel.setNotLoop();
        wheel.setLayoutParams(new LayoutParams(0, LayoutParams.MATCH_PARENT, 1));
        wheel.addOnLoopScrollListener(this::onWheelSettled);
        return wheel;
    }

    /**
     * Runs when any of the three wheels settles. Days are redrawn first so the day list fits a new
     * year or month before the day index is read; with minYear 1970 and indexes 54, 1 and 28 the
     * listener gets 2024, 2 and 29.
     */
    private void onWheelSettled(@NonNull Object item, int position) {
        drawDays();
        if (onDateSelectedListener != null) {
            onDateSelectedListener.onDateSelected(minYear + yearWheel.getSelectedItem(),
                    monthWheel.getSelectedItem() + 1, dayWheel.getSelectedItem() + 1);
        }
    }

    private void drawYears() {
        years.clear();
        for (int year = minYear; year <= maxYear; year++) {
            years.add(String.valueOf(year));
        }
        yearWheel.setItems(years);
    }

    /**
     * Month names in the locale, short ("Mar") or full ("March").
     */
    private void drawMonths() {
        months.clear();
        Calendar calendar = Calendar.getInstance(locale);
        // Day 1 is set before each month so the lenient Calendar cannot roll over: on the 31st,
        // setting February would land in March and give the wrong name.
        calendar.set(Calendar.DAY_OF_MONTH, 1);
        for (int month = 0; month < 12; month++) {
            calendar.set(Calendar.MONTH, month);
            months.add(DateUtils.formatDate(calendar, locale, showShortMonths ? "MMM" : "MMMM"));
        }
        monthWheel.setItems(months);
    }

    /**
     * Days of the chosen month; a day past its end moves back to the last day.
     */
    private void drawDays() {
        days.clear();
        // The month goes in counted from 1, the same way the listener reports it.
        int last = DateUtils.getMonthLastDay(minYear + yearWheel.getSelectedItem(), monthWheel.getSelectedItem() + 1);
        for (int day = 1; day <= last; day++) {
            days.add(String.valueOf(day));
        }
        dayWheel.setItems(days);
    }

    /**
     * The last year offered; the year shown stays when it is still offered.
     */
    public DatePickerWheelView setMaxYear(int maxYear) {
        // Read before the items are replaced, then looked up again in the new list; days are
        // redrawn after, since the year may have moved.
        int year = minYear + yearWheel.getSelectedItem();
        this.maxYear = maxYear;
        drawYears();
        yearWheel.setCurrentPosition(year - minYear);
        drawDays();
        return this;
    }

    /**
     * Shows the date of a "yyyy-MM-dd" text without calling the listener; other text shows today,
     * and a year outside the wheel leaves the year as it was.
     */
    public DatePickerWheelView setInitialDate(String initialDate) {
        Calendar calendar = DateUtils.parseTimeString(initialDate);
        yearWheel.setCurrentPosition(calendar.get(Calendar.YEAR) - minYear);
        // Calendar.MONTH counts from 0, like the month wheel's index, so it needs no shift.
        monthWheel.setCurrentPosition(calendar.get(Calendar.MONTH));
        // Year and month come first so the day list fits: for "2024-02-29" it has 29 rows before
        // index 28 is chosen.
        drawDays();
        dayWheel.setCurrentPosition(calendar.get(Calendar.DAY_OF_MONTH) - 1);
        return this;
    }

    /**
     * Text size in pixels.
     */
    public DatePickerWheelView setTextSize(float textSize) {
        for (WheelView wheel : wheels) {
            wheel.setTextSize(textSize);
        }
        return this;
    }

    public DatePickerWheelView setLocale(@NonNull Locale locale) {
        this.locale = locale;
        drawMonths();
        return this;
    }

    public DatePickerWheelView setShowShortMonths(boolean showShortMonths) {
        this.showShortMonths = showShortMonths;
        drawMonths();
        return this;
    }

    public DatePickerWheelView setShowDayMonthYear(boolean showDayMonthYear) {
        // The three wheels are the only children, so removing them all and adding them back
        // reorders them; the month always stays in the middle.
        removeAllViews();
        addView(showDayMonthYear ? dayWheel : yearWheel);
        addView(monthWheel);
        addView(showDayMonthYear ? yearWheel : dayWheel);
        return this;
    }

    public DatePickerWheelView setContentTextColor(int color) {
        for (WheelView wheel : wheels) {
            wheel.setContentTextColor(color);
        }
        return this;
    }

    public DatePickerWheelView setOverflowTextColor(int color) {
        for (WheelView wheel : wheels) {
            wheel.setOverflowTextColor(color);
        }
        return this;
    }

    /**
     * Hides the day wheel for picking a month; the reported day is then the one last shown.
     */
    public DatePickerWheelView setShowDays(boolean showDays) {
        // GONE rather than INVISIBLE, so the two wheels left take its width through their weights.
        dayWheel.setVisibility(showDays ? VISIBLE : GONE);
        return this;
    }

    public DatePickerWheelView setOnDateSelectedListener(@Nullable OnDateSelectedListener listener) {
        this.onDateSelectedListener = listener;
        return this;
    }

    public interface OnDateSelectedListener {
        /**
         * month runs from 1 to 12 and dayOfMonth from 1.
         */
        void onDateSelected(int year, int month, int dayOfMonth);
    }
}
