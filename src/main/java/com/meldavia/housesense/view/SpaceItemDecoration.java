/*
 * RecyclerView decoration that gives every item the same inset of width pixels on all four sides.
 * Neighbouring items therefore sit 2 × width apart, and the outer items sit width from the list's
 * edge. For example, width 8 gives 16 px between items and 8 px at the edges.
 */
package com.meldavia.housesense.view;

import android.graphics.Rect;
import android.support.v7.widget.RecyclerView;
import android.view.View;

/**
 * <p/>
 * Title: 定义默认的 item decoration <BR>
 * </P>
 */

public class SpaceItemDecoration extends RecyclerView.ItemDecoration {

    private int width;


    private int colum;

    public SpaceItemDecoration(int colum, int width) {
        this.width = width;
        this.colum = colum;
    }

    /**
     * Used when no column count is given, which passes 0 for it.
     */
    public SpaceItemDecoration(int width) {
        this(0, width);
    }

    @Override
    public void getItemOffsets(Rect outRect, int itemPosition, RecyclerView parent) {
        // This older overload gives the same inset as the view-based one below.
        outRect.set(width, width, width, width);
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        int itemCount = parent.getAdapter().getItemCount();
        int position = ((RecyclerView.LayoutParams) view.getLayoutParams()).getViewLayoutPosition();
        // The inset is the same whatever the item's position or the adapter's item count.
        outRect.set(width, width, width, width);
    }
}
