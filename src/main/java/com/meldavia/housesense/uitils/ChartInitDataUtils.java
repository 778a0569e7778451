/*
 * Builds chart entry lists from history records and picks y-axis bounds for them. The three init
 * methods turn records into Entry lists, converting values to the user's units. Temperature
 * follows the TEMPERATURE_VALUE preference through TemperatureUtils, and pressure follows
 * Uitils.getPressureUnit through PressureUtils. Humidity is not converted. Each Entry carries a
 * show flag as its third argument, and getYmax and getYmin read it back with getShow. Filler
 * points use false for that flag and zero for y.
 */
package com.meldavia.housesense.uitils;

import android.content.Context;

import com.meldavia.housesense.bean.ChartListBean;
import com.meldavia.housesense.bean.HistoryLastInfo;
import com.ezon.health.utils_lib.SharedPreUtils;
import com.ezon.health.utils_lib.TimeUtils;
import com.github.mikephil.charting.data.Entry;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

public  class ChartInitDataUtils {
    /**
     * Uses at most the first 48 records and skips any whose "hours:minute" string was already
     * seen. The x value is the record's index, so skipped duplicates leave gaps. For example,
     * times 1:0, 1:0 and 1:30 give entries at x=0 and x=2. A type other than the three handled
     * adds nothing.
     */
    public static ArrayList<Entry> initDay(List<HistoryLastInfo> datas, int type,Context mContext) {
        ArrayList<Entry> yVals = new ArrayList<Entry>();
        int size=datas.size()<=48?datas.size():48;
        List<String> strings=new ArrayList<>();
        for(int i = 0; i < size; i++){
            HistoryLastInfo data = datas.get(i);
            String time=data.getHours()+":"+datas.get(i).getMinute();
            if(!strings.contains(time)){
                strings.add(time);
                long resTime= TimeUtils.string2Millis(time,"HH:mm");
                switch (type) {
                    case ChartListBean.TEMPERATURE_TYPE:
                        float value =TemperatureUtils.getTemperatureValue(data.getTemperatureValue(), SharedPreUtils.getBoolean(mContext, "TEMPERATURE_VALUE", true));
                        yVals.add(new Entry(i, value,true));
                        break;
                    case ChartListBean.HUMIDITY_TYPE:
                        yVals.add(new Entry(i, data.getHumidityValue(),true));
                        break;
                    case ChartListBean.PRESSURE_TYPE:
                        yVals.add(new Entry(i, PressureUtils.getPressureValue(Uitils.getPressureUnit(mContext), data.getPressureValue()),true));
                        break;
                }
            }

        }

        return yVals;
    }
    /**
     * An empty list returns no entries. Hidden zero entries are added at x=0 up to the first
     * record's hour minus one. For example, a first hour of 3 gives x=0, 1 and 2. Next, each
     * record is added at x equal to its HH:mm time parsed to milliseconds. Last, hidden entries
     * are added from x=48 minus the last record's hour up to 47. For example, a last hour of 20
     * gives x=28 through 47.
     */
    public static ArrayList<Entry> initDetailDay(List<HistoryLastInfo> datas, int type,Context mContext) {
        ArrayList<Entry> yVals = new ArrayList<Entry>();
        if(datas.size()>0){
            int startNoDataTime=datas.get(0).getHours();int endNoDataTime=datas.get(datas.size()-1).getHours();
            for(int j = 0; j < startNoDataTime; j++){
                yVals.add(new Entry(j, 0 ,false));
            }
            for(int i = 0; i < datas.size(); i++){
                HistoryLastInfo data = datas.get(i);
                String time=data.getHours()+":"+datas.get(i).getMinute();
                long resTime= TimeUtils.string2Millis(time,"HH:mm");
                switch (type) {
                    case ChartListBean.TEMPERATURE_TYPE:
                        float value =TemperatureUtils.getTemperatureValue(data.getTemperatureValue(), SharedPreUtils.getBoolean(mContext, "TEMPERATURE_VALUE", true));
                        yVals.add(new Entry(resTime, value,true));
                        break;
                    case ChartListBean.HUMIDITY_TYPE:
                        yVals.add(new Entry(resTime, data.getHumidityValue(),true));
                        break;
                    case ChartListBean.PRESSURE_TYPE:
                        yVals.add(new Entry(resTime, PressureUtils.getPressureValue(Uitils.getPressureUnit(mContext), data.getPressureValue()),true));
                        break;
                }

            }
            for(int j = 48-endNoDataTime; j < 48; j++){
                yVals.add(new Entry(j, 0 ,false));
            }
        }

        return yVals;
    }

    /**
     * Walks day by day from startTime to endTime inclusive. Both are parsed as yyyy-MM-dd and
     * expressed in minutes, so each step of 1440 is one day. For example, a three-day range visits
     * k=s, s+1440 and s+2880. Each record whose date matches k adds a shown entry at x=k, holding
     * its max or min value depending on isMax. Several records on one day therefore add several
     * entries. A day with no match adds one hidden zero entry. An empty record list returns an
     * empty list, whatever the range.
     */
    public static ArrayList<Entry> initLineData(List<HistoryLastInfo> datas, String startTime, String endTime, Boolean isMax, int type,Context mContext) {
        ArrayList<Entry> yVals = new ArrayList<Entry>();
        if(datas.size()>0) {
            long resStartTime = TimeUtils.string2Millis(startTime, "yyyy-MM-dd");
            long resEndTime = TimeUtils.string2Millis(endTime, "yyyy-MM-dd");
            long oldStartTime = TimeUnit.MILLISECONDS.toMinutes(resStartTime);
            long oldEndTime = TimeUnit.MILLISECONDS.toMinutes(resEndTime);
            for (long k = oldStartTime; k <= oldEndTime; k=k+1440) {
                Boolean isValue=false;
                for (int j = 0; j < datas.size(); j++) {
                    HistoryLastInfo data = datas.get(j);
                    long resTime = TimeUnit.MILLISECONDS.toMinutes(TimeUtils.string2Millis(data.getTime(), "yyyy-MM-dd"));
                    if (k == resTime) {
                        isValue=true;
                        if (isMax) {
                            float value = 0;
                            switch (type) {
                                case ChartListBean.TEMPERATURE_TYPE:
                                    value = TemperatureUtils.getTemperatureValue(data.getMaxValue(), SharedPreUtils.getBoolean(mContext, "TEMPERATURE_VALUE", true));
                                    break;
                                case ChartListBean.HUMIDITY_TYPE:
                                    value = data.getMaxValue();
                                    break;
                                case ChartListBean.PRESSURE_TYPE:
                                    value = PressureUtils.getPressureValue(Uitils.getPressureUnit(mContext), data.getMaxValue());
                                    break;
                            }
                            yVals.add(new Entry(k, value,isValue));
                        } else {float value = 0;
                            switch (type) {
                                case ChartListBean.TEMPERATURE_TYPE:
                                    value = TemperatureUtils.getTemperatureValue(data.getMinValue(), SharedPreUtils.getBoolean(mContext, "TEMPERATURE_VALUE", true));
                                    break;
                                case ChartListBean.HUMIDITY_TYPE:
                                    value = data.getMinValue();
                                    break;
                                case ChartListBean.PRESSURE_TYPE:
                                    value = PressureUtils.getPressureValue(Uitils.getPressureUnit(mContext), data.getMinValue());
                                    break;
                            }
                            yVals.add(new Entry(k, value,isValue));
                        }
                    }
                }
                if(!isValue){
                    yVals.add(new Entry(k,0,isValue));
                }
            }
        }
        return yVals;
    }

    /**
     * The first shown entry's y seeds max, or 0 if none is shown. Any entry that is shown or
     * nonzero marks data as present and can raise max. Humidity always gets 100. Other types with
     * data get max plus 5, truncated to an int. For example, 23.7 becomes 28. Without data,
     * temperature gets 100 and other types get 1000.
     */
    public static float getYmax(ArrayList<Entry> yVals, int type) {
        if(yVals.size()==0){
            return 100;
        }
        float max=0;
        Boolean isValue=false;
        for(int i=0;i<yVals.size();i++){
            if(yVals.get(i).getShow()){
                max=yVals.get(i).getY();
                break;
            }
        }
        for (int i = 0; i < yVals.size(); i++) {
            float currentData=yVals.get(i).getY();
            if(currentData!=0||yVals.get(i).getShow()){
                isValue=true;
                if (currentData>max) {
                    max = yVals.get(i).getY();
                }
            }

        }
        if (type == ChartListBean.HUMIDITY_TYPE) {
            return 100;
        } else{
            if(isValue){
                return (int) (max + 5);
            } else if (type == ChartListBean.TEMPERATURE_TYPE) {
                return 100;
            }else {
                return 1000;
            }
        }

    }

    /**
     * The first shown entry's y seeds min. Each entry's y is truncated before the test, but the
     * untruncated y is stored. For example, -3.5 is tested as -3 and stored as -3.5. Humidity
     * always returns 0. Other types return min minus 5, truncated (18.2 becomes 13), or the
     * truncated seed when nothing is shown or nonzero.
     */
    public static float getYmin(ArrayList<Entry> yVals, int type) {
        if(yVals.size()==0){
            return 0;
        }
        float min=0;
        Boolean isValue=false;
        for(int i=0;i<yVals.size();i++){
            if(yVals.get(i).getShow()){
                min=yVals.get(i).getY();
                break;
            }
        }
        for (int i = 0; i < yVals.size(); i++) {
            float currentData=(int)yVals.get(i).getY();
            if(currentData!=0||yVals.get(i).getShow()){
                isValue=true;
                if (currentData<min) {
                    min = yVals.get(i).getY();
                }
            }

        }
        if (type == ChartListBean.HUMIDITY_TYPE) {
            return 0;
        } else {
            return isValue ? (int) (min-5) : (int)min;
        }
    }
}
