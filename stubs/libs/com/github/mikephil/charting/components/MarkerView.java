/*
 * Part of the stand-in for the MPAndroidChart library, which no registry here serves: the view
 * shown over a highlighted point, built from a layout of the app.
 */
package com.github.mikephil.charting.components;

import android.content.Context;
import android.view.LayoutInflater;
import android.widget.RelativeLayout;

import com.github.mikephil.charting.charts.Chart;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.highlight.Highlight;
import com.github.mikephil.charting.utils.MPPointF;

public class MarkerView extends RelativeLayout {
    private Chart chartView;

    /**
     * Inflates layoutResource into this view.
     */
    public MarkerView(Context context, int layoutResource) {
        super(context);
        LayoutInflater.from(context).inflate(layoutResource, this);
    }

    /**
     * Measures and lays out the marker with its current content; subclasses fill in their texts
     * first.
     */
    public void refreshContent(Entry e, Highlight highlight) {
        int unspecified = MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED);
        measure(unspecified, unspecified);
        layout(0, 0, getMeasuredWidth(), getMeasuredHeight());
    }

    /**
     * Where the marker's top left corner lies from the point; here, on it.
     */
    public MPPointF getOffset() {
        return new MPPointF(0, 0);
    }

    /**
     * The chart whose bounds the marker stays inside.
     */
    public void setChartView(Chart chart) {
        chartView = chart;
    }
}
