/*
 * Wires the four header and list views of a PlaceSelectActivity into its fields through Butter
 * Knife lookups that throw if a view id is absent or of the wrong type, and clears them on unbind.
 * The one-argument constructor searches the activity's decor view.
 */
package com.meldavia.housesense.ui.BindDevice;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.meldavia.housesense.R;

public class PlaceSelectActivity_ViewBinding implements Unbinder {
  private PlaceSelectActivity target;

  @UiThread
  public PlaceSelectActivity_ViewBinding(PlaceSelectActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public PlaceSelectActivity_ViewBinding(PlaceSelectActivity target, View source) {
    this.target = target;

    target.leftBtn = Utils.findRequiredViewAsType(source, R.id.left_btn, "field 'leftBtn'", ImageView.class);
    target.titleSub = Utils.findRequiredViewAsType(source, R.id.title_sub, "field 'titleSub'", TextView.class);
    target.rightBtn = Utils.findRequiredViewAsType(source, R.id.right_btn, "field 'rightBtn'", ImageView.class);
    target.imageList = Utils.findRequiredViewAsType(source, R.id.image_list, "field 'imageList'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    PlaceSelectActivity target = this.target;
    // Nulling target first makes unbind a one-time call: a second call throws instead of clearing
    // fields of an already released activity.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.leftBtn = null;
    target.titleSub = null;
    target.rightBtn = null;
    target.imageList = null;
  }
}
