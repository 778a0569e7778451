/*
 * Part of the stand-in for the MPAndroidChart library, which no registry here serves: the chart's
 * zoom and drag. The stand-in neither zooms nor drags, so it keeps the matrix it is given.
 */
package com.github.mikephil.charting.utils;

import android.graphics.Matrix;
import android.view.View;

public class ViewPortHandler {
    private final Matrix matrixTouch = new Matrix();

    /**
     * Takes newMatrix as the zoom and drag, and redraws chart when invalidate is set.
     */
    public void refresh(Matrix newMatrix, View chart, boolean invalidate) {
        matrixTouch.set(newMatrix);
        if (invalidate) {
            chart.invalidate();
        }
    }
}
