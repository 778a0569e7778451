/*
 * Binds DefaultImageSelectActivity's four views from its layout and clears them again in unbind.
 * Every lookup is required and throws IllegalStateException when the id is missing or has another
 * type. No click listeners are set, so tapping left_btn or right_btn runs no handler from here.
 */
package com.meldavia.housesense.ui.Room;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.meldavia.housesense.R;

public class DefaultImageSelectActivity_ViewBinding implements Unbinder {
  private DefaultImageSelectActivity target;

  @UiThread
  public DefaultImageSelectActivity_ViewBinding(DefaultImageSelectActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public DefaultImageSelectActivity_ViewBinding(DefaultImageSelectActivity target, View source) {
    this.target = target;

    target.leftBtn = Utils.findRequiredViewAsType(source, R.id.left_btn, "field 'leftBtn'", ImageView.class);
    target.titleSub = Utils.findRequiredViewAsType(source, R.id.title_sub, "field 'titleSub'", TextView.class);
    target.rightBtn = Utils.findRequiredViewAsType(source, R.id.right_btn, "field 'rightBtn'", ImageView.class);
    target.imageList = Utils.findRequiredViewAsType(source, R.id.image_list, "field 'imageList'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    DefaultImageSelectActivity target = this.target;
    // Nulling target before the fields makes a second unbind throw.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.leftBtn = null;
    target.titleSub = null;
    target.rightBtn = null;
    target.imageList = null;
  }
}
