/*
 * Binds the six views of an alarm record group row. The constructor finds each view by id in the
 * row's view and casts it to its declared type, and unbind nulls every field and the stored
 * holder.
 */
package com.meldavia.housesense.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.meldavia.housesense.R;

public class AlarmRecordAdapter$AlarmRecordHolder_ViewBinding implements Unbinder {
  private AlarmRecordAdapter.AlarmRecordHolder target;

  @UiThread
  public AlarmRecordAdapter$AlarmRecordHolder_ViewBinding(AlarmRecordAdapter.AlarmRecordHolder target,
      View source) {
    this.target = target;

    // A missing id or a wrong view type makes the lookup throw, naming the field in the message.
    target.leftDataTv = Utils.findRequiredViewAsType(source, R.id.left_data_tv, "field 'leftDataTv'", TextView.class);
    target.rightCountValue = Utils.findRequiredViewAsType(source, R.id.right_count_value, "field 'rightCountValue'", TextView.class);
    target.downIv = Utils.findRequiredViewAsType(source, R.id.down_iv, "field 'downIv'", ImageView.class);
    target.downFl = Utils.findRequiredViewAsType(source, R.id.down_fl, "field 'downFl'", FrameLayout.class);
    target.historyList = Utils.findRequiredViewAsType(source, R.id.history_list, "field 'historyList'", RecyclerView.class);
    // These names must match the holder's @BindView fields, since this class writes them directly.
    target.groupLl = Utils.findRequiredViewAsType(source, R.id.group_ll, "field 'groupLl'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    AlarmRecordAdapter.AlarmRecordHolder target = this.target;
    // Calling unbind twice throws; the first call nulls target, so the views are no longer held
    // through this binding.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.leftDataTv = null;
    target.rightCountValue = null;
    target.downIv = null;
    target.downFl = null;
    target.historyList = null;
    target.groupLl = null;
  }
}
