package com.meldavia.housesense.view.wheelView;

import android.content.Context;
import android.graphics.Canvas;
import android.util.AttributeSet;
import android.util.SparseArray;
import android.view.View;
import android.view.ViewGroup.LayoutParams;

import com.meldavia.housesense.view.loopView.LoopView;
import com.meldavia.housesense.view.wheelView.adapters.WheelViewAdapter;

import java.util.ArrayList;
import java.util.List;

/**
 * Wheel whose rows are the views of a WheelViewAdapter. It scrolls and settles like LoopView, does
 * not wrap around unless setCyclic(true), and tells its scrolling listeners when a scroll starts
 * and when it has settled.
 */
public class NumericWheelView extends LoopView {

    private final List<OnWheelScrollListener> scrollingListeners = new ArrayList<>();
    private final SparseArray<View> rowViews = new SparseArray<>();
    private WheelViewAdapter viewAdapter;

    public NumericWheelView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setLoop(false);
    }

    /**
     * Row height comes from the adapter's first row; the current item moves back into the new
     * range.
     */
    public void setViewAdapter(WheelViewAdapter adapter) {
        viewAdapter = adapter;
        rowViews.clear();
        if (adapter.getItemsCount() > 0) {
            View row = adapter.getItem(0, null, null);
            row.measure(MeasureSpec.UNSPECIFIED, MeasureSpec.UNSPECIFIED);
            itemHeight = row.getMeasuredHeight();
        }
        setCurrentItem(getCurrentItem());
        requestLayout();
    }

    public void setCyclic(boolean cyclic) {
        setLoop(cyclic);
    }

    public void addScrollingListener(OnWheelScrollListener listener) {
        scrollingListeners.add(listener);
    }

    public int getCurrentItem() {
        return getSelectedItem();
    }

    /**
     * Without a callback; an index outside the adapter's range is moved to its nearest end.
     */
    public void setCurrentItem(int index) {
        setCurrentPosition(Math.max(0, Math.min(index, itemCount() - 1)));
    }

    @Override
    protected int itemCount() {
        return viewAdapter == null ? 0 : viewAdapter.getItemsCount();
    }

    /**
     * Lays the adapter's row view out at the row's place and draws it; rows off the middle are
     * faded. Each item's view is kept and offered back to the adapter for reuse.
     */
    @Override
    protected void drawItem(Canvas canvas, int index, float centerY, boolean middle) {
        View row = viewAdapter.getItem(index, rowViews.get(index), null);
        rowViews.put(index, row);
        if (row.getLayoutParams() == null) {
            row.setLayoutParams(new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
        }
        row.measure(MeasureSpec.makeMeasureSpec(getWidth(), MeasureSpec.EXACTLY),
                MeasureSpec.makeMeasureSpec((int) itemHeight, MeasureSpec.EXACTLY));
        row.layout(0, 0, getWidth(), (int) itemHeight);
        float top = centerY - itemHeight / 2;
        canvas.saveLayerAlpha(0, top, getWidth(), top + itemHeight, middle ? 255 : 110);
        canvas.translate(0, top);
        row.draw(canvas);
        canvas.restore();
    }

    @Override
    protected void onScrollStarted() {
        for (OnWheelScrollListener listener : scrollingListeners) {
            listener.onScrollingStarted(this);
        }
    }

    @Override
    protected void onScrollFinished(int index) {
        for (OnWheelScrollListener listener : scrollingListeners) {
            listener.onScrollingFinished(this);
        }
    }
}
