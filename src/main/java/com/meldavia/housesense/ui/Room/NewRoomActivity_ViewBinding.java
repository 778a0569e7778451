/*
 * Binds a NewRoomActivity to its layout: each view is looked up by id under the given root and
 * assigned to the activity's field. Clicks on left_fl, room_picture_rl, place_rl, environment_rl
 * and next_btn are forwarded to the activity's onViewClicked. The clickable views are kept so
 * unbind can detach their listeners after the activity's fields are cleared. unbind may be called
 * once; a second call throws IllegalStateException.
 */
package com.meldavia.housesense.ui.Room;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.meldavia.housesense.R;

public class NewRoomActivity_ViewBinding implements Unbinder {
  /**
   * Holds the activity until unbind; null afterwards, which is how a repeated unbind is detected.
   */
  private NewRoomActivity target;

  /**
   * Each stored clickable view lets unbind remove its listener without going through the
   * activity's fields, which unbind has already nulled by then.
   */
  private View leftFlView;

  private View roomPictureRlView;

  private View placeRlView;

  private View environmentRlView;

  private View nextBtnView;

  @UiThread
  public NewRoomActivity_ViewBinding(NewRoomActivity target) {
    // Searches from the window's decor view, so this constructor only works after the activity's
    // layout is in place; each required lookup throws otherwise.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public NewRoomActivity_ViewBinding(final NewRoomActivity target, View source) {
    this.target = target;

    View view;
    // Throws if left_btn is missing or is not an ImageView; the text in quotes identifies the
    // field in the error.
    target.leftBtn = Utils.findRequiredViewAsType(source, R.id.left_btn, "field 'leftBtn'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.left_fl, "field 'leftFl' and method 'onViewClicked'");
    target.leftFl = Utils.castView(view, R.id.left_fl, "field 'leftFl'", FrameLayout.class);
    leftFlView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.titleSub = Utils.findRequiredViewAsType(source, R.id.title_sub, "field 'titleSub'", TextView.class);
    // In this screen rightBtn is bound as an ImageView. right_fl is only stored in a field and
    // gets no click listener from this binding.
    target.rightBtn = Utils.findRequiredViewAsType(source, R.id.right_btn, "field 'rightBtn'", ImageView.class);
    target.rightFl = Utils.findRequiredViewAsType(source, R.id.right_fl, "field 'rightFl'", FrameLayout.class);
    target.roomName = Utils.findRequiredViewAsType(source, R.id.room_name, "field 'roomName'", TextView.class);
    target.pictureIv = Utils.findRequiredViewAsType(source, R.id.picture_iv, "field 'pictureIv'", ImageView.class);
    target.pictureEnterIv = Utils.findRequiredViewAsType(source, R.id.picture_enter_iv, "field 'pictureEnterIv'", ImageView.class);
    // Clickable containers are looked up once as plain Views so the same object can be cast for
    // the field, kept for unbind, and given a listener.
    view = Utils.findRequiredView(source, R.id.room_picture_rl, "field 'roomPictureRl' and method 'onViewClicked'");
    target.roomPictureRl = Utils.castView(view, R.id.room_picture_rl, "field 'roomPictureRl'", RelativeLayout.class);
    roomPictureRlView = view;
    // The debouncing listener drops clicks that come before the library re-enables clicking on the
    // next main-thread pass, so a fast double tap calls onViewClicked once.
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
    target.environmentLable = Utils.findRequiredViewAsType(source, R.id.environment_lable, "field 'environmentLable'", TextView.class);
    target.environmentValue = Utils.findRequiredViewAsType(source, R.id.environment_value, "field 'environmentValue'", TextView.class);
    target.enterIv = Utils.findRequiredViewAsType(source, R.id.enter_iv, "field 'enterIv'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.environment_rl, "field 'environmentRl' and method 'onViewClicked'");
    target.environmentRl = Utils.castView(view, R.id.environment_rl, "field 'environmentRl'", RelativeLayout.class);
    environmentRlView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The next_btn id fills the saveBtn field. The description names both the field and
    // onViewClicked, so a missing view reports which binding failed.
    view = Utils.findRequiredView(source, R.id.next_btn, "field 'saveBtn' and method 'onViewClicked'");
    target.saveBtn = Utils.castView(view, R.id.next_btn, "field 'saveBtn'", Button.class);
    nextBtnView = view;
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
    NewRoomActivity target = this.target;
    // Calling unbind a second time throws, because the first call left target null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the field resets so the binding stops holding the activity and any later call
    // fails the check above.
    this.target = null;

    target.leftBtn = null;
    target.leftFl = null;
    target.titleSub = null;
    target.rightBtn = null;
    target.rightFl = null;
    target.roomName = null;
    target.pictureIv = null;
    target.pictureEnterIv = null;
    target.roomPictureRl = null;
    target.placeLable = null;
    target.placeValue = null;
    target.placeEnterIv = null;
    target.placeRl = null;
    target.environmentLable = null;
    target.environmentValue = null;
    target.enterIv = null;
    target.environmentRl = null;
    target.saveBtn = null;

    // Clearing each listener releases the anonymous listeners that capture target, so these views
    // stop pointing at the activity through them.
    leftFlView.setOnClickListener(null);
    leftFlView = null;
    roomPictureRlView.setOnClickListener(null);
    roomPictureRlView = null;
    placeRlView.setOnClickListener(null);
    placeRlView = null;
    environmentRlView.setOnClickListener(null);
    environmentRlView = null;
    nextBtnView.setOnClickListener(null);
    nextBtnView = null;
  }
}
