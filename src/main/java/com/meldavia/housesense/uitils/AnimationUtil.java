package com.meldavia.housesense.uitils;

import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;

/**
 * Slides for the rotating name on the home page's bottom card.
 */
public class AnimationUtil {
    private static final long DURATION = 500;

    /**
     * From its place up by its own height.
     */
    public static Animation moveToViewTop() {
        return slide(0f, -1f);
    }

    /**
     * From below back into its place.
     */
    public static Animation moveToViewLocation() {
        return slide(1f, 0f);
    }

    private static Animation slide(float fromY, float toY) {
        TranslateAnimation animation = new TranslateAnimation(Animation.RELATIVE_TO_SELF, 0f,
                Animation.RELATIVE_TO_SELF, 0f, Animation.RELATIVE_TO_SELF, fromY,
                Animation.RELATIVE_TO_SELF, toY);
        animation.setDuration(DURATION);
        return animation;
    }
}
