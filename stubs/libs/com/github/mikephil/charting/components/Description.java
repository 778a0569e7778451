/*
 * Part of the stand-in for the MPAndroidChart library, which no registry here serves: the chart's
 * description text. The stand-in draws none, so it keeps the setting.
 */
package com.github.mikephil.charting.components;

public class Description {
    private boolean enabled = true;

    public void setEnabled(boolean enabled) {
        this.enabled = enabled;
    }
}
