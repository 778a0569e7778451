/*
 * Shows one card per HomeBean in a RecyclerView, with the device name, a background image and the
 * latest temperature, humidity and pressure readings. onCreateViewHolder inflates the row and
 * HomeViewHolder binds its views through ButterKnife. onBindViewHolder then fills those views from
 * the bean at the given position and sets a click handler that opens HistoryListActivity for that
 * device. The list is held by reference and shared with the caller, and any exception while
 * binding is logged and swallowed.
 */
package com.meldavia.housesense.adapter;

import android.app.Activity;
import android.app.ActivityOptions;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.meldavia.housesense.R;
import com.meldavia.housesense.bean.DeviceInfo;
import com.meldavia.housesense.bean.HomeBean;
import com.meldavia.housesense.bean.HumidityData;
import com.meldavia.housesense.bean.PressureData;
import com.meldavia.housesense.bean.TemperatureData;
import com.meldavia.housesense.ui.History.HistoryListActivity;
import com.meldavia.housesense.ui.PictureUtils;
import com.meldavia.housesense.uitils.PressureUtils;
import com.meldavia.housesense.uitils.TemperatureUtils;
import com.meldavia.housesense.uitils.Uitils;
import com.ezon.health.utils_lib.LogUtils;
import com.ezon.health.utils_lib.SharedPreUtils;
import com.ezon.health.utils_lib.TimeUtils;
import com.makeramen.roundedimageview.RoundedImageView;

import java.util.List;

public class HomeAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
	/**
	 * Used for strings, preferences, Glide and starting activities; the click handler casts it to
	 * Activity, so it must be one.
	 */
	private Context mContext;
	private LayoutInflater mInflator;
	private List<HomeBean> datas;
	private List<DeviceInfo> deviceInfos;


	/**
	 * The list is kept as given and may be null, which getItemCount treats as empty.
	 */
	public HomeAdapter(Context context, List<HomeBean> list) {
		mContext = context;
		datas = list;
		mInflator = LayoutInflater.from(context);
	}

	/**
	 * Only swaps the reference; nothing here tells the RecyclerView, so a caller has to request
	 * the refresh itself.
	 */
	public void setDevices(List<HomeBean> list) {
		datas = list;
	}

	@Override
	public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
		// attachToRoot is false because RecyclerView attaches rows itself; passing parent still
		// applies the row root's layout params.
		final View view = mInflator.inflate(R.layout.home_data_list_item, parent, false);
		return new HomeViewHolder(view);
	}

	@Override
	public void onBindViewHolder(final RecyclerView.ViewHolder holder, final int position) {
		try {
			// This cast holds because onCreateViewHolder creates only HomeViewHolder instances.
			HomeViewHolder viewHolder = (HomeViewHolder) holder;

			if (datas != null && datas.size() > 0) {
				HomeBean bean = datas.get(position);
				viewHolder.locationName.setText(bean.getDeviceInfo().getpType());
				// With no image path, a built-in background is chosen by image id; otherwise Glide
				// loads the image from the path.
				if (TextUtils.isEmpty(bean.getDeviceInfo().getImagePath())) {
					viewHolder.bgIv.setImageResource(PictureUtils.getBgImage(bean.getDeviceInfo().getImageId()));
				} else {
					Glide.with(mContext)
							.load(bean.getDeviceInfo().getImagePath())
							.into(viewHolder.bgIv);
				}
				TemperatureData temperatureData = bean.getTemperatureData();
				if (temperatureData != null) {
					// The reading is divided by 10 raised to its decimal count, so decimal 2 gives
					// a divisor of 100.
					float temperatValue  = temperatureData.getValue()
							/ (int) Math.pow(10, temperatureData.getDecimal());
					String tempTatus = "";
					// A missing preference counts as true and keeps Celsius; false converts the
					// already scaled value to Fahrenheit.
					if (SharedPreUtils.getBoolean(mContext, "TEMPERATURE_VALUE", true)) {
						tempTatus = mContext.getString(R.string.centigrade);
					} else {
						tempTatus = mContext.getString(R.string.Fahrenheit);
						temperatValue  = TemperatureUtils.centigradeToFahrenheit(temperatValue);
					}

					viewHolder.temperatureValue.setText(temperatValue + tempTatus);
					//时间
					if (TimeUtils.isSameDay(temperatureData.getTime())) {
						// Readings from today show only the time; older ones go to the other
						// branch, which adds the day of month.
						viewHolder.temperatureTime.setText(TimeUtils.millis2String(temperatureData.getTime(), "hh:mm a"));
					} else {
						viewHolder.temperatureTime.setText(TimeUtils.millis2String(temperatureData.getTime(), "dd日hh:mm a"));
					}
					// Set visible again because the else branch hides it, and a recycled holder
					// may arrive hidden.
					viewHolder.temperatureTime.setVisibility(View.VISIBLE);
				} else {
					// A recycled card is put back to no reading.
					viewHolder.temperatureValue.setText(mContext.getString(R.string.no_display));
					viewHolder.temperatureTime.setVisibility(View.GONE);
				}

				HumidityData humidityData = bean.getHumidityData();
				if (humidityData != null) {
					String humiTatus = humidityData.getUnit();
					// The int cast drops any fraction before the percent sign is added.
					int humiValue = (int) (humidityData.getValue());
					viewHolder.humidityValue.setText(humiValue  + "%");
					//时间
					if (TimeUtils.isSameDay(humidityData.getTime())) {
						viewHolder.thumidityTime.setText(TimeUtils.millis2String(humidityData.getTime(), "hh:mm a"));
					} else {
						viewHolder.thumidityTime.setText(TimeUtils.millis2String(humidityData.getTime(), "dd日hh:mm a"));
					}
					viewHolder.thumidityTime.setVisibility(View.VISIBLE);
				} else {
					viewHolder.humidityValue.setText(mContext.getString(R.string.no_display));
					viewHolder.thumidityTime.setVisibility(View.GONE);
				}

				PressureData pressureData = bean.getPressureData();
				if (pressureData != null) {
					String pressUnit = Uitils.getPressureUnit(mContext);
					// A zero pressure counts as no reading: the value shows the no_display text,
					// and the time text is emptied but stays visible.
					if(pressureData.getValue() == 0){
						viewHolder.pressureValue.setText(mContext.getString(R.string.no_display));
						viewHolder.pressureTime.setText("");
					}else{
						// The value is scaled like temperature, then converted by PressureUtils
						// into the unit from the user's setting, with that unit's text appended.
						float pressureValue = pressureData.getValue() / (int) Math.pow(10, pressureData.getDecimal());
						viewHolder.pressureValue.setText(PressureUtils.getPressureValue(pressUnit, pressureValue) + pressUnit);
						//时间
						if (TimeUtils.isSameDay(pressureData.getTime())) {
							viewHolder.pressureTime.setText(TimeUtils.millis2String(pressureData.getTime(), "hh:mm a"));
						} else {
							viewHolder.pressureTime.setText(TimeUtils.millis2String(pressureData.getTime(), "dd日hh:mm a"));
						}
					}

					viewHolder.pressureTime.setVisibility(View.VISIBLE);
				} else {
					viewHolder.pressureValue.setText(mContext.getString(R.string.no_display));
					viewHolder.pressureTime.setVisibility(View.GONE);
				}
				// The lambda captures position from bind time and reads datas again on click, so
				// it uses whatever list is current at that moment.
				viewHolder.itemView.setOnClickListener(v -> {
					// Create intent to start HistoryListActivity
					Intent i = new Intent(mContext, HistoryListActivity.class);
					if (datas.size() > 0) {
						i.putExtra("deivice_info", datas.get(position).getDeviceInfo().getpType());
					}

					// On API 21 and higher, bgIv's transition name pairs it with the next screen,
					// and the activity is started for a result with request code 1.
					if (Build.VERSION.SDK_INT > 20) {
						ActivityOptions options = ActivityOptions.makeSceneTransitionAnimation((Activity) mContext, viewHolder.bgIv, viewHolder.bgIv.getTransitionName());
						((Activity) mContext).startActivityForResult(i, 1, options.toBundle());
					} else {
						// Older versions start the activity plainly, with no transition and no
						// result.
						mContext.startActivity(i);
					}
				});
			}
		} catch (Exception e) {
			// Only the message is logged, and views already set stay as they are, so a failed bind
			// can leave a card part filled.
			LogUtils.e("ssssssssssssssss错误", e.getMessage());
		}
	}


	@Override
	public int getItemCount() {
		return datas == null ? 0 : datas.size();
	}

	/**
	 * The fields are package-private and not final because the generated binding class assigns
	 * them from outside.
	 */
	static class HomeViewHolder extends RecyclerView.ViewHolder {
		@BindView(R.id.location_name)
		TextView locationName;
		@BindView(R.id.clock_setting)
		TextView clockSetting;
		@BindView(R.id.air_quality_status)
		TextView airQualityStatus;
		@BindView(R.id.air_quality_lable)
		TextView airQualityLable;
		@BindView(R.id.time_tv)
		TextView timeTv;
		@BindView(R.id.top_rl)
		FrameLayout topRl;
		@BindView(R.id.temperature_lable)
		TextView temperatureLable;
		@BindView(R.id.temperature_time)
		TextView temperatureTime;
		@BindView(R.id.temperature_value)
		TextView temperatureValue;
		@BindView(R.id.temperature_rl)
		RelativeLayout temperatureRl;
		@BindView(R.id.humidity_lable)
		TextView humidityLable;
		@BindView(R.id.thumidity_time)
		TextView thumidityTime;
		@BindView(R.id.humidity_value)
		TextView humidityValue;
		@BindView(R.id.humidity_rl)
		RelativeLayout humidityRl;
		@BindView(R.id.pressure_lable)
		TextView pressureLable;
		@BindView(R.id.pressure_time)
		TextView pressureTime;
		@BindView(R.id.pressure_value)
		TextView pressureValue;
		@BindView(R.id.pressure_rl)
		RelativeLayout pressureRl;
		@BindView(R.id.noise_lable)
		TextView noiseLable;
		@BindView(R.id.noise_time)
		TextView noiseTime;
		@BindView(R.id.noise_value)
		TextView noiseValue;
		@BindView(R.id.noise_rl)
		RelativeLayout noiseRl;
		@BindView(R.id.bottom_ll)
		LinearLayout bottomLl;
		@BindView(R.id.bg_iv)
		RoundedImageView bgIv;

		HomeViewHolder(View itemView) {
			super(itemView);
			// This creates the generated binding, which fills every field or throws; the returned
			// Unbinder is not kept here.
			ButterKnife.bind(this, itemView);
		}

	}
}
