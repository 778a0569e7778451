/*
 * Fills a RecyclerView with one card per ChartListBean. Each card shows a device's model name,
 * today's newest temperature, humidity or pressure reading, and a line chart of today's records.
 * onBindViewHolder reads today's records for the device from DaoHandle and formats the latest one
 * for the bean's type. It builds chart entries through ChartInitDataUtils.initDay and passes them
 * to getLineData, which sets the Y bounds and hands over to initChart for X labels, the dataset
 * and its colours. Chart styling that never changes is done once in the holder constructor. Taps
 * on the chart or the card open HistoryDetailChartActivity with the bound bean.
 */
package com.meldavia.housesense.adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.drawable.Drawable;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.CardView;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.meldavia.housesense.R;
import com.meldavia.housesense.bean.ChartListBean;
import com.meldavia.housesense.bean.DeviceInfo;
import com.meldavia.housesense.bean.HistoryLastInfo;
import com.meldavia.housesense.bean.db.DaoHandle;
import com.meldavia.housesense.ui.History.HistoryDetailChartActivity;
import com.meldavia.housesense.uitils.ChartInitDataUtils;
import com.meldavia.housesense.uitils.PressureUtils;
import com.meldavia.housesense.uitils.TemperatureUtils;
import com.meldavia.housesense.uitils.Uitils;
import com.ezon.health.utils_lib.SharedPreUtils;
import com.ezon.health.utils_lib.TimeUtils;
import com.github.mikephil.charting.animation.Easing;
import com.github.mikephil.charting.charts.LineChart;
import com.github.mikephil.charting.components.XAxis;
import com.github.mikephil.charting.components.YAxis;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.data.LineData;
import com.github.mikephil.charting.data.LineDataSet;

import java.util.ArrayList;
import java.util.List;

public class ChartListAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * Beans in row order, one card per entry; replaced as a whole by setData.
     */
    private List<ChartListBean> datas;
    private Context mContext;


    /**
     * The context is used for inflating, strings, colours and preferences, and to start the detail
     * screen. Without FLAG_ACTIVITY_NEW_TASK, that start needs an Activity context.
     */
    public ChartListAdapter(Context context, List<ChartListBean> chartListBeans) {
        mContext = context;
        datas = chartListBeans;

    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // attachToRoot is false because RecyclerView adds the row itself; the parent is still
        // passed so the row's layout params are resolved.
        View view = LayoutInflater.from(mContext).inflate(R.layout.chart_list_item, parent, false);
        return new CharItemViewHolder(view);
    }

    @Override
    @SuppressLint("SetTextI18n")
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // The cast holds because onCreateViewHolder returns only CharItemViewHolder, whatever the
        // viewType.
        final CharItemViewHolder viewHolder = (CharItemViewHolder) holder;
        if (datas.size() > 0) {
            DeviceInfo deviceInfo = datas.get(position).deviceInfo;
            // 设置tit
            viewHolder.deviceType.setText(deviceInfo.getModelName());
            // 获取最新状态
            DaoHandle.getHistoryLastInfo(deviceInfo.getId());
            // 获取今日历史数据
            String date = TimeUtils.millis2String(System.currentTimeMillis(), "yyyy-MM-dd");
            // Today's date is formatted as yyyy-MM-dd and passed with the device id, and the last
            // element of the returned list is the one shown as the newest reading.
            List<HistoryLastInfo> infoList = DaoHandle.getHistoryLastInfoTodayList(deviceInfo.getId(), date);
            // With no records today, the else branch resets the recycled card instead of leaving a
            // previous device's values on it.
            if (infoList.size() > 0 ) {
                // The bean's viewType picks the label, the value format and the chart colours. A
                // type matching none of the three cases leaves the holder's label, value and chart
                // as they were.
                switch (datas.get(position).viewType) {
                    case ChartListBean.TEMPERATURE_TYPE:

                        viewHolder.titleLabel.setText(mContext.getString(R.string.temperature));
                        // The reading shown is today's newest record.
                        if (infoList.size() > 0) {
                            // The stored TEMPERATURE_VALUE preference, true when unset, tells
                            // TemperatureUtils which scale to convert to. The unit suffix comes
                            // separately from Uitils.
                            float temperatureValue = TemperatureUtils.getTemperatureValue(infoList.get(infoList.size() - 1).getTemperatureValue(), SharedPreUtils.getBoolean(mContext, "TEMPERATURE_VALUE", true));
                            viewHolder.valueStatus.setText(temperatureValue + Uitils.getTemperatureUnit(mContext));
                            ArrayList<Entry> entries = ChartInitDataUtils.initDay(infoList, datas.get(position).viewType, mContext);
                            getLineData(viewHolder.mChart, mContext, entries, datas.get(position).viewType, infoList);
                        }
                        break;
                    case ChartListBean.HUMIDITY_TYPE:
                        viewHolder.titleLabel.setText(mContext.getString(R.string.humidity));
                        if (infoList.size() > 0) {
                            // The cast truncates, so a humidity of 56.8 is shown as "56%".
                            viewHolder.valueStatus.setText((int) infoList.get(infoList.size() - 1).getHumidityValue() + "%");
                            ArrayList<Entry> entries = ChartInitDataUtils.initDay(infoList, datas.get(position).viewType, mContext);
                            getLineData(viewHolder.mChart, mContext, entries, datas.get(position).viewType, infoList);
                        }
                        break;
                    case ChartListBean.PRESSURE_TYPE:
                        viewHolder.titleLabel.setText(mContext.getString(R.string.pressure));
                        // The unit string drives the conversion of the newest pressure value. The
                        // suffix is read again from the same helper.
                        String pressureUnit = Uitils.getPressureUnit(mContext);

                        if (infoList.size() > 0) {
                            viewHolder.valueStatus.setText(PressureUtils.getPressureValue(pressureUnit, infoList.get(infoList.size() - 1).getPressureValue())
                                    + Uitils.getPressureUnit(mContext));
                            ArrayList<Entry> entries = ChartInitDataUtils.initDay(infoList, datas.get(position).viewType, mContext);
                            getLineData(viewHolder.mChart, mContext, entries, datas.get(position).viewType, infoList);
                        }
                        break;
                }
            } else {
                // A recycled holder is put back to no reading and no chart.
                viewHolder.titleLabel.setText(null);
                viewHolder.valueStatus.setText(mContext.getString(R.string.no_display));
                viewHolder.mChart.clear();
            }
        }
        // Listeners are set again on every bind and capture this position. The chart gets its own
        // listener, so taps on the chart or the card open the same detail screen.
        viewHolder.mChart.setOnClickListener(v -> {
            Intent intent = new Intent(mContext, HistoryDetailChartActivity.class);
            // putExtra only accepts an object like this because ChartListBean is Serializable or
            // Parcelable.
            intent.putExtra("CHART_BEAN", datas.get(position));
            mContext.startActivity(intent);
        });
        viewHolder.itemView.setOnClickListener(v -> {
            Intent intent = new Intent(mContext, HistoryDetailChartActivity.class);
            intent.putExtra("CHART_BEAN", datas.get(position));
            mContext.startActivity(intent);
        });
    }


    /**
     * Holds one row's views and sets up the row's chart once, so a recycled holder keeps that
     * setup across binds.
     */
    static class CharItemViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.title_label)
        TextView titleLabel;
        @BindView(R.id.cardView)
        CardView cardView;
        @BindView(R.id.value_status)
        TextView valueStatus;
        @BindView(R.id.device_type)
        TextView deviceType;
        @BindView(R.id.title_rl)
        RelativeLayout titleRl;
        @BindView(R.id.mChart)
        LineChart mChart;

        CharItemViewHolder(View convertView) {
            super(convertView);
            // Binding must come first; until it runs, mChart and the other fields are null.
            ButterKnife.bind(this, convertView);
            Matrix matrix = new Matrix();
            matrix.postScale(2f, 2f, 2f, 2f);
            mChart.fitScreen();
            mChart.getViewPortHandler().refresh(matrix, mChart, true);
            mChart.fitScreen();
            mChart.setScaleYEnabled(false);
            mChart.setTouchEnabled(true);
            mChart.setDragEnabled(true);
            mChart.setScaleEnabled(false);
            mChart.getLegend().setEnabled(false);
            mChart.getDescription().setEnabled(false);
            mChart.setDoubleTapToZoomEnabled(false);
            mChart.setDrawBorders(false);

            //Y 轴右边 不显示
            YAxis rightY = mChart.getAxisRight();
            // Only the right axis is switched off.
            rightY.setEnabled(false);
            rightY.setDrawAxisLine(false);

            // 左边Y轴设置
            YAxis leftY = mChart.getAxisLeft();
            // The left axis stays enabled but draws nothing, because its minimum is the floor the
            // fill is drawn down to in initChart.
            leftY.setDrawLabels(false);
            leftY.setDrawGridLines(false);
            leftY.setDrawAxisLine(false);


            XAxis xAxis = mChart.getXAxis();
            xAxis.setPosition(XAxis.XAxisPosition.BOTTOM);
            xAxis.setDrawGridLines(false);
            xAxis.setDrawAxisLine(true);
            xAxis.enableGridDashedLine(10f, 10f, 0f);
            xAxis.setAvoidFirstLastClipping(true);

        }
    }

    /**
     * Returns nothing despite its name. It blanks the no-data text, then gives both Y axes the
     * same min and max from ChartInitDataUtils for these entries and this type. After that it
     * delegates to initChart with set1 still null, and initChart either reuses the chart's dataset
     * or builds a new one.
     */
    public void getLineData(LineChart mChart, final Context mContext, ArrayList<Entry> entries, int type, final List<HistoryLastInfo> historyLastInfos) {
        mChart.setNoDataTextColor(ContextCompat.getColor(mContext, R.color.white));
        mChart.setNoDataText("");

        LineDataSet set1 = null;
        // Y 轴右边 轴线 网格 不显示
        YAxis rightY = mChart.getAxisRight();
        rightY.setDrawAxisLine(false);
        rightY.setDrawGridLines(false);
        rightY.setAxisMaximum(ChartInitDataUtils.getYmax(entries, type));

        rightY.setAxisMinimum(ChartInitDataUtils.getYmin(entries, type));

        YAxis leftY = mChart.getAxisLeft();

        leftY.setDrawAxisLine(false);
        leftY.setDrawGridLines(false);
        leftY.setAxisMaximum(ChartInitDataUtils.getYmax(entries, type));
        leftY.setAxisMinimum(ChartInitDataUtils.getYmin(entries, type));



        initChart(mChart, type, entries, set1, historyLastInfos);
    }

    private void initChart(LineChart mChart, int type, ArrayList<Entry> entries, LineDataSet set1, final List<HistoryLastInfo> historyLastInfos) {
        int maxVisible = 6;
        XAxis xAxis = mChart.getXAxis();
        // Labels are capped at six and spread evenly. For example, 4 entries give 4 labels, while
        // 20 entries give 6 labels at fractional x values.
        xAxis.setLabelCount(entries.size() <= maxVisible ? entries.size() : maxVisible, true);
        xAxis.setAvoidFirstLastClipping(true);
        xAxis.enableGridDashedLine(10f, 15f, 0f);
        //      底部的X 轴线
        xAxis.setAxisLineColor(ContextCompat.getColor(mContext, R.color.grey_font_97));
        xAxis.setTextColor(mContext.getResources().getColor(R.color.grey_font_97));

        // X 轴时间标签
        xAxis.setValueFormatter((value, axis) -> {
            if (((int) value) < 0) {
                return "";
            } else {
                //   防止越界
                if ((int) value >= historyLastInfos.size()) {
                    return TimeUtils.stringToString(historyLastInfos.get((int) value - 1).getHours() + ":" + historyLastInfos.get((int) value - 1).getMinute(), "H:m", "HH:mm");
                }
                return TimeUtils.stringToString(historyLastInfos.get((int) value).getHours() + ":" + historyLastInfos.get((int) value).getMinute(), "H:m", "HH:mm");
            }
        });

        // A recycled chart already holds a styled dataset, so its values are replaced and its
        // colours set again for this type. The rest of the styling happens only when the dataset
        // is first created.
        if(mChart.getData()!=null && mChart.getData().getDataSetCount() >0){
            set1 = (LineDataSet) mChart.getData().getDataSetByIndex(0);
            set1.setValues(entries);
            colorType(set1, type);
            // Both notifications are needed so the data's min and max and then the chart's axes
            // are recomputed from the new values before the redraw.
            mChart.getData().notifyDataChanged();
            mChart.notifyDataSetChanged();

        }else{
            // The type number becomes the dataset label, which is not displayed because the legend
            // is off.
            set1 = new LineDataSet(entries, ""+type);
            set1.setDrawCircles(false);

            set1.setDrawVerticalHighlightIndicator(false);
            set1.setDrawHorizontalHighlightIndicator(false);
            set1.setDrawValues(false);
            set1.setDrawFilled(true);
            set1.setFillAlpha(55);
            // The fill reaches down to the left axis minimum, the floor that getLineData set from
            // getYmin.
            set1.setFillFormatter((dataSet, dataProvider) -> mChart.getAxisLeft().getAxisMinimum());
            set1.setValueTextColor(Color.WHITE);
            set1.setValueTextSize(7f);
            set1.setMode(LineDataSet.Mode.CUBIC_BEZIER);
            colorType(set1, type) ;

        }

        // Even a reused dataset is wrapped in a new LineData and animated on Y over 2000 ms. With
        // no entries, nothing is attached, so a fresh chart shows only the empty no-data text.
        if (entries.size() > 0) {
            LineData data = new LineData();
            data.addDataSet(set1);
            mChart.setData(data);
            mChart.notifyDataSetChanged();
            mChart.animateY(2000, Easing.EasingOption.EaseInOutSine);
        }

    }

    /**
     * Gives the line and its faded fill the colour for the type: green for temperature, yellow for
     * humidity, blue for pressure. Both colour slots get the same value, and any other type leaves
     * the dataset untouched.
     */
    private void colorType(LineDataSet set1, int type) {
        Drawable drawable;

        switch (type) {
            case ChartListBean.TEMPERATURE_TYPE:
                // 温度
                drawable = ContextCompat.getDrawable(mContext, R.drawable.fade_green);
                set1.setColors(new int[]{mContext.getResources().getColor(R.color.greenLine), mContext.getResources().getColor(R.color.greenLine)});
                set1.setFillDrawable(drawable);
                break;
            case ChartListBean.HUMIDITY_TYPE:
                // 湿度
                drawable = ContextCompat.getDrawable(mContext, R.drawable.fade_yellow);
                set1.setColors(new int[]{mContext.getResources().getColor(R.color.yellowLine), mContext.getResources().getColor(R.color.yellowLine)});
                set1.setFillDrawable(drawable);
                break;
            case ChartListBean.PRESSURE_TYPE:
                // 气压
                drawable = ContextCompat.getDrawable(mContext, R.drawable.fade_blue);
                set1.setColors(new int[]{mContext.getResources().getColor(R.color.blueLine), mContext.getResources().getColor(R.color.blueLine)});
                set1.setFillDrawable(drawable);
                break;
        }

    }


    @Override
    public int getItemCount() {
        // A null list counts as no rows.
        return datas == null ? 0 : datas.size();
    }


    /**
     * The caller's list is kept by reference rather than copied. Every row is rebound, which
     * reloads today's records and redraws each chart.
     */
    public void setData(List<ChartListBean> chartListBeanList) {
        datas = chartListBeanList;
        notifyDataSetChanged();
    }
}
