/*
 * Connects an EditRoomActivity instance to the views of its layout. The constructor looks up each
 * view by resource id and stores it in the activity's fields. It sends clicks on six containers
 * (left_fl, right_fl, room_picture_rl, place_rl, environment_rl and delete_rl) to the activity's
 * single onViewClicked method, which has to tell them apart by view id. unbind reverses this work
 * and may run only once; afterwards the activity's bound fields are null.
 */
package com.meldavia.housesense.ui.Room;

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

public class EditRoomActivity_ViewBinding implements Unbinder {
  /**
   * Set in the constructor and nulled first by unbind. A null value marks the binding as already
   * released, and unbind uses that to reject a second call.
   */
  private EditRoomActivity target;

  /**
   * Each of these View fields keeps the clickable view itself, so unbind can still remove its
   * listener after the activity's matching field has been nulled.
   */
  private View leftFlView;

  private View rightFlView;

  private View roomPictureRlView;

  private View placeRlView;

  private View environmentRlView;

  private View deleteRlView;

  @UiThread
  public EditRoomActivity_ViewBinding(EditRoomActivity target) {
    // Uses the window's decor view as the search root, so the activity's content view must already
    // be set; otherwise the required lookups below fail.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public EditRoomActivity_ViewBinding(final EditRoomActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws if the id is absent or the view is not an ImageView. The
    // quoted text names the field in that error message.
    target.leftBtn = Utils.findRequiredViewAsType(source, R.id.left_btn, "field 'leftBtn'", ImageView.class);
    // For clickable entries the view is fetched once as a plain View and cast separately for the
    // field. The same instance is then kept for listener removal.
    view = Utils.findRequiredView(source, R.id.left_fl, "field 'leftFl' and method 'onViewClicked'");
    target.leftFl = Utils.castView(view, R.id.left_fl, "field 'leftFl'", FrameLayout.class);
    leftFlView = view;
    // DebouncingOnClickListener ignores clicks that arrive before the library re-enables clicking
    // on the next main-thread pass, so a rapid double tap reaches onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.titleSub = Utils.findRequiredViewAsType(source, R.id.title_sub, "field 'titleSub'", TextView.class);
    // Here rightBtn is bound as a TextView and right_fl gets a click handler. The new-room binding
    // differs: there rightBtn is an ImageView and right_fl has no listener.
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
    target.roomName = Utils.findRequiredViewAsType(source, R.id.room_name, "field 'roomName'", TextView.class);
    target.pictureIv = Utils.findRequiredViewAsType(source, R.id.picture_iv, "field 'pictureIv'", ImageView.class);
    target.pictureEnterIv = Utils.findRequiredViewAsType(source, R.id.picture_enter_iv, "field 'pictureEnterIv'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.room_picture_rl, "field 'roomPictureRl' and method 'onViewClicked'");
    target.roomPictureRl = Utils.castView(view, R.id.room_picture_rl, "field 'roomPictureRl'", RelativeLayout.class);
    roomPictureRlView = view;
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
    // delete_rl is bound only as a RelativeLayout with a click handler; none of its child views
    // get fields.
    view = Utils.findRequiredView(source, R.id.delete_rl, "field 'deleteRl' and method 'onViewClicked'");
    target.deleteRl = Utils.castView(view, R.id.delete_rl, "field 'deleteRl'", RelativeLayout.class);
    deleteRlView = view;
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
    EditRoomActivity target = this.target;
    // A second unbind call throws instead of silently passing, because target is already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Nulling the reference before touching the fields makes any later unbind call hit the check
    // above.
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
    target.deleteRl = null;

    // Removing each listener releases the anonymous listeners, which capture the final target, so
    // these views stop referencing the activity through them.
    leftFlView.setOnClickListener(null);
    leftFlView = null;
    rightFlView.setOnClickListener(null);
    rightFlView = null;
    roomPictureRlView.setOnClickListener(null);
    roomPictureRlView = null;
    placeRlView.setOnClickListener(null);
    placeRlView = null;
    environmentRlView.setOnClickListener(null);
    environmentRlView = null;
    deleteRlView.setOnClickListener(null);
    deleteRlView = null;
  }
}
