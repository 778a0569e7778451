/*
 * Text view that counts up or down to a percentage by animating a float and showing it rounded,
 * with a percent sign. showNumber starts an ObjectAnimator on the "number" property, which calls
 * setNumber on each frame. When a run ends, its target is remembered so the next run starts from
 * it, and endAnimator resets that start point to zero.
 */
package com.meldavia.housesense.view;

import android.animation.Animator;
import android.animation.ObjectAnimator;
import android.content.Context;
import android.content.res.TypedArray;
import android.support.v7.widget.AppCompatTextView;
import android.util.AttributeSet;
import android.view.animation.AccelerateDecelerateInterpolator;

import com.meldavia.housesense.R;

public class AnimationCountView extends AppCompatTextView {

    private static final int DEFAULT_DURATION = 500;
    private ObjectAnimator objectAnimator;
    private int duration = DEFAULT_DURATION;
    /**
     * Target of the latest showNumber call, not the value currently on screen.
     */
    private float number;
    private AnimationListener listener;
    /**
     * Start value of the next animation, and 0 until a run finishes or after endAnimator.
     */
    private float lastNumber = 0.0f;

    public AnimationCountView(Context context, AttributeSet attrs) {
        super(context, attrs);
        TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.AnimationCountView);
        if (null != typedArray) {
            // Duration comes from the duration attribute, falling back to 500 ms.
            duration = typedArray.getInt(R.styleable.AnimationCountView_duration, DEFAULT_DURATION);
            typedArray.recycle();
        }
    }


    public void setListener(AnimationListener listener) {
        this.listener = listener;
    }


    public void showNumber(float number) {
        this.number = number;
        // The property name "number" makes the animator call setNumber with each interpolated
        // value. Example: after a finished run to 40, showNumber(75) animates from 40 to 75 over
        // the configured duration.
        objectAnimator = ObjectAnimator.ofFloat(this, "number", lastNumber, number);
        objectAnimator.setDuration(duration);
        objectAnimator.setInterpolator(new AccelerateDecelerateInterpolator());
        objectAnimator.addListener(new Animator.AnimatorListener() {
            @Override
            public void onAnimationStart(Animator animation) {

            }

            @Override
            public void onAnimationEnd(Animator animation) {
                lastNumber = AnimationCountView.this.number;
            }

            @Override
            public void onAnimationCancel(Animator animation) {

            }

            @Override
            public void onAnimationRepeat(Animator animation) {

            }
        });
        objectAnimator.start();
    }

    public void endAnimator(){
        lastNumber = 0.0f;
    }


    public float getNumber() {
        return number;
    }

    /**
     * Rounds to the nearest whole number before display, so 74.6 shows as "75%" and 74.4 as "74%".
     */
    public void setNumber(float number) {
        String text = Math.round(number) + "%";
        setText(text);
    }

    public interface AnimationListener {
        void animationEnd();
    }
}
