/*
 * Wires MainActivity's title bar, subtitle, drawer_layout container, two button images, content
 * frame and the left_fl and right_fl frames to views under a root. Taps on left_fl and right_fl go
 * to onViewClicked(View), which receives the tapped view so one handler can serve both. unbind
 * must follow the constructor exactly once: it nulls the eight fields, then removes both
 * listeners.
 */
package com.meldavia.housesense.ui;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.Toolbar;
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
 * Binds the MainActivity fields. left_fl and right_fl both go to onViewClicked(View).
 */
public class MainActivity_ViewBinding implements Unbinder {
  private MainActivity target;

  private View leftFlView;

  private View rightFlView;

  @UiThread
  public MainActivity_ViewBinding(MainActivity target) {
    // Uses the window's decor view as the root, so it must run after setContentView.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MainActivity_ViewBinding(final MainActivity target, View source) {
    this.target = target;

    View view;
    target.titleBar = Utils.findRequiredViewAsType(source, R.id.titleBar, "field 'titleBar'", Toolbar.class);
    target.titleSub = Utils.findRequiredViewAsType(source, R.id.title_sub, "field 'titleSub'", TextView.class);
    target.drawerLayout = Utils.findRequiredViewAsType(source, R.id.drawer_layout, "field 'drawerLayout'", LinearLayout.class);
    // left_btn and right_btn get no listener here; through this binding, only left_fl and right_fl
    // are clickable.
    target.leftBtn = Utils.findRequiredViewAsType(source, R.id.left_btn, "field 'leftBtn'", ImageView.class);
    target.rightBtn = Utils.findRequiredViewAsType(source, R.id.right_btn, "field 'rightBtn'", ImageView.class);
    target.contentLayout = Utils.findRequiredViewAsType(source, R.id.contentLayout, "field 'contentLayout'", FrameLayout.class);
    view = Utils.findRequiredView(source, R.id.left_fl, "field 'leftFl' and method 'onViewClicked'");
    target.leftFl = Utils.castView(view, R.id.left_fl, "field 'leftFl'", FrameLayout.class);
    leftFlView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // view is reused for the second frame; leftFlView already holds the first, so unbind can still
    // reach it.
    view = Utils.findRequiredView(source, R.id.right_fl, "field 'rightFl' and method 'onViewClicked'");
    target.rightFl = Utils.castView(view, R.id.right_fl, "field 'rightFl'", FrameLayout.class);
    rightFlView = view;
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
    MainActivity target = this.target;
    // A repeat call throws rather than passing silently.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.titleBar = null;
    target.titleSub = null;
    target.drawerLayout = null;
    target.leftBtn = null;
    target.rightBtn = null;
    target.contentLayout = null;
    target.leftFl = null;
    target.rightFl = null;

    // Listeners are removed last, through the saved references, because leftFl and rightFl are
    // already null.
    leftFlView.setOnClickListener(null);
    leftFlView = null;
    rightFlView.setOnClickListener(null);
    rightFlView = null;
  }
}
