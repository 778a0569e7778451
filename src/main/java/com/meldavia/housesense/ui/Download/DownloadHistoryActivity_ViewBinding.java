/*
 * Looks up the activity's recycler view, back image and subtitle under a root view, stores them in
 * the activity's fields, and sends taps on left_btn to onViewClicked(View) with the tapped view.
 * The constructor does every lookup at once. unbind later nulls those fields and removes the
 * listener, and must run once, after construction.
 */
package com.meldavia.housesense.ui.Download;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.meldavia.housesense.R;

/**
 * Binds the DownloadHistoryActivity fields. Only left_btn gets a click handler.
 */
public class DownloadHistoryActivity_ViewBinding implements Unbinder {
  private DownloadHistoryActivity target;

  private View leftBtnView;

  @UiThread
  public DownloadHistoryActivity_ViewBinding(DownloadHistoryActivity target) {
    // With no root given, the window's decor view is searched, so setContentView must already have
    // run or the required lookups throw.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public DownloadHistoryActivity_ViewBinding(final DownloadHistoryActivity target, View source) {
    this.target = target;

    View view;
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'mRecyclerView'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.left_btn, "field 'leftBtn' and method 'onViewClicked'");
    target.leftBtn = Utils.castView(view, R.id.left_btn, "field 'leftBtn'", ImageView.class);
    // Kept so unbind can still remove the listener after the activity's leftBtn field has been
    // nulled.
    leftBtnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.titleSub = Utils.findRequiredViewAsType(source, R.id.title_sub, "field 'titleSub'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    DownloadHistoryActivity target = this.target;
    // target is null only after an earlier unbind, so a repeat call fails here instead of clearing
    // views twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRecyclerView = null;
    target.leftBtn = null;
    target.titleSub = null;

    leftBtnView.setOnClickListener(null);
    leftBtnView = null;
  }
}
