/*
 * Shows and edits one stored device that the caller passes in the intent. The user can pick a
 * place, clear cached data, save changes, delete the device or start a device time sync.
 * deviceInfo is the shared state: it is filled from the intent, changed in memory by the
 * place-picker result, and written back through DaoHandle on Save or after a time sync. Time sync
 * and the BLE link go through the presenter. The presenter calls back through the view methods
 * such as getAddress, setDeviceTimeSuccess and the loading and toast hooks.
 */
package com.meldavia.housesense.ui.Manage;

import android.content.Context;
import android.content.Intent;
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
import com.meldavia.housesense.base.MvpBaseActivity;
import com.meldavia.housesense.bean.DeviceInfo;
import com.meldavia.housesense.bean.Place;
import com.meldavia.housesense.bean.db.DaoHandle;
import com.meldavia.housesense.event.DeviceDetailEvent;
import com.meldavia.housesense.presenter.DeviceDetailPresenterImp;
import com.meldavia.housesense.ui.BindDevice.PlaceSelectActivity;
import com.meldavia.housesense.uitils.Uitils;
import com.meldavia.housesense.view.CheckPopWindow;
import com.ezon.health.utils_lib.ToastUtil;

import rx.Subscription;

public class DeviceDetailActivity extends MvpBaseActivity<DeviceDetailEvent.DeviceDetailView, DeviceDetailPresenterImp> implements DeviceDetailEvent.DeviceDetailView, CheckPopWindow.OnCheckClickListener {

    /**
     * Intent extra key. The caller must store a Parcelable DeviceInfo under it, and initView reads
     * it back.
     */
    public static final String DEVICE_DATA_DETAIL = "DEVICE_DATA_DETAIL";

    @BindView(R.id.left_btn)
    ImageView leftBtn;
    @BindView(R.id.left_fl)
    FrameLayout leftFl;
    @BindView(R.id.title_sub)
    TextView titleSub;
    @BindView(R.id.right_btn)
    TextView rightBtn;
    @BindView(R.id.right_fl)
    FrameLayout rightFl;
    @BindView(R.id.place_address)
    TextView placeAddress;
    @BindView(R.id.environment_lable)
    TextView environmentLable;
    @BindView(R.id.environment_value)
    TextView environmentValue;
    @BindView(R.id.enter_iv)
    ImageView enterIv;
    @BindView(R.id.environment_rl)
    RelativeLayout environmentRl;
    @BindView(R.id.place_lable)
    TextView placeLable;
    @BindView(R.id.place_value)
    TextView placeValue;
    @BindView(R.id.place_enter_iv)
    ImageView placeEnterIv;
    @BindView(R.id.place_rl)
    RelativeLayout placeRl;
    @BindView(R.id.clean_lable)
    TextView cleanLable;
    @BindView(R.id.clean_enter_iv)
    ImageView cleanEnterIv;
    @BindView(R.id.clean_rl)
    RelativeLayout cleanRl;
    @BindView(R.id.device_set_time)
    TextView deviceSetTime;
    @BindView(R.id.device_set_iv)
    ImageView deviceSetIv;
    @BindView(R.id.device_set_rl)
    RelativeLayout deviceSetRl;
    @BindView(R.id.unbind_lable)
    TextView unbindLable;
    @BindView(R.id.unbind_iv)
    ImageView unbindIv;
    @BindView(R.id.unbind_rl)
    RelativeLayout unbindRl;

    private Subscription subscription;

    /**
     * Request code for the place picker. onActivityResult acts only when this code arrives
     * together with result code 200.
     */
    private static final int PLACE_SELECT = 1;

    /**
     * Device being edited, and set only if the intent carried the extra. Its id is used to clear
     * the cache, to delete the device and as the presenter's address.
     */
    private DeviceInfo deviceInfo;

    /**
     * Holds the most recent confirmation popup. It is replaced each time the clean row or the
     * unbind row is tapped.
     */
    private CheckPopWindow checkPopWindow;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Binding must come before initView, because initView writes to the bound views.
        ButterKnife.bind(this);
        initView();
    }

    @Override
    protected DeviceDetailPresenterImp createPresenter() {
        return new DeviceDetailPresenterImp(this);
    }

    private void initView() {
        leftBtn.setImageResource(R.mipmap.fanhui_icon);
        rightBtn.setText(getString(R.string.save));
        // placeAddress and placeValue both start from the stored pType. Only placeValue changes
        // later, when a place is picked.
        deviceInfo = getIntent().getParcelableExtra(DEVICE_DATA_DETAIL);
        if (deviceInfo != null) {
            titleSub.setText(Uitils.getDeviceName(deviceInfo.getModelName(), this));
            placeAddress.setText(deviceInfo.getpType());
            environmentValue.setText(deviceInfo.getStringType(this));
            placeValue.setText(deviceInfo.getpType());
        }
    }

    @Override
    protected int getActivityRId() {
        return R.layout.activity_device_detail;
    }

    /**
     * Last place type. It is sent to the picker as "PLACE_TYPE" and updated by onType, starting at
     * 0.
     */
    private int type = 0;
    /**
     * One handler serves seven rows and dispatches on the clicked view's id. The binding class
     * forwards the clicked view here.
     */
    @OnClick({R.id.left_fl, R.id.clean_rl, R.id.right_fl, R.id.environment_rl, R.id.place_rl, R.id.unbind_rl, R.id.device_set_rl})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.left_fl:
                onBackPressed();
                break;
            case R.id.clean_rl:
                // Clearing the cache uses its own anonymous listener, so confirming it does not
                // reach the activity's onAgree, which deletes the device.
                checkPopWindow = new CheckPopWindow(this, getString(R.string.make_sure_clear_cache), new CheckPopWindow.OnCheckClickListener() {
                    @Override
                    public void onAgree() {
                        DaoHandle.deleteCache(deviceInfo.getId());
                        showToastMessage(R.string.clean_success);
                    }

                    @Override
                    public void onReject() {

                    }
                });
                checkPopWindow.showPopupWindow(view);
                break;
            case R.id.right_fl:
                // If the place text still equals the placeholder string R.string.place, nothing is
                // saved and the user is asked to choose a place.
                if (placeValue.getText().toString().trim().equals(getString(R.string.place))) {
                    ToastUtil.show(getString(R.string.please_select_place), this);
                    return;
                }
                // Save copies both displayed values into deviceInfo and then writes the whole
                // record in one update.
                deviceInfo.setStringType(environmentValue.getText().toString().trim(), this);
                deviceInfo.setpType(placeValue.getText().toString().trim());
                DaoHandle.updateDeviceInfo(deviceInfo);
                showToastMessage(R.string.setting_success);

                break;
            case R.id.place_rl:
                Intent intent = new Intent();
                intent.setClass(this, PlaceSelectActivity.class);
                intent.putExtra("PLACE_TYPE", type);
                startActivityForResult(intent, PLACE_SELECT);
                break;
            case R.id.unbind_rl: // 解绑
                // Passing this as the listener routes confirmation to onAgree below, which deletes
                // the device.
                checkPopWindow = new CheckPopWindow(this, getString(R.string.make_sure_delete_device), this);
                checkPopWindow.showPopupWindow(view);
                break;
            case R.id.device_set_rl: // 同步
                // Starts the sync through the presenter. Success comes back through
                // setDeviceTimeSuccess.
                addtimeOut();
                break;
            default:
                break;
        }
    }

    /**
     * Turns a place type into the environment label: 0 gives the default-place string and 1 gives
     * outdoor. Any other value is still stored in type but leaves the label unchanged.
     */
    public void onType(int type) {
        this.type = type;
        switch (type) {
            case 0:
                environmentValue.setText(getString(R.string.device_place_default));
                break;
            case 1:
                environmentValue.setText(R.string.outdoor);
                break;
            default:
                break;
        }
    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Any other result code, such as a cancelled picker, leaves the screen and deviceInfo
        // untouched.
        if (requestCode == PLACE_SELECT && resultCode == 200) {
            Place place = data.getParcelableExtra("place_data");
            if (place != null) {
                onType(place.getType());
                // The image id and the image path are kept mutually exclusive. A nonzero id clears
                // the path; otherwise a non-empty image string sets the path and zeroes the id. A
                // place with id 0 and an empty string keeps the device's old image.
                if (place.getImageId() != 0) {
                    deviceInfo.setImageId(place.getImageId());
                    deviceInfo.setImagePath(null);
                } else if (!TextUtils.isEmpty(place.getImageByte())) {
                    deviceInfo.setImagePath(place.getImageByte());
                    deviceInfo.setImageId(0);
                }
                // These changes stay in memory until Save is pressed, except that the time-sync
                // path also writes the whole record.
                deviceInfo.setCustom(place.getCustom());
                placeValue.setText(place.getPlaceName());
            }
        }
    }

    private void addtimeOut() {
        mPresenter.initEvent();
    }

    private void cleanTimeOut() {
    }

    /**
     * Loading hooks post to the UI thread, so they work whichever thread the presenter calls them
     * from.
     */
    @Override
    public void dismissLoadingViews() {
        runOnUiThread(this::dismissProgressDialog);
    }

    @Override
    public void showLoadingViews() {
        runOnUiThread(this::showProgressDialog);
    }

    @Override
    public void showErrorViews(int errorCode, String msg) {
        ToastUtil.show(msg, this);
    }

    @Override
    public void refreshContentView(Boolean data) {
        cleanTimeOut();
    }

    @Override
    public void showToastMessage(final int msg) {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                ToastUtil.show(getString(msg), DeviceDetailActivity.this);
            }
        });

    }

    @Override
    public Context getContext() {
        return this;
    }

    /**
     * The device id is what the presenter receives as the device address.
     */
    @Override
    public String getAddress() {
        return deviceInfo.getId();
    }

    @Override
    public void setDeviceTimeSuccess() {
        // Records the sync as the current wall-clock milliseconds and saves the record at once,
        // without waiting for Save.
        deviceInfo.setSetDeviceTime(System.currentTimeMillis());
        DaoHandle.updateDeviceInfo(deviceInfo);
        cleanTimeOut();
        runOnUiThread(() -> {
                showToastMessage(R.string.device_set_time_success);
        });
    }

    @Override
    public void onAgree() { // 删除设备
        DaoHandle.deleteDevice(deviceInfo.getId());
        showToastMessage(R.string.delete_success);
        this.onBackPressed();
    }

    @Override
    public void onReject() {

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The presenter's BLE connection is closed when the screen is destroyed.
        mPresenter.closeBle();
    }
}
