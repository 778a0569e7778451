/*
 * Part of the stand-in for the MPAndroidChart library, which no registry here serves: the chart as
 * a fill formatter is handed it. The stand-in draws no fill, so it asks nothing of it.
 */
package com.github.mikephil.charting.interfaces.dataprovider;

public interface LineDataProvider {
}
