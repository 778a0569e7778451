/*
 * Part of the stand-in for the MPAndroidChart library, which no registry here serves: the names of
 * the animation curves. The stand-in does not animate.
 */
package com.github.mikephil.charting.animation;

public class Easing {

    public enum EasingOption {
        Linear, EaseOutQuad, EaseInOutSine
    }
}
