/*
 * Connects the fragment's four view fields to views in the inflated layout, and clears them again
 * on unbind. Each id is looked up as required with its expected type.
 */
package com.meldavia.housesense.ui.Fragment.lineChart;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.meldavia.housesense.R;
import com.github.mikephil.charting.charts.LineChart;

public class DayHistoryFragment_ViewBinding implements Unbinder {
  private DayHistoryFragment target;

  @UiThread
  public DayHistoryFragment_ViewBinding(DayHistoryFragment target, View source) {
    this.target = target;

    target.typeName = Utils.findRequiredViewAsType(source, R.id.type_name, "field 'typeName'", TextView.class);
    target.mChart = Utils.findRequiredViewAsType(source, R.id.mChart, "field 'mChart'", LineChart.class);
    target.deviceName = Utils.findRequiredViewAsType(source, R.id.device_name, "field 'deviceName'", TextView.class);
    target.typeUnit = Utils.findRequiredViewAsType(source, R.id.type_unit, "field 'typeUnit'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    DayHistoryFragment target = this.target;
    // A null target means unbind has already run, so a second call fails here instead of silently
    // doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.typeName = null;
    target.mChart = null;
    target.deviceName = null;
    target.typeUnit = null;
  }
}
