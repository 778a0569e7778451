package com.meldavia.housesense.view.loopView;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.MotionEvent;
import android.view.VelocityTracker;
import android.view.View;
import android.view.animation.DecelerateInterpolator;

import java.util.ArrayList;
import java.util.List;

/**
 * Wheel of text items: a drag scrolls it, a release settles on the item nearest the middle and
 * reports that item's index to the listener. It wraps around past either end unless setNotLoop
 * is called.
 */
public class LoopView extends View {

    protected int contentTextColor = 0xFF343434;
    protected int overflowTextColor = 0xFFAFAFAF;
    protected int lineColor = 0xFFD5D5D5;
    protected float textSize;
    protected float itemHeight;
    private final Paint textPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint linePaint = new Paint();
    protected List<String> items = new ArrayList<>();
    private int selected;
    private boolean loop = true;
    private int visibleCount = 5;
    private float offset;
    private float lastY;
    private VelocityTracker tracker;
    private ValueAnimator settle;
    private OnItemSelectedListener listener;

    public LoopView(Context context) {
        this(context, null);
    }

    public LoopView(Context context, AttributeSet attrs) {
        super(context, attrs);
        textPaint.setTextAlign(Paint.Align.CENTER);
        setTextSize(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 18, getResources().getDisplayMetrics()));
    }

    /**
     * Keeps the list by reference; the selection stays where it was, moved back into range.
     */
    public void setItems(List<String> items) {
        this.items = items;
        selected = Math.max(0, Math.min(selected, itemCount() - 1));
        invalidate();
    }

    /**
     * Shows that item in the middle without calling the listener; an index outside the list is
     * ignored.
     */
    public void setCurrentPosition(int position) {
        if (position >= 0 && position < itemCount()) {
            selected = position;
            offset = 0;
            invalidate();
        }
    }

    public void setNotLoop() {
        loop = false;
        invalidate();
    }

    /**
     * Rows the wheel is tall when its height wraps its content; an even count is raised by one so
     * that the selected row sits in the middle.
     */
    public void setItemsVisibleCount(int count) {
        visibleCount = count | 1;
        requestLayout();
    }

    public void setListener(OnItemSelectedListener listener) {
        this.listener = listener;
    }

    public int getSelectedItem() {
        return selected;
    }

    protected void setLoop(boolean loop) {
        this.loop = loop;
        invalidate();
    }

    protected void setTextSize(float size) {
        textSize = size;
        itemHeight = size * 2.2f;
        requestLayout();
        invalidate();
    }

    protected int itemCount() {
        return items.size();
    }

    /**
     * Draws one row centred on centerY; the middle row is drawn in the content colour.
     */
    protected void drawItem(Canvas canvas, int index, float centerY, boolean middle) {
        textPaint.setTextSize(textSize);
        textPaint.setColor(middle ? contentTextColor : overflowTextColor);
        Paint.FontMetrics metrics = textPaint.getFontMetrics();
        float baseline = centerY - (metrics.ascent + metrics.descent) / 2;
        canvas.drawText(items.get(index), getWidth() / 2f, baseline, textPaint);
    }

    protected void onScrollStarted() {
    }

    /**
     * Called when a scroll by the user has settled.
     */
    protected void onScrollFinished(int index) {
        if (listener != null) {
            listener.onItemSelected(index);
        }
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        setMeasuredDimension(getDefaultSize(getSuggestedMinimumWidth(), widthMeasureSpec),
                resolveSize((int) (itemHeight * visibleCount), heightMeasureSpec));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        int count = itemCount();
        float middle = getHeight() / 2f;
        int rows = (int) (middle / itemHeight) + 1;
        for (int i = -rows; i <= rows && count > 0; i++) {
            int index = selected + i;
            if (loop) {
                index = ((index % count) + count) % count;
            } else if (index < 0 || index >= count) {
                continue;
            }
            float centerY = middle + i * itemHeight + offset;
            drawItem(canvas, index, centerY, Math.abs(centerY - middle) < itemHeight / 2);
        }
        linePaint.setColor(lineColor);
        canvas.drawLine(0, middle - itemHeight / 2, getWidth(), middle - itemHeight / 2, linePaint);
        canvas.drawLine(0, middle + itemHeight / 2, getWidth(), middle + itemHeight / 2, linePaint);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (itemCount() == 0) {
            return false;
        }
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                if (settle != null) {
                    settle.cancel();
                }
                tracker = VelocityTracker.obtain();
                lastY = event.getY();
                getParent().requestDisallowInterceptTouchEvent(true);
                onScrollStarted();
                break;
            case MotionEvent.ACTION_MOVE:
                scrollRows(event.getY() - lastY);
                lastY = event.getY();
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                tracker.addMovement(event);
                tracker.computeCurrentVelocity(1000);
                settle(tracker.getYVelocity() * 0.2f);
                tracker.recycle();
                return true;
        }
        tracker.addMovement(event);
        return true;
    }

    /**
     * Moves the rows by dy pixels; the selection follows the row that passes the middle. Without
     * looping the first and last items cannot be dragged past the middle.
     */
    private void scrollRows(float dy) {
        int count = itemCount();
        offset += dy;
        while (offset > itemHeight / 2 && (loop || selected > 0)) {
            selected = (selected - 1 + count) % count;
            offset -= itemHeight;
        }
        while (offset < -itemHeight / 2 && (loop || selected < count - 1)) {
            selected = (selected + 1) % count;
            offset += itemHeight;
        }
        if (!loop && (selected == 0 && offset > 0 || selected == count - 1 && offset < 0)) {
            offset = 0;
        }
        invalidate();
    }

    /**
     * Runs on by the fling distance, rounded so that a row ends in the middle, then reports it.
     */
    private void settle(float fling) {
        float distance = Math.round((offset + fling) / itemHeight) * itemHeight - offset;
        settle = ValueAnimator.ofFloat(0, distance);
        settle.setDuration((long) Math.min(800, 150 + Math.abs(distance) / itemHeight * 40));
        settle.setInterpolator(new DecelerateInterpolator());
        final float[] done = {0};
        settle.addUpdateListener(animation -> {
            float value = (float) animation.getAnimatedValue();
            scrollRows(value - done[0]);
            done[0] = value;
        });
        settle.addListener(new AnimatorListenerAdapter() {
            private boolean cancelled;

            @Override
            public void onAnimationCancel(Animator animation) {
                cancelled = true;
            }

            @Override
            public void onAnimationEnd(Animator animation) {
                if (!cancelled) {
                    offset = 0;
                    invalidate();
                    onScrollFinished(selected);
                }
            }
        });
        settle.start();
    }
}
