/*
 * Launch screen that requests location, Bluetooth and storage permissions, makes sure Bluetooth is
 * on, then starts ScanService. After 2 seconds it opens MainActivity on the saved page and
 * finishes. If Bluetooth is already enabled, start() runs at once. Otherwise the system enable
 * request is shown, and the receiver registered in onCreate calls start() when the adapter reports
 * STATE_ON. The receiver is unregistered in onDestroy.
 */
package com.meldavia.housesense.ui;

import android.Manifest;
import android.bluetooth.BluetoothAdapter;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Build;
import android.os.Bundle;
import android.util.Log;

import com.meldavia.housesense.R;
import com.meldavia.housesense.base.BaseActivity;
import com.meldavia.housesense.service.ScanService;
import com.ezon.health.utils_lib.GpsStatusUtils;
import com.ezon.health.utils_lib.SharedPreUtils;
import com.ezon.health.utils_lib.ToastUtil;
import com.tbruyelle.rxpermissions.RxPermissions;

import java.util.concurrent.TimeUnit;

import rx.Observable;

public class SplashActivity extends BaseActivity {

    /**
     * Intent extra key carrying the page index to MainActivity, which reads it in initView.
     */
    public static final String ROOM_TYPE = "room_type";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Registered before initPage so that the STATE_ON broadcast following the enable request
        // reaches the receiver.
        IntentFilter filter = new IntentFilter(BluetoothAdapter.ACTION_STATE_CHANGED);
        registerReceiver(receiver, filter);
        initPage();
    }

    @Override
    protected int getActivityRId() {
        return R.layout.activity_splash;
    }

    private void initPage() {
        // On API 23 and up with location services off it opens the GPS settings, and the
        // permission request still proceeds.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M && !GpsStatusUtils.isEnable(this)) {
            GpsStatusUtils.showGpsSetting(this);
        }
        RxPermissions rxPermissions = new RxPermissions(this);
        // RxPermissions emits a single combined boolean that is true only when all five
        // permissions are granted.
        rxPermissions.request(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION, Manifest.permission.BLUETOOTH, Manifest.permission.BLUETOOTH_ADMIN, Manifest.permission.READ_EXTERNAL_STORAGE)
                .subscribe(aBoolean -> {
                    if (aBoolean) {
                        BluetoothAdapter mBluetoothAdapter = BluetoothAdapter.getDefaultAdapter();
                        // Without a Bluetooth adapter neither branch runs, so start() is not
                        // called from here.
                        if (mBluetoothAdapter != null) {
                            //蓝牙若没有开启，则开启蓝牙
                            if (!mBluetoothAdapter.isEnabled()) {
                                Intent enableBtIntent = new Intent(BluetoothAdapter.ACTION_REQUEST_ENABLE);
                                // Asks the system to turn Bluetooth on, with request code 1; the
                                // receiver then continues once STATE_ON arrives.
                                startActivityForResult(enableBtIntent, 1);
                            } else {
                                start();
                            }
                        }
                    } else {
                        ToastUtil.show(getString(R.string.location_error), this);
                    }
                });
    }

    public void start() {
        ScanService.startService(this);
        // Waits 2 seconds before opening MainActivity; Observable.timer emits on RxJava's
        // computation scheduler.
        Observable.timer(2, TimeUnit.SECONDS).
                subscribe(aLong -> {
                    Intent intent = new Intent(this, MainActivity.class);
                    // -1 means no page has been saved yet, so the indoor page is used; a saved 1
                    // opens the outdoor page.
                    int type = SharedPreUtils.getInt(this,"DEFAULET_PAGE",-1);
                    if (type == -1){
                        type = MainActivity.INDOOR_HOME;
                    }
                    intent.putExtra(ROOM_TYPE, type);
                    startActivity(intent);
                    // Finishing removes the splash from the back stack.
                    finish();
                });
    }





  private BroadcastReceiver receiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            String action = intent.getAction();
            if (action != null && action.equals(BluetoothAdapter.ACTION_STATE_CHANGED)) {
                // ERROR is the fallback when the extra is missing, and it matches no case.
                int blueState = intent.getIntExtra(BluetoothAdapter.EXTRA_STATE, BluetoothAdapter.ERROR);
                switch (blueState) {
                    case BluetoothAdapter.STATE_TURNING_ON:
                        Log.d("aaa", "STATE_TURNING_ON 手机蓝牙正在开启");
                        break;
                    case BluetoothAdapter.STATE_ON:
                        Log.d("aaa", "STATE_ON 手机蓝牙开启");
                        // STATE_ON is the only state that does more than log; it continues the
                        // launch.
                        start();
                        break;
                    case BluetoothAdapter.STATE_TURNING_OFF:
                        Log.d("aaa", "STATE_TURNING_OFF 手机蓝牙正在关闭");
                        break;
                    case BluetoothAdapter.STATE_OFF:
                        Log.d("aaa", "STATE_OFF 手机蓝牙关闭");
                        break;
                }
            }
        }
    };

    @Override
    protected void onDestroy() {
        // Pairs with the registration in onCreate.
        unregisterReceiver(receiver);
        super.onDestroy();
    }
}
