/*
 * Part of the stand-in for the MPAndroidChart library, which no registry here serves: the legend of
 * the data sets. The stand-in draws none, so it keeps the setting.
 */
package com.github.mikephil.charting.components;

public class Legend {
    private boolean enabled = true;

    public void setEnabled(boolean enabled) {
        this.enabled = enabled;
    }
}
