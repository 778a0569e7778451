/*
 * Connects each view field of a HomeViewHolder to the child view with the matching resource id
 * inside an inflated row, and later disconnects them. The constructor looks up every view at once
 * with Utils.findRequiredViewAsType, which throws if an id is missing or the view has another
 * type, naming the field in the message. unbind first clears the stored target and then nulls
 * every field, so one binding can be released only once.
 */
package com.meldavia.housesense.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.meldavia.housesense.R;
import com.makeramen.roundedimageview.RoundedImageView;

public class HomeAdapter$HomeViewHolder_ViewBinding implements Unbinder {
  /**
   * The holder whose fields were filled in; it becomes null once unbind has run, and that null is
   * how a repeated unbind is detected.
   */
  private HomeAdapter.HomeViewHolder target;

  @UiThread
  public HomeAdapter$HomeViewHolder_ViewBinding(HomeAdapter.HomeViewHolder target, View source) {
    this.target = target;

    // The quoted field name is used only in the exception text when the lookup fails, so a layout
    // missing this id is reported by field.
    target.locationName = Utils.findRequiredViewAsType(source, R.id.location_name, "field 'locationName'", TextView.class);
    target.clockSetting = Utils.findRequiredViewAsType(source, R.id.clock_setting, "field 'clockSetting'", TextView.class);
    target.airQualityStatus = Utils.findRequiredViewAsType(source, R.id.air_quality_status, "field 'airQualityStatus'", TextView.class);
    target.airQualityLable = Utils.findRequiredViewAsType(source, R.id.air_quality_lable, "field 'airQualityLable'", TextView.class);
    target.timeTv = Utils.findRequiredViewAsType(source, R.id.time_tv, "field 'timeTv'", TextView.class);
    // The lookup checks the view's class, so changing the element type in the layout without
    // changing this field makes binding throw here.
    target.topRl = Utils.findRequiredViewAsType(source, R.id.top_rl, "field 'topRl'", FrameLayout.class);
    target.temperatureLable = Utils.findRequiredViewAsType(source, R.id.temperature_lable, "field 'temperatureLable'", TextView.class);
    target.temperatureTime = Utils.findRequiredViewAsType(source, R.id.temperature_time, "field 'temperatureTime'", TextView.class);
    target.temperatureValue = Utils.findRequiredViewAsType(source, R.id.temperature_value, "field 'temperatureValue'", TextView.class);
    target.temperatureRl = Utils.findRequiredViewAsType(source, R.id.temperature_rl, "field 'temperatureRl'", RelativeLayout.class);
    target.humidityLable = Utils.findRequiredViewAsType(source, R.id.humidity_lable, "field 'humidityLable'", TextView.class);
    target.thumidityTime = Utils.findRequiredViewAsType(source, R.id.thumidity_time, "field 'thumidityTime'", TextView.class);
    target.humidityValue = Utils.findRequiredViewAsType(source, R.id.humidity_value, "field 'humidityValue'", TextView.class);
    target.humidityRl = Utils.findRequiredViewAsType(source, R.id.humidity_rl, "field 'humidityRl'", RelativeLayout.class);
    target.pressureLable = Utils.findRequiredViewAsType(source, R.id.pressure_lable, "field 'pressureLable'", TextView.class);
    target.pressureTime = Utils.findRequiredViewAsType(source, R.id.pressure_time, "field 'pressureTime'", TextView.class);
    target.pressureValue = Utils.findRequiredViewAsType(source, R.id.pressure_value, "field 'pressureValue'", TextView.class);
    target.pressureRl = Utils.findRequiredViewAsType(source, R.id.pressure_rl, "field 'pressureRl'", RelativeLayout.class);
    target.noiseLable = Utils.findRequiredViewAsType(source, R.id.noise_lable, "field 'noiseLable'", TextView.class);
    target.noiseTime = Utils.findRequiredViewAsType(source, R.id.noise_time, "field 'noiseTime'", TextView.class);
    target.noiseValue = Utils.findRequiredViewAsType(source, R.id.noise_value, "field 'noiseValue'", TextView.class);
    target.noiseRl = Utils.findRequiredViewAsType(source, R.id.noise_rl, "field 'noiseRl'", RelativeLayout.class);
    target.bottomLl = Utils.findRequiredViewAsType(source, R.id.bottom_ll, "field 'bottomLl'", LinearLayout.class);
    // The layout must hold a RoundedImageView under this id; the adapter also uses this view as
    // the shared element of its screen transition.
    target.bgIv = Utils.findRequiredViewAsType(source, R.id.bg_iv, "field 'bgIv'", RoundedImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    HomeAdapter.HomeViewHolder target = this.target;
    // Copying target to a local and clearing the field before the nulling makes a second call
    // throw instead of quietly repeating.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling every field drops the holder's references to the row's views; any later use of these
    // fields after unbind meets null.
    target.locationName = null;
    target.clockSetting = null;
    target.airQualityStatus = null;
    target.airQualityLable = null;
    target.timeTv = null;
    target.topRl = null;
    target.temperatureLable = null;
    target.temperatureTime = null;
    target.temperatureValue = null;
    target.temperatureRl = null;
    target.humidityLable = null;
    target.thumidityTime = null;
    target.humidityValue = null;
    target.humidityRl = null;
    target.pressureLable = null;
    target.pressureTime = null;
    target.pressureValue = null;
    target.pressureRl = null;
    target.noiseLable = null;
    target.noiseTime = null;
    target.noiseValue = null;
    target.noiseRl = null;
    target.bottomLl = null;
    target.bgIv = null;
  }
}
