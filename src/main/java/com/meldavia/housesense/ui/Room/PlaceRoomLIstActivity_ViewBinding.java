/*
 * Binds views from a layout to fields of a PlaceRoomLIstActivity and wires one click handler. The
 * constructor finds each required view by id under a source view, casts it to its expected type
 * and stores it on the target. The left_fl frame also gets a debounced listener that forwards
 * clicks to target.onViewClicked. unbind nulls those fields and detaches the listener. It may run
 * only once: a second call throws.
 */
package com.meldavia.housesense.ui.Room;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.meldavia.housesense.R;

public class PlaceRoomLIstActivity_ViewBinding implements Unbinder {
  private PlaceRoomLIstActivity target;

  /**
   * The left frame is kept here only so that unbind can remove its click listener after the target
   * fields are cleared.
   */
  private View leftFlView;


  @UiThread
  public PlaceRoomLIstActivity_ViewBinding(PlaceRoomLIstActivity target) {
    // The window's decor view is the lookup root, so any view in the activity's window can be
    // found.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public PlaceRoomLIstActivity_ViewBinding(final PlaceRoomLIstActivity target, View source) {
    this.target = target;

    target.leftBtn = Utils.findRequiredViewAsType(source, R.id.left_btn, "field 'leftBtn'", ImageView.class);
    target.titleSub = Utils.findRequiredViewAsType(source, R.id.title_sub, "field 'titleSub'", TextView.class);
    target.rightBtn = Utils.findRequiredViewAsType(source, R.id.right_btn, "field 'rightBtn'", ImageView.class);
    target.imageList = Utils.findRequiredViewAsType(source, R.id.image_list, "field 'imageList'", RecyclerView.class);
    // This view is fetched untyped first because the same instance is both cast into leftFl and
    // given the click listener.
    View view = Utils.findRequiredView(source, R.id.left_fl, "field 'leftFl' and method 'onViewClicked'");
    target.leftFl = Utils.castView(view, R.id.left_fl, "field 'leftFl'", FrameLayout.class);
    leftFlView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.rightFl = Utils.findRequiredViewAsType(source, R.id.right_fl, "field 'rightFl'", FrameLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    PlaceRoomLIstActivity target = this.target;
    // A null target means unbind already ran. Calling it twice throws instead of silently doing
    // nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.leftBtn = null;
    target.titleSub = null;
    target.rightBtn = null;
    target.imageList = null;
    target.leftFl = null;
    target.rightFl = null;

    leftFlView.setOnClickListener(null);
    leftFlView = null;

  }
}
