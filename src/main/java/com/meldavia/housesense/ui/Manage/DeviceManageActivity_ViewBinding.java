/*
 * Connects the ten bound fields of DeviceManageActivity to views in its layout. Only the back
 * button's container gets a click listener, which calls the no-argument onViewClicked. unbind
 * clears the fields and that one listener, and may run only once.
 */
package com.meldavia.housesense.ui.Manage;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.meldavia.housesense.R;

public class DeviceManageActivity_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind. The null value marks the binding as already released.
   */
  private DeviceManageActivity target;

  /**
   * The only clickable view, kept so unbind can remove its listener.
   */
  private View leftFlView;

  @UiThread
  public DeviceManageActivity_ViewBinding(DeviceManageActivity target) {
    // Looks views up from the window's decor view, which needs the content view to be set first.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public DeviceManageActivity_ViewBinding(final DeviceManageActivity target, View source) {
    this.target = target;

    View view;
    target.leftBtn = Utils.findRequiredViewAsType(source, R.id.left_btn, "field 'leftBtn'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.left_fl, "field 'leftFl' and method 'onViewClicked'");
    target.leftFl = Utils.castView(view, R.id.left_fl, "field 'leftFl'", FrameLayout.class);
    leftFlView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // The handler takes no view argument because this screen has a single click target.
        target.onViewClicked();
      }
    });
    target.titleSub = Utils.findRequiredViewAsType(source, R.id.title_sub, "field 'titleSub'", TextView.class);
    target.rightBtn = Utils.findRequiredViewAsType(source, R.id.right_btn, "field 'rightBtn'", ImageView.class);
    // right_fl is bound only as a field and gets no listener.
    target.rightFl = Utils.findRequiredViewAsType(source, R.id.right_fl, "field 'rightFl'", FrameLayout.class);
    target.listView = Utils.findRequiredViewAsType(source, R.id.list_view, "field 'listView'", RecyclerView.class);
    target.notDeviceTv = Utils.findRequiredViewAsType(source, R.id.not_device_tv, "field 'notDeviceTv'", TextView.class);
    target.errorImg = Utils.findRequiredViewAsType(source, R.id.error_img, "field 'errorImg'", ImageView.class);
    target.errorTv = Utils.findRequiredViewAsType(source, R.id.error_tv, "field 'errorTv'", TextView.class);
    target.errorLl = Utils.findRequiredViewAsType(source, R.id.error_ll, "field 'errorLl'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    DeviceManageActivity target = this.target;
    // A second unbind throws instead of clearing twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.leftBtn = null;
    target.leftFl = null;
    target.titleSub = null;
    target.rightBtn = null;
    target.rightFl = null;
    target.listView = null;
    target.notDeviceTv = null;
    target.errorImg = null;
    target.errorTv = null;
    target.errorLl = null;

    // Removing the listener stops the view from holding a reference to the activity.
    leftFlView.setOnClickListener(null);
    leftFlView = null;
  }
}
