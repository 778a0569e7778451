/*
 * Lets the user finish describing a newly bound device. It receives the DeviceInfo from the scan
 * screen and lets the user pick a place through PlaceSelectActivity. On Next it writes the place,
 * environment type and bind times into that DeviceInfo. The picked Place comes back through
 * onActivityResult, which updates type, the environment label, and the device's image and custom
 * fields. Uitils.isBindRoomExist decides whether the flow goes on to CompleActivity; when it
 * returns false, this screen stays open.
 */
package com.meldavia.housesense.ui.BindDevice;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.meldavia.housesense.R;
import com.meldavia.housesense.base.ActivityCollector;
import com.meldavia.housesense.base.BaseActivity;
import com.meldavia.housesense.bean.DeviceInfo;
import com.meldavia.housesense.bean.Place;
import com.meldavia.housesense.uitils.Uitils;
import com.ezon.health.utils_lib.ToastUtil;

public class DevicePerfectInfoActivity extends BaseActivity {
    /**
     * Request code that onActivityResult checks to recognise the place picker's reply.
     */
    private static final int PLACE_SELECT = 1;
    /**
     * Extra key shared with BindDeviceActivity, which puts the parcelable DeviceInfo under it.
     */
    public static final String DEVICE_INFO = "DEVICE_INFO";
    @BindView(R.id.left_btn)
    ImageView leftBtn;
    @BindView(R.id.title_sub)
    TextView titleSub;
    @BindView(R.id.right_btn)
    ImageView rightBtn;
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
    @BindView(R.id.next_btn)
    Button nextBtn;
    /**
     * Type of the last picked Place. It is sent to the picker as PLACE_TYPE and, through onType,
     * chooses the environment label.
     */
    private int type = 0;
    private DeviceInfo deviceInfo;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate (savedInstanceState);
        initView ();
    }

    private void initView() {
        titleSub.setText ( getString ( R.string.device_perfect_info ) );
        leftBtn.setImageResource ( R.mipmap.fanhui_icon );
        deviceInfo = getIntent ().getParcelableExtra ( DEVICE_INFO );
        // If the screen opens without the extra, it still works on an empty DeviceInfo instead of
        // failing on null.
        if (deviceInfo == null){
            deviceInfo = new DeviceInfo ();
        }
    }

    @Override
    protected int getActivityRId() {
        return R.layout.activity_device_perfect_info;
    }


    @OnClick({R.id.left_fl, R.id.place_rl, R.id.next_btn})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.left_fl:
                onBackPressed();
                break;
            case R.id.place_rl:
                Intent intent = new Intent ();
                intent.setClass ( this, PlaceSelectActivity.class );
                intent.putExtra ( PlaceSelectActivity.PLACE_TYPE, type );
                startActivityForResult(intent,PLACE_SELECT);
                break;
            case R.id.next_btn:
                // If the place label still shows the placeholder string, no place has been picked
                // yet, so the user is asked to choose one and nothing is saved.
                if (placeValue.getText ().toString ().trim ().equals ( getString ( R.string.place ) )){
                    ToastUtil.show ( getString ( R.string.please_select_place ) ,this);
                    return;
                }
                deviceInfo.setStringType ( environmentValue.getText ().toString ().trim (),this );
                deviceInfo.setpType ( placeValue.getText ().toString ().trim () );
                // Both times come from separate currentTimeMillis calls, so they can differ by a
                // millisecond.
                deviceInfo.setBindTime ( System.currentTimeMillis () );
                deviceInfo.setSetDeviceTime ( System.currentTimeMillis () );
                if (Uitils.isBindRoomExist ( deviceInfo,this )){
                    Intent intent1 = new Intent(this, CompleActivity.class);
                    startActivity(intent1);
                    ActivityCollector.finishAll ();
                    finish ();
                }
                break;
        }
    }

    public void onType(int type){
        this.type = type;
        // Only 0 and 1 change the label. Any other type is still stored in the field but leaves
        // the previous text in place.
        switch (type){
            case 0:
                environmentValue.setText ( getString ( R.string.device_place_default ) );
                break;
            case 1:
                environmentValue.setText ( R.string.outdoor );
                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // 200 matches PlaceSelectActivity's success code. A back press from the picker returns a
        // different code, so it is ignored here.
        if ( requestCode == PLACE_SELECT && resultCode == 200){
            Place place = data.getParcelableExtra ( PlaceSelectActivity.PLACE_DATA );
            if (place != null){
                onType ( place.getType () );
                // A built-in image id takes priority. Only when it is 0 is the stored image string
                // used, and an empty string leaves the device's image untouched.
                if (place.getImageId () !=0){
                    deviceInfo.setImageId ( place.getImageId () );
                }else {
                    if (!TextUtils.isEmpty ( place.getImageByte () )){
                        deviceInfo.setImagePath ( place.getImageByte () );
                    }
                }
                deviceInfo.setCustom ( place.getCustom () );
                placeValue.setText ( place.getPlaceName () );
            }

        }
    }
}
