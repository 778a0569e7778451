/*
 * A ButterKnife view binder for WeekHistoryFragment. The constructor finds the four views by id in
 * the inflated layout and stores them in the fragment's fields. unbind sets those fields back to
 * null and may run only once per binder.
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

public class WeekHistoryFragment_ViewBinding implements Unbinder {
  private WeekHistoryFragment target;

  @UiThread
  public WeekHistoryFragment_ViewBinding(WeekHistoryFragment target, View source) {
    this.target = target;

    // Each lookup is required. A missing id or a view of the wrong type throws at bind time, with
    // the field name in the message.
    target.typeName = Utils.findRequiredViewAsType(source, R.id.type_name, "field 'typeName'", TextView.class);
    target.mChart = Utils.findRequiredViewAsType(source, R.id.mChart, "field 'mChart'", LineChart.class);
    target.deviceName = Utils.findRequiredViewAsType(source, R.id.device_name, "field 'deviceName'", TextView.class);
    target.typeUnit = Utils.findRequiredViewAsType(source, R.id.type_unit, "field 'typeUnit'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    WeekHistoryFragment target = this.target;
    // A second unbind throws, because target was cleared by the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.typeName = null;
    target.mChart = null;
    target.deviceName = null;
    target.typeUnit = null;
  }
}
