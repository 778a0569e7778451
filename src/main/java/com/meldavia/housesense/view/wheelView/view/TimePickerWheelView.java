/*
 * Layout with two looping wheels for a 24-hour time, hours and minutes, that reports the selected
 * pair as strings. The constructors read colors, text size, flags and an initial time from XML
 * attributes, then draw. Drawing inflates the layout, styles both wheels, fills the hour and
 * minute lists and moves the wheels to the initial time. Each wheel has two scroll listeners: one
 * stores its position in hoursPos or minutePos, the other passes the entries at those positions to
 * OnDateSelectedListener. Most setters only store a value and invalidate, and build redraws
 * everything from the stored state.
 */
package com.meldavia.housesense.view.wheelView.view;

import android.annotation.TargetApi;
import android.content.Context;
import android.content.res.TypedArray;
import android.os.Build;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;

import com.meldavia.housesense.R;
import com.meldavia.housesense.view.wheelView.DateUtils;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Iterator;
import java.util.List;
import java.util.Locale;

public final class TimePickerWheelView extends LinearLayout {
    private static final String TAG = TimePickerWheelView.class.getSimpleName();
    private static final String HOURS_FORMAT = "HH";
    private static final String MINUTE_FORMAT = "mm";
    /**
     * Backing lists for the wheels. Each index equals its hour or minute value, so a stored
     * position is also the number.
     */
    @NonNull
    private final List<String> hours = new ArrayList<>();
    @NonNull
    private final List<String> minute = new ArrayList<>();
    @Nullable
    private OnDateSelectedListener onDateSelectedListener;
    private View rootView;
    private Calendar calendar;
    private WheelView hoursSpinner;
    private WheelView minuteSpinner;
    private int lineColor;
    private int overflowTextColor;
    private int contentTextColor;
    private float textSize;
    private boolean showDayMonthYear;
    private boolean showShortMonths;
    /**
     * Selected list indexes. They are -1 when setInitialPositions found no matching entry.
     */
    private int hoursPos = 0;
    private int minutePos = 0;
    @NonNull
    private Locale locale = Locale.getDefault();
    private String initialDate;

    public TimePickerWheelView(Context context) {
        this(context, null);
    }

    public TimePickerWheelView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public TimePickerWheelView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        // Styles are read before drawing because drawTimePickerWheelView applies these fields to
        // the wheels.
        takeStyles(attrs);
        drawTimePickerWheelView();
    }

    @TargetApi(Build.VERSION_CODES.LOLLIPOP)
    public TimePickerWheelView(Context context, AttributeSet attrs, int defStyle, int defStyleRes) {
        super(context, attrs, defStyle, defStyleRes);
        takeStyles(attrs);
        drawTimePickerWheelView();
    }

    private void takeStyles(@NonNull AttributeSet attrs) {
        // Attributes come from the DatePickerWheelView styleable. Any attribute that is not set
        // falls back to white, false, 16 or null.
        TypedArray array = getContext().obtainStyledAttributes(attrs, R.styleable.DatePickerWheelView);
        if (array != null) {
            try {
                // The textSize default of 16 is used as raw pixels.
                overflowTextColor = array.getColor(R.styleable.DatePickerWheelView_overflowTextColor, getResources().getColor(R.color.white));
                contentTextColor = array.getColor(R.styleable.DatePickerWheelView_contentTextColor, getResources().getColor(R.color.white));
                lineColor = array.getColor(R.styleable.DatePickerWheelView_lineColor, getResources().getColor(R.color.white));
                showDayMonthYear = array.getBoolean(R.styleable.DatePickerWheelView_showDayMonthYear, false);
                showShortMonths = array.getBoolean(R.styleable.DatePickerWheelView_showShortMonths, false);
                textSize = array.getDimension(R.styleable.DatePickerWheelView_textSize, 16);
                initialDate = array.getString(R.styleable.DatePickerWheelView_initialDate);
            } finally {
                if (array != null)
                    array.recycle();
            }
        }
    }

    private void drawTimePickerWheelView() {
        // Inflated with attachToRoot true, so the layout's views become children of this view;
        // build removes them with removeAllViews before drawing again.
        rootView = LayoutInflater.from(getContext()).inflate(R.layout.time_picker, this, true);
        hoursSpinner = rootView.findViewById(R.id.picker_month);
        minuteSpinner = rootView.findViewById(R.id.picker_day);
        hoursSpinner.setLineColor(lineColor);
        minuteSpinner.setLineColor(lineColor);

        hoursSpinner.setContentTextColor(contentTextColor);
        minuteSpinner.setContentTextColor(contentTextColor);

        hoursSpinner.setOverflowTextColor(overflowTextColor);
        minuteSpinner.setOverflowTextColor(overflowTextColor);

        hoursSpinner.setTextSize(textSize);
        minuteSpinner.setTextSize(textSize);
        // onDateSelected reads hoursPos and minutePos rather than its own position argument, so
        // each position updater is added before it on the same wheel.
        hoursSpinner.addOnLoopScrollListener(this::updateHoursPosition);
        hoursSpinner.addOnLoopScrollListener(this::onDateSelected);
        minuteSpinner.addOnLoopScrollListener(this::updateMinutePosition);
        minuteSpinner.addOnLoopScrollListener(this::onDateSelected);

        // The lists must be filled before setInitialPositions, which looks up the initial hour and
        // minute in them.
        drawHoursPickerView();
        drawMinutePickerView();
        setInitialPositions();
    }

    private void updateHoursPosition(@NonNull Object item, int position) {
        hoursPos = position;
        // Each hour change refills the minute list and hands it to the minute wheel again.
        drawMinutePickerView();
        invalidate();
    }

    private void updateMinutePosition(@NonNull Object item, int position) {
        minutePos = position;
        invalidate();
    }

    private void onDateSelected(@NonNull Object item, int position) {
        if (onDateSelectedListener != null) {
            String selectedHoursInList = hours.get(hoursPos);

            // minutePos is -1 when the initial minute was not found, and then falls back to the
            // first entry.
            if (minutePos < 0) {
                minutePos = 0;
            }
            String selectedMinuteInList = minute.get(minutePos);

            onDateSelectedListener.onDateSelected(selectedHoursInList, selectedMinuteInList);
        }
    }

    private void setInitialPositions() {
        Calendar calendar = DateUtils.parseTimeString(initialDate);
        calendar.get(Calendar.HOUR_OF_DAY);
        // Looks entries up by two-digit text, so hour 7 becomes "07". indexOf returns -1 when no
        // entry matches, and that value is still passed to the wheel.
        hoursPos = hours.indexOf(String.format("%02d", calendar.get(Calendar.HOUR_OF_DAY)));
        minutePos = minute.indexOf(String.format("%02d", calendar.get(Calendar.MINUTE)));

        hoursSpinner.setInitialPosition(hoursPos);
        minuteSpinner.setInitialPosition(minutePos);
    }

    private void drawHoursPickerView() {
        deleteAll(hours);
        calendar = Calendar.getInstance(locale);
        // A Gregorian calendar gives 23 here, so the list gets 24 entries, with index i holding
        // hour i formatted with "HH".
        int maxHours = calendar.getActualMaximum(Calendar.HOUR_OF_DAY);
        for (int i = 0; i <= maxHours; i++) {
            calendar.set(Calendar.HOUR_OF_DAY, i);
            calendar.set(Calendar.MINUTE, 1);
            String hoursString = DateUtils.formatDate(calendar, locale, HOURS_FORMAT);
            // When the short-months flag is set, each entry is upper-cased in the current locale.
            if (showShortMonths) {
                hoursString = hoursString.toUpperCase(locale);
            }
            hours.add(i, hoursString);
        }
        hoursSpinner.setItems(hours);
    }

    private void drawMinutePickerView() {
        deleteAll(minute);
        calendar = Calendar.getInstance(locale);
        // A Gregorian calendar gives 59, so the list gets 60 entries indexed by minute.
        int actualMaximum = calendar.getActualMaximum(Calendar.MINUTE);
        // Minutes 00 through the maximum, inclusive
        for (int i = 0; i <= actualMaximum; i++) {
            calendar.set(Calendar.MINUTE, i);
            minute.add(i, DateUtils.formatDate(calendar, locale, MINUTE_FORMAT));
        }
        minuteSpinner.setItems(minute);
    }

    /**
     * Empties a list in place. The lists are final fields, so they are cleared rather than
     * replaced. An empty list is left as it is.
     */
    private void deleteAll(@NonNull List list) {
        if (list.size() > 0) {
            for (Iterator iterator = list.listIterator(); iterator.hasNext(); ) {
                iterator.next();
                iterator.remove();
            }
        }
    }

    public TimePickerWheelView setOnDateSelectedListener(@Nullable OnDateSelectedListener onDateSelectedListener) {
        // Takes effect on the next scroll; null stops the callbacks.
        this.onDateSelectedListener = onDateSelectedListener;
        invalidate();
        return this;
    }



    public TimePickerWheelView setLocale(@NonNull Locale locale) {
        // The lists are built with the locale only during a draw, so a new locale shows only after
        // build().
        this.locale = locale;
        invalidate();
        return this;
    }

    public TimePickerWheelView setShowDayMonthYear(boolean show) {
        showDayMonthYear = show;
        invalidate();
        return this;
    }

    public TimePickerWheelView setShowShortMonths(boolean shortMonths) {
        showShortMonths = shortMonths;
        // Rebuilds the hour list at once, so the flag takes effect without build().
        drawHoursPickerView();
        invalidate();
        return this;
    }



    /**
     * Text size and colors reach the wheels only when drawTimePickerWheelView runs again through
     * build(). invalidate alone does not apply them.
     */
    public TimePickerWheelView setTextSize(float textSize) {
        this.textSize = textSize;
        invalidate();
        return this;
    }

    public TimePickerWheelView setLineColor(int lineColor) {
        this.lineColor = lineColor;
        invalidate();
        return this;
    }

    public TimePickerWheelView setOverflowTextColor(int overflowTextColor) {
        this.overflowTextColor = overflowTextColor;
        invalidate();
        return this;
    }

    public TimePickerWheelView setContentTextColor(int contentTextColor) {
        this.contentTextColor = contentTextColor;
        invalidate();
        return this;
    }

    public TimePickerWheelView setInitialDate(String initialDate) {
        this.initialDate = initialDate;
        // Moves both wheels right away with the same lookup used at construction; build also
        // returns to this value.
        setInitialPositions();
        invalidate();
        return this;
    }

    /**
     * Runs the full draw again in place of the old wheels: stored styles are reapplied, both lists
     * are rebuilt for the current locale, and the wheels go back to initialDate.
     */
    public TimePickerWheelView build() {
        removeAllViews();
        drawTimePickerWheelView();
        return this;
    }



    /**
     * Receives the list entries at the selected positions as text, not as numbers.
     */
    public interface OnDateSelectedListener {
        void onDateSelected(String selectedHoursInList, String selectedMinuteInList);
    }
}
