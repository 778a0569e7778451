/*
 * Wires CompleActivity to its layout in the Butter Knife style. The constructor looks up each view
 * by id under a root view, casts it to its field's type and stores it in the activity. The two
 * clickable views also get debouncing listeners that forward to onViewClicked. unbind reverses
 * this once, clearing the activity's fields and detaching those listeners.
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

/**
 * Binds the CompleActivity fields. left_btn and enter_home both go to onViewClicked(View).
 */
public class CompleActivity_ViewBinding implements Unbinder {
  private CompleActivity target;

  /**
   * The clickable views are kept here as plain Views, so unbind can still detach their listeners
   * after the activity's fields are cleared.
   */
  private View leftBtnView;

  private View enterHomeView;

  @UiThread
  public CompleActivity_ViewBinding(CompleActivity target) {
    // Uses the window's decor view as the root, so any id in the activity's content can be found.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public CompleActivity_ViewBinding(final CompleActivity target, View source) {
    this.target = target;

    View view;
    // Throws if the id is missing, and the quoted text names the field and method in that error.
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
    target.rightBtn = Utils.findRequiredViewAsType(source, R.id.right_btn, "field 'rightBtn'", ImageView.class);
    target.compleImg = Utils.findRequiredViewAsType(source, R.id.comple_img, "field 'compleImg'", ImageView.class);
    target.compleHint = Utils.findRequiredViewAsType(source, R.id.comple_hint, "field 'compleHint'", TextView.class);
    target.bindCompleHint = Utils.findRequiredViewAsType(source, R.id.bind_comple_hint, "field 'bindCompleHint'", TextView.class);
    target.bindCompleRl = Utils.findRequiredViewAsType(source, R.id.bind_comple_rl, "field 'bindCompleRl'", RelativeLayout.class);
    view = Utils.findRequiredView(source, R.id.enter_home, "field 'enterHome' and method 'onViewClicked'");
    target.enterHome = Utils.castView(view, R.id.enter_home, "field 'enterHome'", Button.class);
    enterHomeView = view;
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
    CompleActivity target = this.target;
    // A second call to unbind throws instead of running twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.leftBtn = null;
    target.titleSub = null;
    target.rightBtn = null;
    target.compleImg = null;
    target.compleHint = null;
    target.bindCompleHint = null;
    target.bindCompleRl = null;
    target.enterHome = null;

    // Removing the listeners drops their hold on the activity, which the anonymous classes
    // captured.
    leftBtnView.setOnClickListener(null);
    leftBtnView = null;
    enterHomeView.setOnClickListener(null);
    enterHomeView = null;
  }
}
