/*
 * Binds the three text views of an alarm history row. The constructor finds each view by id in the
 * row's view and stores it on the holder, and unbind clears those fields.
 */
package com.meldavia.housesense.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.meldavia.housesense.R;

public class AlarmHistoryAdapter$ViewHolder_ViewBinding implements Unbinder {
  private AlarmHistoryAdapter.ViewHolder target;

  @UiThread
  public AlarmHistoryAdapter$ViewHolder_ViewBinding(AlarmHistoryAdapter.ViewHolder target,
      View source) {
    this.target = target;

    // Each lookup throws if the id is missing or the view is not a TextView, and the quoted field
    // name goes into that error.
    target.leftChildTv = Utils.findRequiredViewAsType(source, R.id.left_child_tv, "field 'leftChildTv'", TextView.class);
    target.valueLable = Utils.findRequiredViewAsType(source, R.id.value_lable, "field 'valueLable'", TextView.class);
    target.rightChildValue = Utils.findRequiredViewAsType(source, R.id.right_child_value, "field 'rightChildValue'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    AlarmHistoryAdapter.ViewHolder target = this.target;
    // Unbinding works once: the first call nulls target, so a second call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.leftChildTv = null;
    target.valueLable = null;
    target.rightChildValue = null;
  }
}
