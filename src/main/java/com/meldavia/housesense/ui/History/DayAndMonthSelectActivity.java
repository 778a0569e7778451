/*
 * Lets the user pick one date on a wheel picker and hands it back to the caller. The incoming
 * CURRENT_TIME extra seeds both the label and the picker; when that extra is absent, today's date
 * is used instead. Each wheel change rewrites the label through onDateSelected. The confirm button
 * returns whatever the label then shows under BACK_TIME with result code 200.
 */
package com.meldavia.housesense.ui.History;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.meldavia.housesense.R;
import com.meldavia.housesense.base.BaseActivity;
import com.meldavia.housesense.uitils.TimeZoneUtils;
import com.meldavia.housesense.view.wheelView.view.DatePickerWheelView;
import com.ezon.health.utils_lib.TimeUtils;

import java.util.Locale;

public class DayAndMonthSelectActivity extends BaseActivity implements DatePickerWheelView.OnDateSelectedListener {

    /**
     * Intent extra key for the date string the picker starts on; initView reads it.
     */
    public final static String  CURRENT_TIME = "CURRENT_TIME";
    /**
     * Result extra key under which the confirmed date text is returned to the caller.
     */
    public final static String  BACK_TIME    = "BACK_TIME";
    @BindView(R.id.left_btn)
    ImageView        leftBtn;
    @BindView(R.id.left_fl)
    FrameLayout      leftFl;
    @BindView(R.id.title_sub)
    TextView         titleSub;
    @BindView(R.id.right_btn)
    TextView         rightBtn;
    @BindView(R.id.right_fl)
    FrameLayout      rightFl;
    @BindView(R.id.time_value)
    TextView         timeValue;
    @BindView(R.id.data_picker)
    DatePickerWheelView dataPicker;
    /**
     * Date text the screen opened with; after initView it is never empty.
     */
    private              String                currentTime;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initView();
    }

    private void initView() {
        leftBtn.setImageResource(R.mipmap.fanhui_icon);
        titleSub.setText(getString(R.string.select_time));
        rightBtn.setText(getString(R.string.complete));
        // A null or empty extra falls through to today's date in the same yyyy-MM-dd form, so the
        // label and setInitialDate always get a value.
        currentTime = getIntent().getStringExtra(CURRENT_TIME);
        if(TextUtils.isEmpty(currentTime)){
            currentTime = TimeUtils.millis2String(System.currentTimeMillis(),"yyyy-MM-dd");
        }
        timeValue.setText(currentTime);
        // The upper year limit is one past the current year, so next year's dates can be picked.
        // Registering this activity as the listener is what routes wheel changes to
        // onDateSelected.
        dataPicker.setMaxYear(TimeZoneUtils.getYear() + 1).setInitialDate(currentTime)
                .setTextSize(getResources().getDimension(R.dimen.date_picker_text_size)).setLocale(Locale.getDefault())
                .setOnDateSelectedListener(this).setShowShortMonths(false)
                .setShowDayMonthYear(true);
    }

    @Override
    protected int getActivityRId() {
        return R.layout.activity_day_and_month_select;
    }

    @OnClick({R.id.left_fl, R.id.right_fl})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.left_fl:
                onBackPressed();
                break;
            case R.id.right_fl:
                Intent data = new Intent();
                // The returned value is read from the label rather than a field. It is the initial
                // date until a wheel moves, and the last onDateSelected string after that.
                data.putExtra(BACK_TIME,timeValue.getText().toString());
                setResult(200,data);
                finish();
                break;
        }
    }

    @Override
    public void onDateSelected(int year, int month, int dayOfMonth) {
        // Parts are joined as plain integers with no padding: year 2023, month 4, day 7 gives
        // "2023-4-7".
        String time = year+"-"+month+"-"+dayOfMonth;
        timeValue.setText(time);
    }
}
