/*
 * Builds the list of chart rows for one device on the curve page. initListBean reads the device's
 * types string and creates one ChartListBean for each supported measurement, tagged with a
 * viewType constant, and every bean points at the same DeviceInfo. The class is Parcelable so
 * beans can travel in an Android Parcel, which writes viewType and then the DeviceInfo and reads
 * them back in the same order.
 */
package com.meldavia.housesense.bean;

import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * @projectName HouseSense
 * @packageName com.meldavia.housesense.bean
 * @description 曲线页图表列表对象
 */

public class ChartListBean implements Parcelable {

    /**温度,湿度,压力,噪声,功率,雨量,tvoc,pm2.5,pm1.0,光照
     */

    public int viewType;
    public DeviceInfo deviceInfo;
    public static final int TEMPERATURE_TYPE=0;
    public static final int HUMIDITY_TYPE=1;
    public static final int PRESSURE_TYPE=2;
    public static final int NOISE=3;
    public static final int POWER=4;
    public static final int RAINFALL=5;
    public static final int VOC=6;
    public static final int PM2_5=7;
    public static final int PM1_0=8;
    public static final int ILLUMINANCE=9;

    /**
     * viewType is meant to be one of the type constants above; the constructor stores it
     * unchecked.
     */
    public ChartListBean(int viewType,DeviceInfo deviceInfo){
        this.viewType=viewType;
        this.deviceInfo=deviceInfo;
    }
    //初始化相关的list，类型串中每一位为'1'表示支持对应的类型
    public static List<ChartListBean> initListBean(DeviceInfo deviceInfo){
        // A null device returns an empty list. Only the exact character '1' at an index counts,
        // and any other character skips that type. Indices 0 to 8 are read, so a non-empty string
        // needs at least nine characters or ArrayIndexOutOfBoundsException is thrown. Example:
        // "110000011" yields temperature, humidity, PM2.5, PM1.0 and illuminance, in that order.
        List<ChartListBean> chartListBeanArrayList=new ArrayList<>() ;
        if(deviceInfo!=null){
            if(TextUtils.isEmpty(deviceInfo.getTypesStr())){
                // An empty types string yields null rather than an empty list, so callers must
                // check for null.
                chartListBeanArrayList=null;

            }else {
                // String indices match the constant values only up to PM2_5; index 8 maps to
                // ILLUMINANCE, whose value is 9.
                char[] statusChar=deviceInfo.getTypesStr().toCharArray();
                //temp
                if((statusChar[0]-'0')==1){
                    ChartListBean data=new ChartListBean(TEMPERATURE_TYPE,deviceInfo);
                    chartListBeanArrayList.add(data);
                }
                //humidity
                if((statusChar[1]-'0')==1){
                    ChartListBean data=new ChartListBean(HUMIDITY_TYPE,deviceInfo);
                    chartListBeanArrayList.add(data);

                }
                //pressure
                if((statusChar[2]-'0')==1){
                    ChartListBean data=new ChartListBean(PRESSURE_TYPE,deviceInfo);
                    chartListBeanArrayList.add(data);
                }
                //noise
                if ((statusChar[3]-'0')==1){
                    ChartListBean data=new ChartListBean(NOISE,deviceInfo);
                    chartListBeanArrayList.add(data);

                }
                //power
                if((statusChar[4]-'0')==1){
                    ChartListBean data=new ChartListBean(POWER,deviceInfo);
                    chartListBeanArrayList.add(data);
                }
                //rain
                if((statusChar[5]-'0')==1){
                    ChartListBean data=new ChartListBean(RAINFALL,deviceInfo);
                    chartListBeanArrayList.add(data);
                }
                //voc
                if((statusChar[6]-'0')==1){
                    ChartListBean data=new ChartListBean(VOC,deviceInfo);
                    chartListBeanArrayList.add(data);
                }
                //pm2.5
                if((statusChar[7]-'0')==1){
                    ChartListBean data=new ChartListBean(PM2_5,deviceInfo);
                    chartListBeanArrayList.add(data);
                }
                //pm1.0,与pm2.5共用同一位，直接由pm2.5带出
                if((statusChar[7]-'0')==1){
                    ChartListBean data=new ChartListBean(PM1_0,deviceInfo);
                    chartListBeanArrayList.add(data);
                }
                //illuminance
                if((statusChar[8]-'0')==1){
                    ChartListBean data=new ChartListBean(ILLUMINANCE,deviceInfo);
                    chartListBeanArrayList.add(data);
                }


            }
        }
        return chartListBeanArrayList;
    }
    @Override
    public int describeContents() {
        // Returns 0, declaring no special contents such as file descriptors.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The write order must match the read order in the Parcel constructor: viewType first,
        // then deviceInfo.
        dest.writeInt(this.viewType);
        dest.writeParcelable(this.deviceInfo, flags);
    }

    protected ChartListBean(Parcel in) {
        this.viewType = in.readInt();
        // Passes DeviceInfo's class loader so the nested Parcelable can be unmarshalled; a
        // deviceInfo written as null reads back as null.
        this.deviceInfo = in.readParcelable(DeviceInfo.class.getClassLoader());
    }

    /**
     * Required by Parcelable: Android calls createFromParcel to rebuild a bean and newArray to
     * make typed arrays.
     */
    public static final Creator<ChartListBean> CREATOR = new Creator<ChartListBean>() {
        @Override
        public ChartListBean createFromParcel(Parcel source) {
            return new ChartListBean(source);
        }

        @Override
        public ChartListBean[] newArray(int size) {
            return new ChartListBean[size];
        }
    };
}
