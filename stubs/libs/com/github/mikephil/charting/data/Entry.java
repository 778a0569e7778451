/*
 * Part of the stand-in for the MPAndroidChart library, which no registry here serves: one point.
 * The app's form of the library adds the show flag, which marks a real reading.
 */
package com.github.mikephil.charting.data;

public class Entry {
    private final float x;
    private final float y;
    private final boolean show;

    public Entry(float x, float y, boolean show) {
        this.x = x;
        this.y = y;
        this.show = show;
    }

    public float getX() {
        return x;
    }

    public float getY() {
        return y;
    }

    public boolean getShow() {
        return show;
    }
}
