/*
 * Connects each bound field of DeviceDetailActivity to its view in the layout and sends clicks on
 * seven rows to the activity's onViewClicked. The constructor looks up every view by id, fills the
 * activity's fields and keeps the clickable views so they can be found again later. unbind nulls
 * the fields, removes the listeners and may be called only once.
 */
package com.meldavia.housesense.ui.Manage;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.meldavia.housesense.R;

public class DeviceDetailActivity_ViewBinding implements Unbinder {
  /**
   * Cleared by unbind. A null value marks the binding as already released.
   */
  private DeviceDetailActivity target;

  /**
   * These clickable-view references are kept only so unbind can detach their listeners.
   */
  private View leftFlView;

  private View rightFlView;

  private View environmentRlView;

  private View placeRlView;

  private View cleanRlView;

  private View deviceSetRlView;

  private View unbindRlView;

  @UiThread
  public DeviceDetailActivity_ViewBinding(DeviceDetailActivity target) {
    // Uses the window's decor view as the root. Every id is therefore looked up across the whole
    // window, so the content view must already be set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public DeviceDetailActivity_ViewBinding(final DeviceDetailActivity target, View source) {
    this.target = target;

    View view;
    // Throws if the id is missing or the view has another type. The quoted description names the
    // field in that error.
    target.leftBtn = Utils.findRequiredViewAsType(source, R.id.left_btn, "field 'leftBtn'", ImageView.class);
    // Each clickable view is looked up once and then cast. The same View fills the field, is
    // stored for unbind and receives the listener.
    view = Utils.findRequiredView(source, R.id.left_fl, "field 'leftFl' and method 'onViewClicked'");
    target.leftFl = Utils.castView(view, R.id.left_fl, "field 'leftFl'", FrameLayout.class);
    leftFlView = view;
    // The debouncing listener drops rapid repeat taps, so one tap does not start two actions.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // Passes the clicked view on, so the activity can switch on its id.
        target.onViewClicked(p0);
      }
    });
    target.titleSub = Utils.findRequiredViewAsType(source, R.id.title_sub, "field 'titleSub'", TextView.class);
    target.rightBtn = Utils.findRequiredViewAsType(source, R.id.right_btn, "field 'rightBtn'", TextView.class);
    view = Utils.findRequiredView(source, R.id.right_fl, "field 'rightFl' and method 'onViewClicked'");
    target.rightFl = Utils.castView(view, R.id.right_fl, "field 'rightFl'", FrameLayout.class);
    rightFlView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.placeAddress = Utils.findRequiredViewAsType(source, R.id.place_address, "field 'placeAddress'", TextView.class);
    target.environmentLable = Utils.findRequiredViewAsType(source, R.id.environment_lable, "field 'environmentLable'", TextView.class);
    target.environmentValue = Utils.findRequiredViewAsType(source, R.id.environment_value, "field 'environmentValue'", TextView.class);
    target.enterIv = Utils.findRequiredViewAsType(source, R.id.enter_iv, "field 'enterIv'", ImageView.class);
    // environment_rl gets a listener just like the other rows and calls the same shared handler.
    view = Utils.findRequiredView(source, R.id.environment_rl, "field 'environmentRl' and method 'onViewClicked'");
    target.environmentRl = Utils.castView(view, R.id.environment_rl, "field 'environmentRl'", RelativeLayout.class);
    environmentRlView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.placeLable = Utils.findRequiredViewAsType(source, R.id.place_lable, "field 'placeLable'", TextView.class);
    target.placeValue = Utils.findRequiredViewAsType(source, R.id.place_value, "field 'placeValue'", TextView.class);
    target.placeEnterIv = Utils.findRequiredViewAsType(source, R.id.place_enter_iv, "field 'placeEnterIv'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.place_rl, "field 'placeRl' and method 'onViewClicked'");
    target.placeRl = Utils.castView(view, R.id.place_rl, "field 'placeRl'", RelativeLayout.class);
    placeRlView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.cleanLable = Utils.findRequiredViewAsType(source, R.id.clean_lable, "field 'cleanLable'", TextView.class);
    target.cleanEnterIv = Utils.findRequiredViewAsType(source, R.id.clean_enter_iv, "field 'cleanEnterIv'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.clean_rl, "field 'cleanRl' and method 'onViewClicked'");
    target.cleanRl = Utils.castView(view, R.id.clean_rl, "field 'cleanRl'", RelativeLayout.class);
    cleanRlView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.deviceSetTime = Utils.findRequiredViewAsType(source, R.id.device_set_time, "field 'deviceSetTime'", TextView.class);
    target.deviceSetIv = Utils.findRequiredViewAsType(source, R.id.device_set_iv, "field 'deviceSetIv'", ImageView.class);
    // The sync row is wired the same way. Its click reaches the case that starts the presenter's
    // time sync.
    view = Utils.findRequiredView(source, R.id.device_set_rl, "field 'deviceSetRl' and method 'onViewClicked'");
    target.deviceSetRl = Utils.castView(view, R.id.device_set_rl, "field 'deviceSetRl'", RelativeLayout.class);
    deviceSetRlView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.unbindLable = Utils.findRequiredViewAsType(source, R.id.unbind_lable, "field 'unbindLable'", TextView.class);
    target.unbindIv = Utils.findRequiredViewAsType(source, R.id.unbind_iv, "field 'unbindIv'", ImageView.class);
    // The unbind row is the last clickable view. Its click opens the delete confirmation in the
    // activity.
    view = Utils.findRequiredView(source, R.id.unbind_rl, "field 'unbindRl' and method 'onViewClicked'");
    target.unbindRl = Utils.castView(view, R.id.unbind_rl, "field 'unbindRl'", RelativeLayout.class);
    unbindRlView = view;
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
    DeviceDetailActivity target = this.target;
    // Calling unbind a second time fails here instead of clearing again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clears every bound field so the activity no longer holds references to its views.
    target.leftBtn = null;
    target.leftFl = null;
    target.titleSub = null;
    target.rightBtn = null;
    target.rightFl = null;
    target.placeAddress = null;
    target.environmentLable = null;
    target.environmentValue = null;
    target.enterIv = null;
    target.environmentRl = null;
    target.placeLable = null;
    target.placeValue = null;
    target.placeEnterIv = null;
    target.placeRl = null;
    target.cleanLable = null;
    target.cleanEnterIv = null;
    target.cleanRl = null;
    target.deviceSetTime = null;
    target.deviceSetIv = null;
    target.deviceSetRl = null;
    target.unbindLable = null;
    target.unbindIv = null;
    target.unbindRl = null;

    // Removing the listeners stops the views from holding listener objects that reference the
    // activity.
    leftFlView.setOnClickListener(null);
    leftFlView = null;
    rightFlView.setOnClickListener(null);
    rightFlView = null;
    environmentRlView.setOnClickListener(null);
    environmentRlView = null;
    placeRlView.setOnClickListener(null);
    placeRlView = null;
    cleanRlView.setOnClickListener(null);
    cleanRlView = null;
    deviceSetRlView.setOnClickListener(null);
    deviceSetRlView = null;
    unbindRlView.setOnClickListener(null);
    unbindRlView = null;
  }
}
