/*
 * Connects SettingActivity's annotated fields to views in its layout and routes clicks on four
 * containers to onViewClicked. The constructor looks up each view, casts it to the field's type
 * and stores it into the activity. For each container it also installs a DebouncingOnClickListener
 * and keeps the view in its own field so unbind can detach that listener later. unbind reverses
 * all of this and may run only once per binding.
 */
package com.meldavia.housesense.ui.Manage;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.meldavia.housesense.R;

public class SettingActivity_ViewBinding implements Unbinder {
  /**
   * Set by the constructor and nulled by unbind; a null value marks the bindings as already
   * cleared.
   */
  private SettingActivity target;

  /**
   * The four view fields hold the left_fl, right_fl, master_temperature_rl and master_pressure_rl
   * containers, in that order, so unbind can remove their click listeners.
   */
  private View view2131230944;

  private View view2131231066;

  private View view2131230977;

  private View view2131230973;

  @UiThread
  public SettingActivity_ViewBinding(SettingActivity target) {
    // With no source given, lookups search the activity's whole decor view, so the activity's
    // layout must already be in place when this runs.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SettingActivity_ViewBinding(final SettingActivity target, View source) {
    this.target = target;

    View view;
    // A required lookup throws IllegalStateException naming the quoted field when the id is absent
    // or has another type, so a layout that drops a view fails here rather than later in initView.
    target.leftBtn = Utils.findRequiredViewAsType(source, R.id.left_btn, "field 'leftBtn'", ImageView.class);
    // The lookup and the cast are split because the same view is also needed untyped, for the
    // listener field and for setOnClickListener.
    view = Utils.findRequiredView(source, R.id.left_fl, "field 'leftFl' and method 'onViewClicked'");
    target.leftFl = Utils.castView(view, R.id.left_fl, "field 'leftFl'", FrameLayout.class);
    view2131230944 = view;
    // The listener forwards the tapped view to onViewClicked, which switches on its id;
    // DebouncingOnClickListener ignores a rapid second click, so a double tap does not run the
    // handler twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.titleSub = Utils.findRequiredViewAsType(source, R.id.title_sub, "field 'titleSub'", TextView.class);
    target.rightBtn = Utils.findRequiredViewAsType(source, R.id.right_btn, "field 'rightBtn'", TextView.class);
    view = Utils.findRequiredView(source, R.id.right_fl, "field 'rightFl' and method 'onViewClicked'");
    target.rightFl = Utils.castView(view, R.id.right_fl, "field 'rightFl'", FrameLayout.class);
    view2131231066 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.masterHint = Utils.findRequiredViewAsType(source, R.id.master_hint, "field 'masterHint'", TextView.class);
    target.masterTemperatureLable = Utils.findRequiredViewAsType(source, R.id.master_temperature_lable, "field 'masterTemperatureLable'", TextView.class);
    target.masterTemperatureValue = Utils.findRequiredViewAsType(source, R.id.master_temperature_value, "field 'masterTemperatureValue'", TextView.class);
    target.masterTemperatureEnterIv = Utils.findRequiredViewAsType(source, R.id.master_temperature_enter_iv, "field 'masterTemperatureEnterIv'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.master_temperature_rl, "field 'masterTemperatureRl' and method 'onViewClicked'");
    target.masterTemperatureRl = Utils.castView(view, R.id.master_temperature_rl, "field 'masterTemperatureRl'", RelativeLayout.class);
    view2131230977 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.masterPressureLable = Utils.findRequiredViewAsType(source, R.id.master_pressure_lable, "field 'masterPressureLable'", TextView.class);
    target.masterPressureValue = Utils.findRequiredViewAsType(source, R.id.master_pressure_value, "field 'masterPressureValue'", TextView.class);
    target.masterPressureEnterIv = Utils.findRequiredViewAsType(source, R.id.master_pressure_enter_iv, "field 'masterPressureEnterIv'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.master_pressure_rl, "field 'masterPressureRl' and method 'onViewClicked'");
    target.masterPressureRl = Utils.castView(view, R.id.master_pressure_rl, "field 'masterPressureRl'", RelativeLayout.class);
    view2131230973 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    SettingActivity target = this.target;
    // A second call finds target null and throws instead of silently nulling fields that are
    // already cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the fields so that the guard above fires on any repeated call.
    this.target = null;

    target.leftBtn = null;
    target.leftFl = null;
    target.titleSub = null;
    target.rightBtn = null;
    target.rightFl = null;
    target.masterHint = null;
    target.masterTemperatureLable = null;
    target.masterTemperatureValue = null;
    target.masterTemperatureEnterIv = null;
    target.masterTemperatureRl = null;
    target.masterPressureLable = null;
    target.masterPressureValue = null;
    target.masterPressureEnterIv = null;
    target.masterPressureRl = null;

    // Each listener is removed before its view reference is dropped, since the view still holds
    // the anonymous listener, which in turn holds the activity.
    view2131230944.setOnClickListener(null);
    view2131230944 = null;
    view2131231066.setOnClickListener(null);
    view2131231066 = null;
    view2131230977.setOnClickListener(null);
    view2131230977 = null;
    view2131230973.setOnClickListener(null);
    view2131230973 = null;
  }
}
