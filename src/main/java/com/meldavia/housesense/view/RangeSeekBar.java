package com.meldavia.housesense.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

/**
 * Slider with two thumbs on one track: the left value and the right value, kept at least
 * reserve apart. Dragging a thumb reports both values to the listener.
 */
public class RangeSeekBar extends View {

    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final float radius;
    private float min = 0;
    private float max = 100;
    private float reserve;
    private int cells;
    private float left = 0;
    private float right = 100;
    private boolean draggingLeft;
    private OnRangeChangedListener listener;

    public RangeSeekBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        radius = 12 * getResources().getDisplayMetrics().density;
    }

    /**
     * The range from min to max, the least gap between the two values, and the number of equal
     * steps the range is cut into (1 or less for no steps).
     */
    public void setRules(float min, float max, float reserve, int cells) {
        this.min = min;
        this.max = max;
        this.reserve = reserve;
        this.cells = cells;
        setValue(left, right);
    }

    /**
     * Sets both values, kept inside the range and reserve apart; the listener hears it as not from
     * the user.
     */
    public void setValue(float leftValue, float rightValue) {
        left = Math.max(min, Math.min(leftValue, max - reserve));
        right = Math.min(max, Math.max(rightValue, left + reserve));
        changed(false);
    }

    public void setOnRangeChangedListener(OnRangeChangedListener listener) {
        this.listener = listener;
    }

    private void changed(boolean fromUser) {
        invalidate();
        if (listener != null) {
            listener.onRangeChanged(this, left, right, fromUser);
        }
    }

    private float toX(float value) {
        return radius + (value - min) / (max - min) * (getWidth() - 2 * radius);
    }

    private float toValue(float x) {
        float value = min + (x - radius) / (getWidth() - 2 * radius) * (max - min);
        if (cells > 1) {
            float step = (max - min) / cells;
            value = min + Math.round((value - min) / step) * step;
        }
        return value;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        setMeasuredDimension(getDefaultSize(getSuggestedMinimumWidth(), widthMeasureSpec),
                resolveSize((int) (radius * 3), heightMeasureSpec));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float y = getHeight() / 2f;
        paint.setStrokeWidth(radius / 3);
        paint.setColor(0xFFD5D5D5);
        canvas.drawLine(radius, y, getWidth() - radius, y, paint);
        paint.setColor(0xFF2E9E6A);
        canvas.drawLine(toX(left), y, toX(right), y, paint);
        for (float x : new float[]{toX(left), toX(right)}) {
            paint.setStyle(Paint.Style.FILL);
            paint.setColor(0xFFFFFFFF);
            canvas.drawCircle(x, y, radius - 2, paint);
            paint.setStyle(Paint.Style.STROKE);
            paint.setStrokeWidth(2);
            paint.setColor(0xFF2E9E6A);
            canvas.drawCircle(x, y, radius - 2, paint);
            paint.setStyle(Paint.Style.FILL);
            paint.setStrokeWidth(radius / 3);
        }
    }

    /**
     * The thumb nearer the touch follows the finger; at the same place the left thumb moves left
     * and the right one moves right.
     */
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        float x = event.getX();
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                float toLeft = Math.abs(x - toX(left));
                float toRight = Math.abs(x - toX(right));
                draggingLeft = toLeft < toRight || toLeft == toRight && x < toX(left);
                getParent().requestDisallowInterceptTouchEvent(true);
                // fall through
            case MotionEvent.ACTION_MOVE:
                float value = toValue(x);
                if (draggingLeft) {
                    left = Math.max(min, Math.min(value, right - reserve));
                } else {
                    right = Math.min(max, Math.max(value, left + reserve));
                }
                changed(true);
                return true;
            default:
                return true;
        }
    }

    public interface OnRangeChangedListener {
        void onRangeChanged(RangeSeekBar view, float leftValue, float rightValue, boolean isFromUser);
    }
}
