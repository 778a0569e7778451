/*
 * Chart marker that labels a highlighted point with its value and a time. refreshContent picks the
 * value format from valueType and the time format from dateType before the base class lays the
 * marker out. getOffset places the marker above the point.
 */
package com.meldavia.housesense.view;

import android.content.Context;
import android.widget.TextView;

import com.meldavia.housesense.R;
import com.meldavia.housesense.bean.ChartListBean;
import com.meldavia.housesense.bean.HistoryLastInfo;
import com.meldavia.housesense.uitils.Uitils;
import com.ezon.health.utils_lib.TimeUtils;
import com.github.mikephil.charting.components.MarkerView;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.highlight.Highlight;
import com.github.mikephil.charting.utils.MPPointF;

import java.util.List;
import java.util.concurrent.TimeUnit;

public class DetailMarkerView extends MarkerView {

    private TextView tvContent;
    private TextView tvTime;
    private int valueType;
    private Context context;
    private int dateType;
    private List<HistoryLastInfo> historyLastInfos;

    public DetailMarkerView(Context context, int layoutResource,int valueType,int dateType,List<HistoryLastInfo> historyLastInfos) {
        super(context, layoutResource);
        this.context=context;
        this.valueType = valueType;
        this.dateType = dateType;
        this.historyLastInfos = historyLastInfos;
        tvContent = findViewById(R.id.value_tv);
        tvTime = findViewById(R.id.time_tv);
    }


    @Override
    public void refreshContent(Entry e, Highlight highlight) {
        // Temperature gets the unit text, humidity a percent sign, and pressure is rounded to a
        // whole number, so 1013.6 shows as "1014". Any other type leaves the previous text.
        switch (valueType){
            case ChartListBean.TEMPERATURE_TYPE:
                tvContent.setText(e.getY() + Uitils.getTemperatureUnit(context));
                break;
            case ChartListBean.HUMIDITY_TYPE:
                tvContent.setText(e.getY() + "%");
                break;
            case ChartListBean.PRESSURE_TYPE:
                tvContent.setText(Math.round(e.getY()) + "");
                break;
        }
        long time = (long) e.getX();
        // For dateType 0, x is an index into historyLastInfos, and that entry's hour and minute
        // are joined as "H:m" text and reformatted with the "hh:mm a" pattern. For dateType 1, x
        // is a count of minutes, converted to milliseconds and shown as the day of the month
        // followed by the day string.
        switch (dateType){
            case 0:
                int index = (int) e.getX();
                String timeStr = TimeUtils.stringToString(historyLastInfos.get(index).getHours()+":"+historyLastInfos.get(index).getMinute(),"H:m","hh:mm a");
                tvTime.setText(timeStr);
                break;
            case 1:
                String timeTxt = TimeUtils.millis2String(TimeUnit.MINUTES.toMillis(time),"dd") + context.getString(R.string.day);
                tvTime.setText(timeTxt);
                break;
        }
        // The base call runs after the labels are set, so the marker is measured with the new
        // text.
        super.refreshContent(e, highlight);
    }

    /**
     * Shifts the marker left by half its width and up by its full height, which centers it above
     * the point. For example, a 120x60 marker gets (-60, -60).
     */
    @Override
    public MPPointF getOffset() {
        return new MPPointF(-(getWidth() / 2), -getHeight());
    }
}
