/*
 * Wires DataDownloadActivity to its layout in the Butter Knife style. The constructor finds each
 * view by id under a root, casts it to its field's type and stores it in the activity. The six
 * clickable views also get debouncing listeners that all call the same onViewClicked, which must
 * tell them apart by the view passed in. unbind then clears the ten fields and detaches the six
 * listeners, and it may run only once.
 */
package com.meldavia.housesense.ui.Download;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.meldavia.housesense.R;

/**
 * Binds the DataDownloadActivity fields. left_btn, right_btn, room_rl, start_time_rl, end_time_rl
 * and tv_download all go to onViewClicked(View).
 */
public class DataDownloadActivity_ViewBinding implements Unbinder {
  private DataDownloadActivity target;

  /**
   * Each clickable view is also kept here as a plain View, so unbind can still reach it after
   * nulling the activity's field.
   */
  private View leftBtnView;

  private View rightBtnView;

  private View roomRlView;

  private View startTimeRlView;

  private View endTimeRlView;

  private View downloadTvView;

  @UiThread
  public DataDownloadActivity_ViewBinding(DataDownloadActivity target) {
    // The decor view is the root, so every id in the activity's window can be found.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public DataDownloadActivity_ViewBinding(final DataDownloadActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws if the id is absent, and the description string names the field and
    // method in that error.
    view = Utils.findRequiredView(source, R.id.left_btn, "field 'leftBtn' and method 'onViewClicked'");
    target.leftBtn = Utils.castView(view, R.id.left_btn, "field 'leftBtn'", ImageView.class);
    leftBtnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.titleSub = Utils.findRequiredViewAsType(source, R.id.title_sub, "field 'titleSub'", TextView.class);
    view = Utils.findRequiredView(source, R.id.right_btn, "field 'rightBtn' and method 'onViewClicked'");
    // Here right_btn must be a TextView in the layout; castView throws if the view it finds has
    // another type.
    target.rightBtn = Utils.castView(view, R.id.right_btn, "field 'rightBtn'", TextView.class);
    rightBtnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // Views bound only as fields, like this label, get no listener and need no extra reference.
    target.roomTv = Utils.findRequiredViewAsType(source, R.id.room_tv, "field 'roomTv'", TextView.class);
    view = Utils.findRequiredView(source, R.id.room_rl, "field 'roomRl' and method 'onViewClicked'");
    target.roomRl = Utils.castView(view, R.id.room_rl, "field 'roomRl'", RelativeLayout.class);
    roomRlView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.startTimeTv = Utils.findRequiredViewAsType(source, R.id.start_time_tv, "field 'startTimeTv'", TextView.class);
    view = Utils.findRequiredView(source, R.id.start_time_rl, "field 'startTimeRl' and method 'onViewClicked'");
    target.startTimeRl = Utils.castView(view, R.id.start_time_rl, "field 'startTimeRl'", RelativeLayout.class);
    startTimeRlView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.endTimeTv = Utils.findRequiredViewAsType(source, R.id.end_time_tv, "field 'endTimeTv'", TextView.class);
    view = Utils.findRequiredView(source, R.id.end_time_rl, "field 'endTimeRl' and method 'onViewClicked'");
    target.endTimeRl = Utils.castView(view, R.id.end_time_rl, "field 'endTimeRl'", RelativeLayout.class);
    endTimeRlView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_download, "field 'downloadTv' and method 'onViewClicked'");
    target.downloadTv = Utils.castView(view, R.id.tv_download, "field 'downloadTv'", TextView.class);
    downloadTvView = view;
    // The debouncing listener drops clicks that arrive before it re-enables itself on the main
    // thread, which guards the download action against double taps.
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
    DataDownloadActivity target = this.target;
    // Calling unbind again after the first time throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The target is cleared before the fields, so a failure midway still leaves this binder marked
    // as unbound.
    this.target = null;

    target.leftBtn = null;
    target.titleSub = null;
    target.rightBtn = null;
    target.roomTv = null;
    target.roomRl = null;
    target.startTimeTv = null;
    target.startTimeRl = null;
    target.endTimeTv = null;
    target.endTimeRl = null;
    target.downloadTv = null;

    // Detaching the listeners removes their hold on the activity, which each anonymous listener
    // captured.
    leftBtnView.setOnClickListener(null);
    leftBtnView = null;
    rightBtnView.setOnClickListener(null);
    rightBtnView = null;
    roomRlView.setOnClickListener(null);
    roomRlView = null;
    startTimeRlView.setOnClickListener(null);
    startTimeRlView = null;
    endTimeRlView.setOnClickListener(null);
    endTimeRlView = null;
    downloadTvView.setOnClickListener(null);
    downloadTvView = null;
  }
}
