/*
 * Fills AlarmActivity's title-bar, label and content-container fields from views under a root and
 * attaches four debounced click listeners, each passing the tapped view to the same handler.
 * left_fl1 is the only clickable view without a field, so leftFl1View is its only handle. Lookups
 * run in order, and the first missing or mistyped id aborts construction. unbind, called once
 * afterwards, nulls the eight fields and removes every listener.
 */
package com.meldavia.housesense.ui.Manage;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.meldavia.housesense.R;

/**
 * Binds the AlarmActivity fields. alarm_btn, alarm_history, left_fl and left_fl1 all go to
 * onViewClicked(View).
 */
public class AlarmActivity_ViewBinding implements Unbinder {
  private AlarmActivity target;

  private View leftFlView;

  /**
   * There is one saved view per listener; these outlive the nulling of the activity's fields, so
   * unbind can still reach them.
   */
  private View alarmBtnView;

  private View alarmHistoryView;

  private View leftFl1View;

  @UiThread
  public AlarmActivity_ViewBinding(AlarmActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public AlarmActivity_ViewBinding(final AlarmActivity target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.left_fl, "field 'leftFl' and method 'onViewClicked'");
    target.leftFl = Utils.castView(view, R.id.left_fl, "field 'leftFl'", FrameLayout.class);
    leftFlView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.leftBtn = Utils.findRequiredViewAsType(source, R.id.left_btn, "field 'leftBtn'", ImageView.class);
    target.titleSub = Utils.findRequiredViewAsType(source, R.id.title_sub, "field 'titleSub'", TextView.class);
    // right_btn must be a TextView in this layout, or the typed lookup throws.
    target.rightBtn = Utils.findRequiredViewAsType(source, R.id.right_btn, "field 'rightBtn'", TextView.class);
    // right_fl is stored without a listener, so taps on it do not reach onViewClicked through this
    // binding.
    target.rightFl = Utils.findRequiredViewAsType(source, R.id.right_fl, "field 'rightFl'", FrameLayout.class);
    view = Utils.findRequiredView(source, R.id.alarm_btn, "field 'alarmBtn' and method 'onViewClicked'");
    target.alarmBtn = Utils.castView(view, R.id.alarm_btn, "field 'alarmBtn'", TextView.class);
    alarmBtnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.alarm_history, "field 'alarmHistory' and method 'onViewClicked'");
    target.alarmHistory = Utils.castView(view, R.id.alarm_history, "field 'alarmHistory'", TextView.class);
    alarmHistoryView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.contentLayout = Utils.findRequiredViewAsType(source, R.id.contentLayout, "field 'contentLayout'", LinearLayout.class);
    // The description names only the method, so a missing left_fl1 fails with a message about
    // onViewClicked.
    view = Utils.findRequiredView(source, R.id.left_fl1, "method 'onViewClicked'");
    leftFl1View = view;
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
    AlarmActivity target = this.target;
    // A second unbind throws here, since the first one cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.leftFl = null;
    target.leftBtn = null;
    target.titleSub = null;
    target.rightBtn = null;
    target.rightFl = null;
    target.alarmBtn = null;
    target.alarmHistory = null;
    target.contentLayout = null;

    // Each saved view drops its listener, which captures the activity, so after unbind the views
    // no longer hold it.
    leftFlView.setOnClickListener(null);
    leftFlView = null;
    alarmBtnView.setOnClickListener(null);
    alarmBtnView = null;
    alarmHistoryView.setOnClickListener(null);
    alarmHistoryView = null;
    leftFl1View.setOnClickListener(null);
    leftFl1View = null;
  }
}
