/*
 * Connects DayAndMonthSelectActivity's annotated fields to views in its layout and routes clicks
 * on the two title-bar frames to onViewClicked. The constructor looks up each required view under
 * source and fails if one is missing or has the wrong type. It keeps the two clickable views so
 * that unbind can detach their listeners. unbind nulls the activity's view fields, and a second
 * call throws.
 */
package com.meldavia.housesense.ui.History;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.meldavia.housesense.R;
import com.meldavia.housesense.view.wheelView.view.DatePickerWheelView;

public class DayAndMonthSelectActivity_ViewBinding implements Unbinder {
  /**
   * Activity being bound; unbind sets it to null, and that null is how a repeated unbind is
   * detected.
   */
  private DayAndMonthSelectActivity target;

  /**
   * Held only so unbind can clear the click listener that the constructor set.
   */
  private View leftFlView;

  private View rightFlView;

  @UiThread
  public DayAndMonthSelectActivity_ViewBinding(DayAndMonthSelectActivity target) {
    // Searches from the window's decor view, so the layout must already be set on the activity
    // when this runs.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public DayAndMonthSelectActivity_ViewBinding(final DayAndMonthSelectActivity target,
      View source) {
    this.target = target;

    View view;
    target.leftBtn = Utils.findRequiredViewAsType(source, R.id.left_btn, "field 'leftBtn'", ImageView.class);
    // This view is both stored in a field and given a click listener, so it is fetched as a plain
    // View first and cast separately.
    view = Utils.findRequiredView(source, R.id.left_fl, "field 'leftFl' and method 'onViewClicked'");
    target.leftFl = Utils.castView(view, R.id.left_fl, "field 'leftFl'", FrameLayout.class);
    leftFlView = view;
    // The debouncing listener filters out rapid repeat taps before handing the view to
    // onViewClicked, so one quick double tap returns only one result.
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
    rightFlView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.timeValue = Utils.findRequiredViewAsType(source, R.id.time_value, "field 'timeValue'", TextView.class);
    target.dataPicker = Utils.findRequiredViewAsType(source, R.id.data_picker, "field 'dataPicker'", DatePickerWheelView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    DayAndMonthSelectActivity target = this.target;
    // Because target is cleared on the first call, a second call fails here instead of writing to
    // fields that are already cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.leftBtn = null;
    target.leftFl = null;
    target.titleSub = null;
    target.rightBtn = null;
    target.rightFl = null;
    target.timeValue = null;
    target.dataPicker = null;

    // Removing the listeners stops these views from holding the anonymous listeners, which
    // reference the activity.
    leftFlView.setOnClickListener(null);
    leftFlView = null;
    rightFlView.setOnClickListener(null);
    rightFlView = null;
  }
}
