/*
 * Lets the user choose temperature and pressure units and keeps them in SharedPreUtils. initView
 * fills the two value rows from the stored preferences. A tap on a row opens a unit pop window
 * whose callback only rewrites that row's text, and the save button writes the shown texts back
 * under the same keys before leaving. The row TextViews are the only pending state between a pick
 * and a save, so the back button discards any pick made since the screen opened.
 */
package com.meldavia.housesense.ui.Manage;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.meldavia.housesense.R;
import com.meldavia.housesense.base.BaseActivity;
import com.meldavia.housesense.view.CheckPopWindow;
import com.meldavia.housesense.view.PressureUnitPopWindow;
import com.meldavia.housesense.view.TemperatureUnitPopWindow;
import com.ezon.health.utils_lib.SharedPreUtils;

public class SettingActivity extends BaseActivity implements TemperatureUnitPopWindow.OnCheckClickListener, PressureUnitPopWindow.OnCheckClickListener {

    @BindView(R.id.title_sub)
    TextView titleSub;
    @BindView(R.id.left_btn)
    ImageView leftBtn;
    @BindView(R.id.right_btn)
    TextView rightBtn;
    @BindView(R.id.left_fl)
    FrameLayout leftFl;
    @BindView(R.id.right_fl)
    FrameLayout rightFl;
    @BindView(R.id.master_hint)
    TextView masterHint;
    @BindView(R.id.master_temperature_lable)
    TextView masterTemperatureLable;
    @BindView(R.id.master_temperature_value)
    TextView masterTemperatureValue;
    @BindView(R.id.master_temperature_enter_iv)
    ImageView masterTemperatureEnterIv;
    @BindView(R.id.master_temperature_rl)
    RelativeLayout masterTemperatureRl;
    @BindView(R.id.master_pressure_lable)
    TextView masterPressureLable;
    @BindView(R.id.master_pressure_value)
    TextView masterPressureValue;
    @BindView(R.id.master_pressure_enter_iv)
    ImageView masterPressureEnterIv;
    @BindView(R.id.master_pressure_rl)
    RelativeLayout masterPressureRl;
    private TemperatureUnitPopWindow temperaturePopWindow;
    private PressureUnitPopWindow pressureUnitPopWindow;
    private CheckPopWindow checkPopWindow;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Binding must come before initView, because every field initView touches is null until
        // ButterKnife sets it.
        ButterKnife.bind(this);
        initView();
    }

    private void initView() {
        titleSub.setText(getString(R.string.system_setting));
        rightBtn.setText(getString(R.string.save));
        leftBtn.setImageResource(R.mipmap.fanhui_icon);
        // A missing key reads as true, so a first launch shows centigrade; the boolean is written
        // only by the save branch below.
        if (SharedPreUtils.getBoolean(this, "TEMPERATURE_VALUE", true)) {
            masterTemperatureValue.setText(getString(R.string.centigrade));
        } else {
            masterTemperatureValue.setText(getString(R.string.Fahrenheit));
        }
        // With nothing stored, the hpa string is shown, and a save then stores that shown string,
        // so later launches take the first branch.
        if (!TextUtils.isEmpty(SharedPreUtils.getString(this, "Humidity unit"))) {
            masterPressureValue.setText(SharedPreUtils.getString(this, "Humidity unit"));
        } else {
            masterPressureValue.setText(getString(R.string.hpa));
        }

    }

    @Override
    protected int getActivityRId() {
        return R.layout.activity_setting;
    }


    @OnClick({R.id.left_fl, R.id.master_pressure_rl, R.id.master_temperature_rl, R.id.right_fl})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.master_temperature_rl:
                // A new pop window is built on each tap, with this activity as both context and
                // listener, so its choice arrives in onTemperatureAgree.
                temperaturePopWindow = new TemperatureUnitPopWindow(this, this);
                temperaturePopWindow.showPopupWindow(view);
                break;
            case R.id.master_pressure_rl:
                pressureUnitPopWindow = new PressureUnitPopWindow(this, this);
                pressureUnitPopWindow.showPopupWindow(view);
                break;
            case R.id.right_fl:
                // The stored unit is whatever text the row shows, not a code, so initView later
                // reads back the same label string.
                SharedPreUtils.putString(this, "Humidity unit", masterPressureValue.getText().toString());
                // Only text equal to the centigrade string stores true; any other text, including
                // the Fahrenheit label, stores false.
                if (masterTemperatureValue.getText().equals(getString(R.string.centigrade))) {
                    SharedPreUtils.putBoolean(this, "TEMPERATURE_VALUE", true);
                } else {
                    SharedPreUtils.putBoolean(this, "TEMPERATURE_VALUE", false);
                }
                onBackPressed();
                break;
            case R.id.left_fl:
                onBackPressed();
                break;
            default:
                break;
        }
    }

    @Override
    public void onPressureAgree(String unit) {
        masterPressureValue.setText(unit);
    }

    @Override
    public void onTemperatureAgree(String temperature) {
        masterTemperatureValue.setText(temperature);
    }
}
