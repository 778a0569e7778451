/*
 * Supplies the adapter with holders and layouts for each view type, plus package-private hooks
 * whose defaults give a single view type and map counts and positions one to one.
 */
package com.meldavia.housesense.adapter.common;

import android.view.View;

public abstract class BaseRecycleViewHolderFactory<T> {

    protected abstract BaseRecycleViewHolder<T> createViewHolder(View layoutView, int viewType);


    protected abstract int layoutId(int viewType);

    int viewType(int index) {
        return 0;
    }

    int getItemCount(int orgSize) {
        return orgSize;
    }

    void onViewRecycled() {
    }

    /**
     * Overrides must return an index inside the data list, or the adapter's lookup fails.
     */
    int getPosition(int orgPosition) {
        return orgPosition;
    }


}
