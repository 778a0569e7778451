/*
 * Final screen of the binding flow: it shows a completion layout, and Enter Home opens
 * MainActivity and closes every activity tracked by ActivityCollector. It reads the stored device
 * list at the moment of the tap to choose the room type passed to MainActivity.
 */
package com.meldavia.housesense.ui.BindDevice;

import android.content.Intent;
import android.os.Bundle;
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
import com.meldavia.housesense.bean.db.DaoHandle;
import com.meldavia.housesense.ui.MainActivity;

import java.util.List;

public class CompleActivity extends BaseActivity {

    @BindView(R.id.left_btn)
    ImageView leftBtn;
    @BindView(R.id.title_sub)
    TextView titleSub;
    @BindView(R.id.right_btn)
    ImageView rightBtn;
    @BindView(R.id.comple_img)
    ImageView compleImg;
    @BindView(R.id.comple_hint)
    TextView compleHint;
    @BindView(R.id.bind_comple_hint)
    TextView bindCompleHint;
    @BindView(R.id.bind_comple_rl)
    RelativeLayout bindCompleRl;
    @BindView(R.id.enter_home)
    Button enterHome;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate (savedInstanceState);
        initView ();
    }

    private void initView() {
        titleSub.setText ( getString ( R.string.bind_device ) );

    }

    @Override
    protected int getActivityRId() {
        return R.layout.activity_comple;
    }

    @OnClick({R.id.left_btn, R.id.enter_home})
    public void onViewClicked(View view) {
        switch (view.getId ()) {
            case R.id.left_btn:
                back(view);
                break;
            case R.id.enter_home:
                Intent intent = new Intent(this, MainActivity.class);
                // Only the first stored device is used. With an empty list the extra is left out,
                // so MainActivity receives no room_type.
                List<DeviceInfo> deviceInfoList = DaoHandle.getDeviceInfo();
                if (deviceInfoList.size () >0 ){
                    intent.putExtra ( "room_type", deviceInfoList.get ( 0 ).geteType () );
                }
                startActivity ( intent );
                // Runs after startActivity, so MainActivity has already been requested when the
                // tracked activities close.
                ActivityCollector.finishAll ();
                break;
        }
    }
}
