/*
 * Part of the stand-in for the MPAndroidChart library, which no registry here serves: a line data
 * set as the chart reads it.
 */
package com.github.mikephil.charting.interfaces.datasets;

import com.github.mikephil.charting.data.Entry;

import java.util.List;

public interface ILineDataSet {
    List<Entry> getValues();

    /**
     * The colour the line is drawn in.
     */
    int getColor();
}
