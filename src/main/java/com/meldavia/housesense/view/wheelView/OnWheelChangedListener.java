package com.meldavia.housesense.view.wheelView;

/**
 * Interface for wheel values change listeners
 */

public interface OnWheelChangedListener {
    /**
     * Callback method to be invoked when current item changed
     *
     * @param wheel     the wheel view whose state has changed
     * @param oldValue  the old value of current item
     * @param newValue  the new value of current item
     */
    void onChanged(NumericWheelView wheel, int oldValue, int newValue);
}
