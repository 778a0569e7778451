package com.meldavia.housesense.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.os.SystemClock;
import android.support.v7.widget.AppCompatImageView;
import android.util.AttributeSet;

/**
 * Image with rings that grow out of its middle and fade while the wave animation runs.
 */
public class RippleImageView extends AppCompatImageView {

    private static final int RINGS = 3;
    private static final long PERIOD = 2400;
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private long startTime = -1;

    public RippleImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        paint.setColor(0xFF4682D9);
    }

    /**
     * Starts the rings; a call while they run changes nothing.
     */
    public void startWaveAnimation() {
        if (startTime < 0) {
            startTime = SystemClock.uptimeMillis();
            invalidate();
        }
    }

    public void stopWaveAnimation() {
        startTime = -1;
        invalidate();
    }

    /**
     * Rings are drawn under the image, from a third of the half size out to the edge, and the
     * next frame is asked for while they run.
     */
    @Override
    protected void onDraw(Canvas canvas) {
        if (startTime >= 0) {
            float phase = (SystemClock.uptimeMillis() - startTime) % PERIOD / (float) PERIOD;
            float half = Math.min(getWidth(), getHeight()) / 2f;
            for (int i = 0; i < RINGS; i++) {
                float grown = (phase + (float) i / RINGS) % 1;
                paint.setAlpha((int) (120 * (1 - grown)));
                canvas.drawCircle(getWidth() / 2f, getHeight() / 2f, half / 3 + grown * half * 2 / 3, paint);
            }
            postInvalidateOnAnimation();
        }
        super.onDraw(canvas);
    }
}
