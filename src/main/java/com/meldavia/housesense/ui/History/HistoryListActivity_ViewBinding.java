/*
 * Binds HistoryListActivity's list, loading spinner and animated count, collapsing-toolbar parts,
 * unit label, header and alarm icon to views under a root, and sends taps on alarm_fl to the
 * no-argument onViewClicked(). The one-argument constructor searches the activity's own window;
 * the two-argument one accepts any root. Every lookup is required, so construction stops at the
 * first absent or mistyped id. unbind, called once, nulls the ten fields and removes the one
 * listener.
 */
package com.meldavia.housesense.ui.History;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.design.widget.AppBarLayout;
import android.support.design.widget.CollapsingToolbarLayout;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.meldavia.housesense.R;
import com.meldavia.housesense.view.AnimationCountView;
import com.tuyenmonkey.mkloader.MKLoader;

/**
 * Binds the HistoryListActivity fields. Only alarm_fl gets a click handler, onViewClicked().
 */
public class HistoryListActivity_ViewBinding implements Unbinder {
  private HistoryListActivity target;

  private View alarmFlView;

  @UiThread
  public HistoryListActivity_ViewBinding(HistoryListActivity target) {
    // The decor view holds the content given to setContentView, so this constructor must run after
    // that call.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public HistoryListActivity_ViewBinding(final HistoryListActivity target, View source) {
    this.target = target;

    View view;
    target.listView = Utils.findRequiredViewAsType(source, R.id.list_view, "field 'listView'", RecyclerView.class);
    target.loadingView = Utils.findRequiredViewAsType(source, R.id.loading_view, "field 'loadingView'", MKLoader.class);
    target.loadingTv = Utils.findRequiredViewAsType(source, R.id.loading_tv, "field 'loadingTv'", AnimationCountView.class);
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.toolbarLayout = Utils.findRequiredViewAsType(source, R.id.toolbar_layout, "field 'toolbarLayout'", CollapsingToolbarLayout.class);
    target.unit = Utils.findRequiredViewAsType(source, R.id.unit, "field 'unit'", TextView.class);
    target.appBar = Utils.findRequiredViewAsType(source, R.id.app_bar, "field 'appBar'", AppBarLayout.class);
    target.headerRl = Utils.findRequiredViewAsType(source, R.id.header_rl, "field 'headerRl'", FrameLayout.class);
    target.alarmIv = Utils.findRequiredViewAsType(source, R.id.alarm_iv, "field 'alarmIv'", ImageView.class);
    // One view object feeds both the field and the listener, and the description names both, so a
    // failed lookup mentions each.
    view = Utils.findRequiredView(source, R.id.alarm_fl, "field 'alarmFl' and method 'onViewClicked'");
    target.alarmFl = Utils.castView(view, R.id.alarm_fl, "field 'alarmFl'", FrameLayout.class);
    alarmFlView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // The handler takes no argument, so the tapped view is not passed on; alarm_fl is the only
        // view routed here.
        target.onViewClicked();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    HistoryListActivity target = this.target;
    // target is null only after an earlier unbind, which makes a repeat call throw.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.listView = null;
    target.loadingView = null;
    target.loadingTv = null;
    target.toolbar = null;
    target.toolbarLayout = null;
    target.unit = null;
    target.appBar = null;
    target.headerRl = null;
    target.alarmIv = null;
    target.alarmFl = null;

    alarmFlView.setOnClickListener(null);
    alarmFlView = null;
  }
}
