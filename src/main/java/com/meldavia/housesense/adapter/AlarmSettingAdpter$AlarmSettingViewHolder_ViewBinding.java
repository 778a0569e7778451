/*
 * Connects each view field of an alarm-setting row holder to the child view with the matching
 * resource id under a source view, and later releases them. The constructor looks up every id with
 * Utils.findRequiredViewAsType and stores the result straight into the holder's package-private
 * field. Binding fails at once if a required view is absent or has another type. unbind may run
 * only once for a binding: it takes the stored holder, clears the reference, then sets every view
 * field back to null.
 */
package com.meldavia.housesense.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.meldavia.housesense.R;
import com.meldavia.housesense.view.RangeSeekBar;

public class AlarmSettingAdpter$AlarmSettingViewHolder_ViewBinding implements Unbinder {
  /**
   * Holder whose fields are filled in; set to null by unbind, which is how a repeated unbind is
   * detected.
   */
  private AlarmSettingAdpter.AlarmSettingViewHolder target;

  /**
   * Must run on the UI thread; source is the inflated row view, and every id below has to exist
   * beneath it.
   */
  @UiThread
  public AlarmSettingAdpter$AlarmSettingViewHolder_ViewBinding(
      AlarmSettingAdpter.AlarmSettingViewHolder target, View source) {
    this.target = target;

    // The quoted text names the holder field and appears in the exception if the lookup fails, so
    // a layout edit that drops an id breaks binding with a readable message.
    target.deviceName = Utils.findRequiredViewAsType(source, R.id.device_name, "field 'deviceName'", TextView.class);
    target.topRl = Utils.findRequiredViewAsType(source, R.id.top_rl, "field 'topRl'", RelativeLayout.class);
    target.leftOneTv = Utils.findRequiredViewAsType(source, R.id.left_one_tv, "field 'leftOneTv'", TextView.class);
    target.leftOneValue = Utils.findRequiredViewAsType(source, R.id.left_one_value, "field 'leftOneValue'", TextView.class);
    target.leftTwoTv = Utils.findRequiredViewAsType(source, R.id.left_two_tv, "field 'leftTwoTv'", TextView.class);
    target.leftTwoValue = Utils.findRequiredViewAsType(source, R.id.left_two_value, "field 'leftTwoValue'", TextView.class);
    target.downIv = Utils.findRequiredViewAsType(source, R.id.down_iv, "field 'downIv'", ImageView.class);
    // The slider uses the app's own RangeSeekBar class, so the layout must declare that exact view
    // type for the lookup to succeed.
    target.seekbar1 = Utils.findRequiredViewAsType(source, R.id.seekbar1, "field 'seekbar1'", RangeSeekBar.class);
    target.minBarValue = Utils.findRequiredViewAsType(source, R.id.min_bar_value, "field 'minBarValue'", TextView.class);
    target.maxBarValue = Utils.findRequiredViewAsType(source, R.id.max_bar_value, "field 'maxBarValue'", TextView.class);
    target.maxAlarmLable = Utils.findRequiredViewAsType(source, R.id.max_alarm_lable, "field 'maxAlarmLable'", TextView.class);
    target.maxAlarmRl = Utils.findRequiredViewAsType(source, R.id.max_alarm_rl, "field 'maxAlarmRl'", RelativeLayout.class);
    target.maxAlarmHint = Utils.findRequiredViewAsType(source, R.id.max_alarm_hint, "field 'maxAlarmHint'", TextView.class);
    target.maxEditIv = Utils.findRequiredViewAsType(source, R.id.max_edit_iv, "field 'maxEditIv'", ImageView.class);
    target.maxTemperatureAlarmHintRl = Utils.findRequiredViewAsType(source, R.id.max_temperature_alarm_hint_rl, "field 'maxTemperatureAlarmHintRl'", LinearLayout.class);
    target.minAlarmLable = Utils.findRequiredViewAsType(source, R.id.min_alarm_lable, "field 'minAlarmLable'", TextView.class);
    // The class passed in each call has to match both the holder field's declared type and the
    // layout's view type; here the min row is a LinearLayout while the max row is a
    // RelativeLayout.
    target.minAlarmRl = Utils.findRequiredViewAsType(source, R.id.min_alarm_rl, "field 'minAlarmRl'", LinearLayout.class);
    target.minAlarmHint = Utils.findRequiredViewAsType(source, R.id.min_alarm_hint, "field 'minAlarmHint'", TextView.class);
    target.minEditIv = Utils.findRequiredViewAsType(source, R.id.min_edit_iv, "field 'minEditIv'", ImageView.class);
    target.minAlarmHintRl = Utils.findRequiredViewAsType(source, R.id.min_alarm_hint_rl, "field 'minAlarmHintRl'", LinearLayout.class);
    target.saveBtn = Utils.findRequiredViewAsType(source, R.id.save_btn, "field 'saveBtn'", Button.class);
    target.settingDetailLayout = Utils.findRequiredViewAsType(source, R.id.setting_detail_ll, "field 'settingDetailLayout'", LinearLayout.class);
    target.downFl = Utils.findRequiredViewAsType(source, R.id.down_fl, "field 'downFl'", FrameLayout.class);
  }

  /**
   * Subclasses overriding this must call super so the holder's views are still released.
   */
  @Override
  @CallSuper
  public void unbind() {
    AlarmSettingAdpter.AlarmSettingViewHolder target = this.target;
    // A second call throws rather than silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The reference is cleared before the fields, so this binding keeps no link to the holder
    // after the call.
    this.target = null;

    // Nulling every field leaves the holder holding no views, which lets the row's views be freed.
    target.deviceName = null;
    target.topRl = null;
    target.leftOneTv = null;
    target.leftOneValue = null;
    target.leftTwoTv = null;
    target.leftTwoValue = null;
    target.downIv = null;
    target.seekbar1 = null;
    target.minBarValue = null;
    target.maxBarValue = null;
    target.maxAlarmLable = null;
    target.maxAlarmRl = null;
    target.maxAlarmHint = null;
    target.maxEditIv = null;
    target.maxTemperatureAlarmHintRl = null;
    target.minAlarmLable = null;
    target.minAlarmRl = null;
    target.minAlarmHint = null;
    target.minEditIv = null;
    target.minAlarmHintRl = null;
    target.saveBtn = null;
    target.settingDetailLayout = null;
    target.downFl = null;
  }
}
