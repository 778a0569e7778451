/*
 * Connects BindDeviceActivity to its layout through ButterKnife. The constructor looks up each
 * annotated view under the source view and stores it in the activity's field. It also attaches
 * click listeners that forward the left and search buttons to onViewClicked. unbind reverses this
 * by clearing every field and removing both listeners, and it may run only once per binding.
 */
package com.meldavia.housesense.ui.BindDevice;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.meldavia.housesense.R;
import com.meldavia.housesense.view.RippleImageView;

public class BindDeviceActivity_ViewBinding implements Unbinder {
  /**
   * Becomes null after unbind, so a second unbind finds it null and throws.
   */
  private BindDeviceActivity target;

  /**
   * Left button view, kept only so unbind can detach its click listener.
   */
  private View view2131230941;

  /**
   * Search button view, kept so unbind can detach its click listener.
   */
  private View view2131231091;

  @UiThread
  public BindDeviceActivity_ViewBinding(BindDeviceActivity target) {
    // Uses the window's decor view, so the activity's content layout must already be set when this
    // runs.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public BindDeviceActivity_ViewBinding(final BindDeviceActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws if the layout lacks this id, so a missing or renamed view fails at
    // bind time instead of surfacing later as a null field.
    view = Utils.findRequiredView(source, R.id.left_btn, "field 'leftBtn' and method 'onViewClicked'");
    target.leftBtn = Utils.castView(view, R.id.left_btn, "field 'leftBtn'", ImageView.class);
    view2131230941 = view;
    // The debouncing listener ignores further taps until the current click has been handled, so a
    // quick double tap does not start two scans or two back navigations.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // findRequiredViewAsType also checks the view's class and throws when it does not match the
    // declared field type.
    target.titleSub = Utils.findRequiredViewAsType(source, R.id.title_sub, "field 'titleSub'", TextView.class);
    target.rightBtn = Utils.findRequiredViewAsType(source, R.id.right_btn, "field 'rightBtn'", ImageView.class);
    target.hintTitleOne = Utils.findRequiredViewAsType(source, R.id.hint_title_one, "field 'hintTitleOne'", TextView.class);
    target.hintTitleTwo = Utils.findRequiredViewAsType(source, R.id.hint_title_two, "field 'hintTitleTwo'", TextView.class);
    target.searchRl = Utils.findRequiredViewAsType(source, R.id.search_rl, "field 'searchRl'", RelativeLayout.class);
    target.deviceList = Utils.findRequiredViewAsType(source, R.id.device_list, "field 'deviceList'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.search_btn, "field 'searchBtn' and method 'onViewClicked'");
    target.searchBtn = Utils.castView(view, R.id.search_btn, "field 'searchBtn'", Button.class);
    view2131231091 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.foundDeviceSv = Utils.findRequiredViewAsType(source, R.id.found_device_sv, "field 'foundDeviceSv'", ScrollView.class);
    target.buttonLl = Utils.findRequiredViewAsType(source, R.id.button_ll, "field 'buttonLl'", LinearLayout.class);
    target.bindErrorHint = Utils.findRequiredViewAsType(source, R.id.bind_error_hint, "field 'bindErrorHint'", TextView.class);
    target.errorImg = Utils.findRequiredViewAsType(source, R.id.error_img, "field 'errorImg'", ImageView.class);
    target.bindErrorRl = Utils.findRequiredViewAsType(source, R.id.bind_error_rl, "field 'bindErrorRl'", RelativeLayout.class);
    target.rippleView = Utils.findRequiredViewAsType(source, R.id.ripple_view, "field 'rippleView'", RippleImageView.class);
    target.buttonTv = Utils.findRequiredViewAsType(source, R.id.button_tv, "field 'buttonTv'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    BindDeviceActivity target = this.target;
    // Guards against a second unbind on the same binding.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.leftBtn = null;
    target.titleSub = null;
    target.rightBtn = null;
    target.hintTitleOne = null;
    target.hintTitleTwo = null;
    target.searchRl = null;
    target.deviceList = null;
    target.searchBtn = null;
    target.foundDeviceSv = null;
    target.buttonLl = null;
    target.bindErrorHint = null;
    target.errorImg = null;
    target.bindErrorRl = null;
    target.rippleView = null;
    target.buttonTv = null;

    // Removing the listeners drops the views' references to the activity held by the forwarding
    // callbacks.
    view2131230941.setOnClickListener(null);
    view2131230941 = null;
    view2131231091.setOnClickListener(null);
    view2131231091 = null;
  }
}
