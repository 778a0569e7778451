/*
 * Connects the six annotated view fields of a chart list row holder to the views inside that row,
 * and lets them be released again. The constructor looks each field up by its layout id, checks
 * its type and assigns it to the holder. unbind then clears those fields once.
 */
package com.meldavia.housesense.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.CardView;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.meldavia.housesense.R;
import com.github.mikephil.charting.charts.LineChart;

public class ChartListAdapter$CharItemViewHolder_ViewBinding implements Unbinder {
  /**
   * Holder whose fields were filled; set to null by unbind so that a second unbind can be
   * detected.
   */
  private ChartListAdapter.CharItemViewHolder target;

  @UiThread
  public ChartListAdapter$CharItemViewHolder_ViewBinding(ChartListAdapter.CharItemViewHolder target,
      View source) {
    this.target = target;

    // Each lookup throws if the id is missing from the row or the view has another type. The
    // quoted field name goes into that error message.
    target.titleLabel = Utils.findRequiredViewAsType(source, R.id.title_label, "field 'titleLabel'", TextView.class);
    target.cardView = Utils.findRequiredViewAsType(source, R.id.cardView, "field 'cardView'", CardView.class);
    target.valueStatus = Utils.findRequiredViewAsType(source, R.id.value_status, "field 'valueStatus'", TextView.class);
    target.deviceType = Utils.findRequiredViewAsType(source, R.id.device_type, "field 'deviceType'", TextView.class);
    target.titleRl = Utils.findRequiredViewAsType(source, R.id.title_rl, "field 'titleRl'", RelativeLayout.class);
    target.mChart = Utils.findRequiredViewAsType(source, R.id.mChart, "field 'mChart'", LineChart.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ChartListAdapter.CharItemViewHolder target = this.target;
    // Calling unbind a second time fails here instead of passing silently.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.titleLabel = null;
    target.cardView = null;
    target.valueStatus = null;
    target.deviceType = null;
    target.titleRl = null;
    target.mChart = null;
  }
}
