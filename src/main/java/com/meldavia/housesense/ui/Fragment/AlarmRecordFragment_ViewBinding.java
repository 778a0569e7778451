/*
 * Connects AlarmRecordFragment's annotated fields and click handler to the views in its layout,
 * and disconnects them again. The constructor looks up each required view, throwing if one is
 * absent or of the wrong type. It routes clicks on select_iv to onViewClicked through a debouncing
 * listener. unbind clears the fields and that listener, and may be called only once.
 */
package com.meldavia.housesense.ui.Fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.meldavia.housesense.R;

public class AlarmRecordFragment_ViewBinding implements Unbinder {
  private AlarmRecordFragment target;

  /**
   * Holds the select_iv view so unbind can remove its click listener.
   */
  private View view2131231105;

  @UiThread
  public AlarmRecordFragment_ViewBinding(final AlarmRecordFragment target, View source) {
    this.target = target;

    View view;
    target.currentLable = Utils.findRequiredViewAsType(source, R.id.current_lable, "field 'currentLable'", TextView.class);
    view = Utils.findRequiredView(source, R.id.select_iv, "field 'selectIv' and method 'onViewClicked'");
    target.selectIv = Utils.castView(view, R.id.select_iv, "field 'selectIv'", ImageView.class);
    view2131231105 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked();
      }
    });
    target.menuRl = Utils.findRequiredViewAsType(source, R.id.menu_rl, "field 'menuRl'", RelativeLayout.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.expanded_list_view, "field 'recyclerView'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    AlarmRecordFragment target = this.target;
    // A second unbind throws, since the first call clears the target reference.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.currentLable = null;
    target.selectIv = null;
    target.menuRl = null;
    target.recyclerView = null;

    view2131231105.setOnClickListener(null);
    view2131231105 = null;
  }
}
