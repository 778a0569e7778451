/*
 * Fills AlarmSettingDetailActivity's title-bar fields, place label and list from views under a
 * root, and calls the no-argument onViewClicked() when left_fl is tapped. The one-argument
 * constructor searches the activity's window; the other accepts any root. Each lookup is required.
 * unbind, run once after construction, nulls the seven fields and then removes the listener
 * through leftFlView.
 */
package com.meldavia.housesense.ui.Manage;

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

/**
 * Binds the AlarmSettingDetailActivity fields. Only left_fl gets a click handler.
 */
public class AlarmSettingDetailActivity_ViewBinding implements Unbinder {
  private AlarmSettingDetailActivity target;

  private View leftFlView;

  @UiThread
  public AlarmSettingDetailActivity_ViewBinding(AlarmSettingDetailActivity target) {
    // Relies on setContentView having run, since the decor view is the search root.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public AlarmSettingDetailActivity_ViewBinding(final AlarmSettingDetailActivity target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.left_fl, "field 'leftFl' and method 'onViewClicked'");
    target.leftFl = Utils.castView(view, R.id.left_fl, "field 'leftFl'", FrameLayout.class);
    leftFlView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // No view is passed, so the handler cannot tell which view was tapped; only left_fl
        // reaches it.
        target.onViewClicked();
      }
    });
    target.leftBtn = Utils.findRequiredViewAsType(source, R.id.left_btn, "field 'leftBtn'", ImageView.class);
    target.titleSub = Utils.findRequiredViewAsType(source, R.id.title_sub, "field 'titleSub'", TextView.class);
    // right_btn must be a TextView in this layout, and neither it nor right_fl gets a listener
    // here.
    target.rightBtn = Utils.findRequiredViewAsType(source, R.id.right_btn, "field 'rightBtn'", TextView.class);
    target.rightFl = Utils.findRequiredViewAsType(source, R.id.right_fl, "field 'rightFl'", FrameLayout.class);
    target.placeAddress = Utils.findRequiredViewAsType(source, R.id.place_address, "field 'placeAddress'", TextView.class);
    target.listView = Utils.findRequiredViewAsType(source, R.id.list_view, "field 'listView'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    AlarmSettingDetailActivity target = this.target;
    // Throws on a second call; a null target marks the binding as already cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.leftFl = null;
    target.leftBtn = null;
    target.titleSub = null;
    target.rightBtn = null;
    target.rightFl = null;
    target.placeAddress = null;
    target.listView = null;

    leftFlView.setOnClickListener(null);
    leftFlView = null;
  }
}
