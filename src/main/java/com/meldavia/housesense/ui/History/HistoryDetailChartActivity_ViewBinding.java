/*
 * Wires HistoryDetailChartActivity's annotated fields to layout views and forwards taps on the
 * back icon and the title text to onViewClicked. The constructor resolves every required view
 * under source and throws if an id is missing or has the wrong type. It keeps the two clickable
 * views so that unbind can remove their listeners. unbind nulls the activity's view fields and
 * throws if it is called a second time.
 */
package com.meldavia.housesense.ui.History;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.meldavia.housesense.R;

import info.hoang8f.android.segmented.SegmentedGroup;

public class HistoryDetailChartActivity_ViewBinding implements Unbinder {
  /**
   * Non-null from construction until the first unbind; unbind uses null as its already-cleared
   * marker.
   */
  private HistoryDetailChartActivity target;

  /**
   * Held only so unbind can detach the listener set in the constructor.
   */
  private View backSubView;

  private View titleTvView;

  @UiThread
  public HistoryDetailChartActivity_ViewBinding(HistoryDetailChartActivity target) {
    // Searches from the window's decor view, so the content view must already be set when this
    // runs.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public HistoryDetailChartActivity_ViewBinding(final HistoryDetailChartActivity target,
      View source) {
    this.target = target;

    View view;
    // Fetched as a plain View first because it is both cast into a field and given a click
    // listener.
    view = Utils.findRequiredView(source, R.id.back_sub, "field 'backSub' and method 'onViewClicked'");
    target.backSub = Utils.castView(view, R.id.back_sub, "field 'backSub'", ImageView.class);
    backSubView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The title text doubles as a button: its taps reach onViewClicked, which opens the date
    // picker.
    view = Utils.findRequiredView(source, R.id.title_tv, "field 'titleTv' and method 'onViewClicked'");
    target.titleTv = Utils.castView(view, R.id.title_tv, "field 'titleTv'", TextView.class);
    titleTvView = view;
    // Debounced like the back icon, so a quick double tap on the title does not open two pickers.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The remaining views are only assigned to fields and get no listeners.
    target.dayBtn = Utils.findRequiredViewAsType(source, R.id.day_btn, "field 'dayBtn'", RadioButton.class);
    target.weekBtn = Utils.findRequiredViewAsType(source, R.id.week_btn, "field 'weekBtn'", RadioButton.class);
    target.monthBtn = Utils.findRequiredViewAsType(source, R.id.month_btn, "field 'monthBtn'", RadioButton.class);
    target.segmenteGroup = Utils.findRequiredViewAsType(source, R.id.segmente_group, "field 'segmenteGroup'", SegmentedGroup.class);
    target.titleBar = Utils.findRequiredViewAsType(source, R.id.title_bar, "field 'titleBar'", LinearLayout.class);
    target.contentLayout = Utils.findRequiredViewAsType(source, R.id.contentLayout, "field 'contentLayout'", FrameLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    HistoryDetailChartActivity target = this.target;
    // A second unbind finds target already null and throws here, before touching any fields.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.backSub = null;
    target.titleTv = null;
    target.dayBtn = null;
    target.weekBtn = null;
    target.monthBtn = null;
    target.segmenteGroup = null;
    target.titleBar = null;
    target.contentLayout = null;

    // Only these two views were given listeners, so only they are cleared here.
    backSubView.setOnClickListener(null);
    backSubView = null;
    titleTvView.setOnClickListener(null);
    titleTvView = null;
  }
}
