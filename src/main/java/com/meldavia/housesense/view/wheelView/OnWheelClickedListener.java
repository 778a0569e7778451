package com.meldavia.housesense.view.wheelView;

/**
 * Interface for wheel item click listener
 */
public interface OnWheelClickedListener {
    /**
     * Callback method to be invoked when wheel item clicked
     *
     * @param wheel     the wheel view
     * @param itemIndex the item index
     */
    void onItemClicked(NumericWheelView wheel, int itemIndex);
}
