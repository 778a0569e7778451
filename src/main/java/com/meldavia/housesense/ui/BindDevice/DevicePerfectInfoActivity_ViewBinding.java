/*
 * Wires DevicePerfectInfoActivity to its layout through ButterKnife. The constructor fills each
 * view field from the source view and sends clicks on the place row, the Next button and the left
 * frame to onViewClicked. The left frame has no field and is looked up only to receive its
 * listener. unbind clears all the fields, detaches the three listeners, and throws if it runs a
 * second time.
 */
package com.meldavia.housesense.ui.BindDevice;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.meldavia.housesense.R;

public class DevicePerfectInfoActivity_ViewBinding implements Unbinder {
  private DevicePerfectInfoActivity target;

  /**
   * Place row view, held so unbind can remove its listener.
   */
  private View view2131231043;

  /**
   * Next button view, held so unbind can remove its listener.
   */
  private View view2131231009;

  /**
   * Left frame view. It is the click target for going back, while leftBtn is bound only as a
   * field.
   */
  private View view2131230944;

  @UiThread
  public DevicePerfectInfoActivity_ViewBinding(DevicePerfectInfoActivity target) {
    // Uses the decor view, which contains the content set from the activity's layout.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public DevicePerfectInfoActivity_ViewBinding(final DevicePerfectInfoActivity target, View source) {
    this.target = target;

    View view;
    target.leftBtn = Utils.findRequiredViewAsType(source, R.id.left_btn, "field 'leftBtn'", ImageView.class);
    target.titleSub = Utils.findRequiredViewAsType(source, R.id.title_sub, "field 'titleSub'", TextView.class);
    target.rightBtn = Utils.findRequiredViewAsType(source, R.id.right_btn, "field 'rightBtn'", ImageView.class);
    target.environmentLable = Utils.findRequiredViewAsType(source, R.id.environment_lable, "field 'environmentLable'", TextView.class);
    target.environmentValue = Utils.findRequiredViewAsType(source, R.id.environment_value, "field 'environmentValue'", TextView.class);
    target.enterIv = Utils.findRequiredViewAsType(source, R.id.enter_iv, "field 'enterIv'", ImageView.class);
    target.environmentRl = Utils.findRequiredViewAsType(source, R.id.environment_rl, "field 'environmentRl'", RelativeLayout.class);
    target.placeLable = Utils.findRequiredViewAsType(source, R.id.place_lable, "field 'placeLable'", TextView.class);
    target.placeValue = Utils.findRequiredViewAsType(source, R.id.place_value, "field 'placeValue'", TextView.class);
    target.placeEnterIv = Utils.findRequiredViewAsType(source, R.id.place_enter_iv, "field 'placeEnterIv'", ImageView.class);
    // The place row is both a field and a click target, so it is looked up once, cast to
    // RelativeLayout, and given a listener.
    view = Utils.findRequiredView(source, R.id.place_rl, "field 'placeRl' and method 'onViewClicked'");
    target.placeRl = Utils.castView(view, R.id.place_rl, "field 'placeRl'", RelativeLayout.class);
    view2131231043 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.next_btn, "field 'nextBtn' and method 'onViewClicked'");
    target.nextBtn = Utils.castView(view, R.id.next_btn, "field 'nextBtn'", Button.class);
    view2131231009 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The message names only the method because no field is bound for this id; a layout without it
    // throws here.
    view = Utils.findRequiredView(source, R.id.left_fl, "method 'onViewClicked'");
    view2131230944 = view;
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
    DevicePerfectInfoActivity target = this.target;
    // A second unbind throws instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.leftBtn = null;
    target.titleSub = null;
    target.rightBtn = null;
    target.environmentLable = null;
    target.environmentValue = null;
    target.enterIv = null;
    target.environmentRl = null;
    target.placeLable = null;
    target.placeValue = null;
    target.placeEnterIv = null;
    target.placeRl = null;
    target.nextBtn = null;

    // Clearing the listeners drops the views' references to the activity held by the forwarding
    // callbacks.
    view2131231043.setOnClickListener(null);
    view2131231043 = null;
    view2131231009.setOnClickListener(null);
    view2131231009 = null;
    view2131230944.setOnClickListener(null);
    view2131230944 = null;
  }
}
