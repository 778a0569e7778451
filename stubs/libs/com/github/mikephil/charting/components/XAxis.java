/*
 * Part of the stand-in for the MPAndroidChart library, which no registry here serves: the axis
 * along the entries' x values.
 */
package com.github.mikephil.charting.components;

public class XAxis extends AxisBase {
    private XAxisPosition position;
    private boolean avoidFirstLastClipping;

    public void setPosition(XAxisPosition position) {
        this.position = position;
    }

    public void setAvoidFirstLastClipping(boolean enabled) {
        avoidFirstLastClipping = enabled;
    }

    /**
     * Where the axis lies.
     */
    public enum XAxisPosition {
        BOTTOM
    }
}
