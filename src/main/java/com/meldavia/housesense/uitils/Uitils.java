/*
 * Gathers helpers shared across the app. It reads unit preferences through SharedPreUtils and
 * converts values with TemperatureUtils and PressureUtils. It encodes image files as Base64
 * strings and shows them again. It checks for an existing device binding before inserting one. It
 * also builds BLE scan filters and settings around Constant.mServiceUuids. The TEMPERATURE_VALUE
 * preference defaults to true, which selects Celsius here.
 */
package com.meldavia.housesense.uitils;

import android.annotation.TargetApi;
import android.bluetooth.le.ScanFilter;
import android.bluetooth.le.ScanSettings;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Build;
import android.os.ParcelUuid;
import android.util.Base64;
import android.widget.ImageView;

import com.meldavia.housesense.R;
import com.meldavia.housesense.bean.ChartListBean;
import com.meldavia.housesense.bean.DeviceInfo;
import com.meldavia.housesense.bean.db.DaoHandle;
import com.ezon.health.utils_lib.SharedPreUtils;
import com.ezon.health.utils_lib.TimeUtils;
import com.ezon.health.utils_lib.ToastUtil;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import rx.Observable;

public class Uitils {

    /**
     * Returns the tx_10 string resource only for names starting with the Constant.TX_10 prefix.
     * Any other name gives an empty string.
     */
    public static String getDeviceName(String deviceName,Context context) {
        if(deviceName.startsWith(Constant.TX_10)){
            return context.getString(R.string.tx_10);
        }else {
            return "";
        }
    }

    /**
     * Reads the file into a Bitmap and compresses it as PNG. PNG is lossless, so the quality
     * argument of 50 has no effect. The bytes are returned as Base64 with DEFAULT flags, which
     * getImageToShare can decode back.
     */
    public static String putImageToShare(Context mContext, String imagePath) {
        FileInputStream fis = null;
        try {
            fis = new FileInputStream(imagePath);
        } catch (FileNotFoundException e) {
            e.printStackTrace();
        }
        Bitmap bitmap = BitmapFactory.decodeStream(fis);
        try {
            fis.close();
        } catch (IOException e) {
            e.printStackTrace();
        }
        ByteArrayOutputStream byStream = new ByteArrayOutputStream();
        bitmap.compress(Bitmap.CompressFormat.PNG, 50, byStream);
        byte[] byteArray = byStream.toByteArray();
       return Base64.encodeToString(byteArray, Base64.DEFAULT);

    }
    /**
     * An empty string leaves the ImageView unchanged. Otherwise the string is decoded as Base64
     * and the bitmap is shown.
     */
    public static void getImageToShare(Context mContext,ImageView imageView,String imageString) {
        if(!imageString.equals("")){
            byte[] byteArray = Base64.decode(imageString,Base64.DEFAULT);
            ByteArrayInputStream byStream = new ByteArrayInputStream(byteArray);
            Bitmap bitmap = BitmapFactory.decodeStream(byStream);
            imageView.setImageBitmap(bitmap);
        }

    }
    public static String getTemperatureUnit(Context mContext) {
        Boolean isC = SharedPreUtils.getBoolean(mContext, "TEMPERATURE_VALUE", true);
        if (isC) {
            return mContext.getString(R.string.centigrade);
        } else {
            return mContext.getString(R.string.Fahrenheit);
        }

    }
    public static float getTemperatureValue(Context mContext,float temperatureValue) {
        Boolean isC = SharedPreUtils.getBoolean(mContext, "TEMPERATURE_VALUE", true);
        return TemperatureUtils.getTemperatureValue(temperatureValue,isC);
    }

    /**
     * Works opposite to getTemperatureValue. A value entered in Fahrenheit is turned back into
     * Celsius and rounded. For example, 70 gives 21.1, which returns as 21.
     */
    public static float getTemperatureAlarmSettingValue(Context mContext,float temperatureValue) {
        Boolean isC = SharedPreUtils.getBoolean(mContext, "TEMPERATURE_VALUE", true);
        if (isC) {
            return temperatureValue;
        } else {
            return  TemperatureUtils.fahrenheitToCentigrade(temperatureValue);
        }
    }
    /**
     * The preference key is "Humidity unit". The stored text is later matched against "inhg" and
     * "mmhg" by PressureUtils.getPressureValue, and the hpa resource string is the default.
     */
    public static String getPressureUnit(Context mContext) {
        return SharedPreUtils.getString(mContext, "Humidity unit", mContext.getString(R.string.hpa));
    }
    /**
     * The joined text must fit the 12-hour pattern "hh:mm a", so the AM/PM marker has to arrive
     * inside one of the two arguments.
     */
    public static long stringToTime(String mHour,String mMinute) {
         return TimeUtils.string2Millis(mHour + ":" +mMinute,"hh:mm a");
    }
    /**
     * Maps a chart type to its query key. Any other type returns null.
     */
    public static String getQueryType(int type) {
        String typeString=null;
        switch (type) {
            case ChartListBean.TEMPERATURE_TYPE:
                typeString= "TEMPERATURE_VALUE";
                break;
            case ChartListBean.HUMIDITY_TYPE:
                typeString= "HUMIDITY_VALUE";
                break;
            case ChartListBean.PRESSURE_TYPE:
                typeString= "PRESSURE_VALUE";
                break;
        }
        return  typeString;
    }

    /**
     * Returns false and shows a toast when a device with the same PType and model name already
     * exists. Otherwise it inserts deviceInfo and returns true, so the call has side effects.
     */
    public static Boolean isBindRoomExist(DeviceInfo deviceInfo,Context mContext) {
        if (DaoHandle.getDeviceInfoPlace(deviceInfo.getPType(), deviceInfo.getModelName()).size() > 0) {
            ToastUtil.showLong(mContext.getString(R.string.this_room_bind_device_type_exist),mContext);
            return false;
        } else {
            DaoHandle.insertDeviceInfo(deviceInfo, mContext);
            return true;
        }
    }

    /**
     * Adds one filter per device to the caller's list, matching the device's id as its address
     * together with the service UUID. With no scheduler given, the subscription runs
     * synchronously, so the list is filled before this method returns.
     */
    public static void scanFilters(List<DeviceInfo> list, List<ScanFilter> scanFilters) {
        Observable<ScanFilter> scanFilterObservable = Observable.from(list).flatMap(deviceInfo -> {
            android.bluetooth.le.ScanFilter.Builder builder = new android.bluetooth.le.ScanFilter.Builder();
            builder.setDeviceAddress(deviceInfo.getId());
            ParcelUuid parcelUuid = ParcelUuid.fromString(Constant.mServiceUuids);
            builder.setServiceUuid(parcelUuid);
            ScanFilter scanFilter = builder.build();
            return Observable.just(scanFilter);
        });
        scanFilterObservable.subscribe(scanFilter -> scanFilters.add(scanFilter));
    }
    /**
     * One filter that matches any device advertising the service UUID, whatever its address.
     */
    public static List<ScanFilter> scanFilters() {
        android.bluetooth.le.ScanFilter.Builder builderUart = new android.bluetooth.le.ScanFilter.Builder();
        ParcelUuid parcelUuid = ParcelUuid.fromString(Constant.mServiceUuids);
        builderUart.setServiceUuid(parcelUuid);
        List<ScanFilter> filters = new ArrayList<>();
        ScanFilter scanFilter = builderUart.build();
        filters.add(scanFilter);
        return filters;
    }

    /**
     * Scans in low-latency mode. Any Error thrown while setting the aggressive match mode is
     * swallowed, so the settings still build without it.
     */
    @TargetApi(Build.VERSION_CODES.O)
    public static ScanSettings initScanSettings() {
        ScanSettings.Builder builder   = new ScanSettings.Builder();
        builder.setScanMode(ScanSettings.SCAN_MODE_LOW_LATENCY);
        try {
            builder.setMatchMode(ScanSettings.MATCH_MODE_AGGRESSIVE);
        }catch (Error error){

        }
       return builder.build();
    }
}
