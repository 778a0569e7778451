package com.meldavia.housesense.view.wheelView.view;

import android.content.Context;
import android.support.annotation.NonNull;
import android.util.AttributeSet;

import com.meldavia.housesense.view.loopView.LoopView;

import java.util.ArrayList;
import java.util.List;

/**
 * Looping text wheel for the pickers in this package: colours and text size are set from code,
 * and every listener added hears the item and position each time a scroll settles.
 */
public class WheelView extends LoopView {

    private final List<OnLoopScrollListener> scrollListeners = new ArrayList<>();

    public WheelView(Context context) {
        super(context);
    }

    public WheelView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * Same as setCurrentPosition: an index outside the items, such as -1, is ignored.
     */
    public void setInitialPosition(int position) {
        setCurrentPosition(position);
    }

    public void setLineColor(int color) {
        lineColor = color;
        invalidate();
    }

    public void setContentTextColor(int color) {
        contentTextColor = color;
        invalidate();
    }

    public void setOverflowTextColor(int color) {
        overflowTextColor = color;
        invalidate();
    }

    /**
     * Size of the text in pixels; the rows grow with it.
     */
    @Override
    public void setTextSize(float size) {
        super.setTextSize(size);
    }

    /**
     * Listeners run in the order they were added.
     */
    public void addOnLoopScrollListener(OnLoopScrollListener listener) {
        scrollListeners.add(listener);
    }

    @Override
    protected void onScrollFinished(int index) {
        super.onScrollFinished(index);
        for (OnLoopScrollListener listener : scrollListeners) {
            listener.onLoopScrollFinish(items.get(index), index);
        }
    }

    public interface OnLoopScrollListener {
        void onLoopScrollFinish(@NonNull Object item, int position);
    }
}
