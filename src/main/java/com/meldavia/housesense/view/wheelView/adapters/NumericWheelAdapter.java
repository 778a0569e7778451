package com.meldavia.housesense.view.wheelView.adapters;

import android.content.Context;
import android.text.TextUtils;

import com.meldavia.housesense.R;

/**
 * Numeric Wheel adapter.
 */
public class NumericWheelAdapter extends AbstractWheelTextAdapter {

    public final static int DEFAULT_MAX_VALUE = 9;
    private static final int DEFAULT_MIN_VALUE = 0;

    // Values
    private int minValue;
    private int maxValue;

    // format
    private String format;

    private boolean isNeedAddZero;

    /**
     * Constructor
     *
     * @param context the current context
     */
    public NumericWheelAdapter(Context context) {
        this(context, DEFAULT_MIN_VALUE, DEFAULT_MAX_VALUE);
    }

    /**
     * Constructor
     *
     * @param context  the current context
     * @param minValue the wheel min value
     * @param maxValue the wheel max value
     */
    public NumericWheelAdapter(Context context, int minValue, int maxValue) {
        this(context, minValue, maxValue, null);
    }

    /**
     * Constructor
     *
     * @param context  the current context
     * @param minValue the wheel min value
     * @param maxValue the wheel max value
     * @param format   the format string
     */
    public NumericWheelAdapter(Context context, int minValue, int maxValue, String format) {
        super(context);

        this.minValue = minValue;
        this.maxValue = maxValue;
        this.format = format;
        this.isNeedAddZero =false;
        setTextColor(context.getResources().getColor(R.color.black));
    }

    /**
     * Same as the four-argument constructor, but lets rows below 10 be zero-padded.
     */
    public NumericWheelAdapter(Context context, int minValue, int maxValue, String format, boolean isNeedAddZero) {
        super(context);

        this.minValue = minValue;
        this.maxValue = maxValue;
        this.format = format;
        this.isNeedAddZero =isNeedAddZero;
        setTextColor(context.getResources().getColor(R.color.black));
    }

    /**
     * Row text for minValue + index; e.g. min 1, index 4 gives 5, or "05" when isNeedAddZero is
     * set. Out-of-range indexes return null.
     */
    @Override
    public CharSequence getItemText(int index) {
        if (index >= 0 && index < getItemsCount()) {
            String text ;
            int value = minValue + index;
            if(!TextUtils.isEmpty(format)) {
                text = String.format(format, value);
            }else {
                text = Integer.toString(value);
            }
            // Pads single digits to two characters, e.g. 7 becomes "07"; values 10 and above are
            // unchanged.
            if (isNeedAddZero&&value<10)
                text = "0"+text;
            return text;
        }
        return null;
    }

    /**
     * Numeric value of a row; an index outside the range returns 1 rather than failing.
     */
    public int getItemValue(int index) {
        if (index >= 0 && index < getItemsCount()) {
            return minValue + index;
        }
        return 1;
    }

    @Override
    public int getItemsCount() {
        // Both bounds are inclusive, e.g. 0 to 9 gives 10 rows; maxValue below minValue gives a
        // count of zero or less.
        return maxValue - minValue + 1;
    }

    public int getMinValue() {
        return minValue;
    }

    public int getMaxValue() {
        return maxValue;
    }
}
