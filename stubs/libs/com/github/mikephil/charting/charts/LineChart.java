/*
 * Stand-in for the MPAndroidChart library (the v3.0 API, with an Entry that carries a show flag),
 * which no registry here serves. A renderer, so a plain one: the line chart keeps the data sets it
 * is given and draws each as a polyline in its colour over the chart's area, scaled between the
 * data's min and max, or the no-data text when it has no points. It draws no axes, labels, fills
 * or marker, and does not zoom, drag or highlight.
 */
package com.github.mikephil.charting.charts;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Path;
import android.util.AttributeSet;

import com.github.mikephil.charting.components.XAxis;
import com.github.mikephil.charting.components.YAxis;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.data.LineData;
import com.github.mikephil.charting.interfaces.datasets.ILineDataSet;

public class LineChart extends Chart {
    private final YAxis axisLeft = new YAxis();
    private final YAxis axisRight = new YAxis();
    private final XAxis xAxis = new XAxis();
    private final Paint linePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private LineData data;
    private boolean scaleXEnabled = true;
    private boolean scaleYEnabled = true;
    private boolean dragEnabled = true;
    private boolean doubleTapToZoomEnabled = true;
    private boolean drawBorders;

    public LineChart(Context context) {
        this(context, null);
    }

    public LineChart(Context context, AttributeSet attrs) {
        super(context, attrs);
        linePaint.setStyle(Paint.Style.STROKE);
        linePaint.setStrokeWidth(2 * getResources().getDisplayMetrics().density);
    }

    public YAxis getAxisLeft() {
        return axisLeft;
    }

    public YAxis getAxisRight() {
        return axisRight;
    }

    public XAxis getXAxis() {
        return xAxis;
    }

    public void setData(LineData data) {
        this.data = data;
        invalidate();
    }

    public LineData getData() {
        return data;
    }

    /**
     * Removes the data, so that the no-data text shows.
     */
    public void clear() {
        data = null;
        invalidate();
    }

    public void notifyDataSetChanged() {
        invalidate();
    }

    /**
     * Resets any zoom and drag.
     */
    public void fitScreen() {
        getViewPortHandler().refresh(new Matrix(), this, true);
    }

    public void setScaleEnabled(boolean enabled) {
        scaleXEnabled = enabled;
        scaleYEnabled = enabled;
    }

    public void setScaleYEnabled(boolean enabled) {
        scaleYEnabled = enabled;
    }

    public void setDragEnabled(boolean enabled) {
        dragEnabled = enabled;
    }

    public void setDoubleTapToZoomEnabled(boolean enabled) {
        doubleTapToZoomEnabled = enabled;
    }

    public void setDrawBorders(boolean enabled) {
        drawBorders = enabled;
    }

    /**
     * Only entries whose show flag is set count as points: they set the range and are joined.
     */
    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        float xMin = Float.MAX_VALUE, xMax = -Float.MAX_VALUE, yMin = Float.MAX_VALUE, yMax = -Float.MAX_VALUE;
        int count = data == null ? 0 : data.getDataSetCount();
        for (int i = 0; i < count; i++) {
            for (Entry entry : data.getDataSetByIndex(i).getValues()) {
                if (entry.getShow()) {
                    xMin = Math.min(xMin, entry.getX());
                    xMax = Math.max(xMax, entry.getX());
                    yMin = Math.min(yMin, entry.getY());
                    yMax = Math.max(yMax, entry.getY());
                }
            }
        }
        if (xMin > xMax) {
            drawNoDataText(canvas);
            return;
        }
        float inset = linePaint.getStrokeWidth();
        float left = getPaddingLeft() + inset;
        float bottom = getHeight() - getPaddingBottom() - inset;
        float width = getWidth() - getPaddingRight() - inset - left;
        float height = bottom - getPaddingTop() - inset;
        float xRange = xMax > xMin ? xMax - xMin : 1;
        float yRange = yMax > yMin ? yMax - yMin : 1;
        for (int i = 0; i < count; i++) {
            ILineDataSet dataSet = data.getDataSetByIndex(i);
            Path path = new Path();
            boolean first = true;
            for (Entry entry : dataSet.getValues()) {
                if (entry.getShow()) {
                    float x = left + (entry.getX() - xMin) / xRange * width;
                    float y = bottom - (entry.getY() - yMin) / yRange * height;
                    if (first) {
                        path.moveTo(x, y);
                        first = false;
                    } else {
                        path.lineTo(x, y);
                    }
                }
            }
            linePaint.setColor(dataSet.getColor());
            canvas.drawPath(path, linePaint);
        }
    }
}
