/*
 * Single-method callback that receives the index of a selected wheel item.
 */
package com.meldavia.housesense.view.loopView;

public interface OnItemSelectedListener {
    void onItemSelected(int index);
}
