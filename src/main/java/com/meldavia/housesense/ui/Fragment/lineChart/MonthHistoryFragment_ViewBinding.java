/*
 * Binds MonthHistoryFragment's four view fields to views found by id in the inflated layout, and
 * unbind clears them again; each instance serves one bind and unbind cycle.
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

public class MonthHistoryFragment_ViewBinding implements Unbinder {
  private MonthHistoryFragment target;

  @UiThread
  public MonthHistoryFragment_ViewBinding(MonthHistoryFragment target, View source) {
    this.target = target;

    // Each lookup throws if the id is missing or the view has another type, and names the field in
    // the message.
    target.typeName = Utils.findRequiredViewAsType(source, R.id.type_name, "field 'typeName'", TextView.class);
    target.mChart = Utils.findRequiredViewAsType(source, R.id.mChart, "field 'mChart'", LineChart.class);
    target.deviceName = Utils.findRequiredViewAsType(source, R.id.device_name, "field 'deviceName'", TextView.class);
    target.typeUnit = Utils.findRequiredViewAsType(source, R.id.type_unit, "field 'typeUnit'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MonthHistoryFragment target = this.target;
    // A second unbind throws, because the first one already cleared the target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.typeName = null;
    target.mChart = null;
    target.deviceName = null;
    target.typeUnit = null;
  }
}
