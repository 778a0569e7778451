/*
 * Shows one device's history readings for a single day as a line chart. newInstance stores the
 * chart bean and a time in the fragment arguments. onCreateView binds the views, reads those
 * arguments back and calls initData, which loads that day's records through DaoHandle and turns
 * them into chart entries with ChartInitDataUtils. initView then sets up the axes, the x-label
 * formatter and the data set, and colorType styles the chart for the bean's viewType. upPage
 * reruns the same path for another time, and the host context must implement
 * FragmentManageListener.
 */
package com.meldavia.housesense.ui.Fragment.lineChart;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.meldavia.housesense.R;
import com.meldavia.housesense.base.BaseFragment;
import com.meldavia.housesense.bean.ChartListBean;
import com.meldavia.housesense.bean.DeviceInfo;
import com.meldavia.housesense.bean.HistoryLastInfo;
import com.meldavia.housesense.bean.db.DaoHandle;
import com.meldavia.housesense.uitils.ChartInitDataUtils;
import com.meldavia.housesense.uitils.Uitils;
import com.meldavia.housesense.view.DetailMarkerView;
import com.ezon.health.utils_lib.TimeUtils;
import com.github.mikephil.charting.animation.Easing;
import com.github.mikephil.charting.charts.LineChart;
import com.github.mikephil.charting.components.Legend;
import com.github.mikephil.charting.components.XAxis;
import com.github.mikephil.charting.components.YAxis;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.data.LineData;
import com.github.mikephil.charting.data.LineDataSet;

import java.util.ArrayList;
import java.util.List;

/**
 * 折线图 -每天纵向历史
 */
public class DayHistoryFragment extends BaseFragment {

    /**
     * Argument key for the time in millis; the chart bean is stored under the literal key
     * "CHART_BEAN".
     */
    private static final String TIME = "data_time";
    @BindView(R.id.type_name)
    TextView                   typeName;
    @BindView(R.id.mChart)
    LineChart                  mChart;
    @BindView(R.id.device_name)
    TextView                   deviceName;
    @BindView(R.id.type_unit)
    TextView typeUnit;

    /**
     * Only the calendar day of this value matters, because initData formats it as yyyy-MM-dd
     * before querying.
     */
    private long             time;   //时间
    private ChartListBean    chartListBean;
    /**
     * Chart points for the loaded day; they also set the y-axis bounds and the x label count in
     * initView.
     */
    private ArrayList<Entry> arrayList;
    private String unit;

    private FragmentManageListener mListener;
    Unbinder unbinder;

    /**
     * The values go into the arguments Bundle rather than fields, and onCreateView reads them back
     * from there.
     */
    public static DayHistoryFragment newInstance(ChartListBean chartListBean, long time) {
        DayHistoryFragment historyFragment = new DayHistoryFragment();
        Bundle bundle = new Bundle();
        bundle.putLong(TIME, time);
        bundle.putParcelable("CHART_BEAN", chartListBean);
        historyFragment.setArguments(bundle);
        return historyFragment;
    }

    @Override
    protected int fragmentRid() {
        return R.layout.detail_chart_line;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = super.onCreateView(inflater, container, savedInstanceState);
        // Binding must come before initData, since initView writes to typeName, mChart and the
        // other bound views.
        unbinder=  ButterKnife.bind(this, view);
        Bundle bundle = getArguments();
        this.time = bundle.getLong(TIME);
        chartListBean = bundle.getParcelable("CHART_BEAN");
        initData();
        return view;
    }

    private void initData() {
        // With no bean nothing is queried or drawn, and arrayList stays as it was.
        if (chartListBean != null) {
            DeviceInfo deviceInfo = chartListBean.deviceInfo;
            DaoHandle.getHistoryLastInfo(deviceInfo.getId());
            // Records are matched by date string, so two different millis on the same day return
            // the same list.
            List<HistoryLastInfo> list = DaoHandle.getHistoryLastInfoTodayList(deviceInfo.getId(), TimeUtils.millis2String(time, "yyyy-MM-dd"));
            arrayList = ChartInitDataUtils.initDay(list, chartListBean.viewType, mContext);
            initView(list);
        }
    }

    private void initView(List<HistoryLastInfo> list) {
        deviceName.setText(chartListBean.deviceInfo.getModelName());

        Matrix matrix = new Matrix();
        //x轴、y轴各放大2倍
        matrix.postScale(2, 2, 2, 2);
        mChart.fitScreen();
        mChart.getViewPortHandler().refresh(matrix, mChart, true);
        mChart.fitScreen();
        // Scaling is turned off for both axes just below, so dragging is the only touch gesture
        // left.
        mChart.setScaleYEnabled(false);
        mChart.setTouchEnabled(true);
        // 是否可以拖动
        mChart.setDragEnabled(true);
        mChart.setScaleEnabled(false);


        Legend l = mChart.getLegend();
        l.setEnabled(false);
        mChart.getDescription().setEnabled(false);
        // 禁止双击缩放
        mChart.setDoubleTapToZoomEnabled(false);
        mChart.setDrawBorders(false);
        mChart.setDrawBorders(false);

        //无用
        YAxis rightAxis = mChart.getAxisRight();
        rightAxis.setEnabled(false);
        rightAxis.setDrawAxisLine(false);
        rightAxis.setAxisMaximum(ChartInitDataUtils.getYmax(arrayList, chartListBean.viewType));
        rightAxis.setAxisMinimum(ChartInitDataUtils.getYmin(arrayList, chartListBean.viewType));
        /**
         * y轴
         */
        YAxis yAxis = mChart.getAxisLeft();
        yAxis.setDrawLabels(true);

        yAxis.setDrawGridLines(false);
        yAxis.setDrawAxisLine(false);
        // Both bounds are computed from the entries according to viewType; the fill formatter
        // below reads the minimum back.
        yAxis.setAxisMaximum(ChartInitDataUtils.getYmax(arrayList, chartListBean.viewType));
        yAxis.setAxisMinimum(ChartInitDataUtils.getYmin(arrayList, chartListBean.viewType));
        yAxis.setDrawZeroLine(true);
        yAxis.setTextColor(mContext.getResources().getColor(R.color.grey_font_97));
        // Forcing the count places exactly three labels, evenly spaced from minimum to maximum.
        yAxis.setLabelCount(3, true);
        /**
         * x轴
         */
        XAxis xAxis = mChart.getXAxis();
        xAxis.setPosition(XAxis.XAxisPosition.BOTTOM);
        xAxis.setDrawGridLines(false);
        xAxis.setAxisLineColor(ContextCompat.getColor(mContext, R.color.grey_font_97));
        xAxis.setTextColor(mContext.getResources().getColor(R.color.grey_font_97));
        xAxis.setDrawAxisLine(true);

        //最多显示6个标签
        xAxis.setLabelCount(arrayList.size()>6?6:arrayList.size(), true);

        xAxis.setAvoidFirstLastClipping(true);
        // The x value is used as an index into list and shows that record's hour and minute
        // zero-padded, e.g. hours 9 and minute 5 become "09:05". Negative values give an empty
        // label, an index one past the end is moved back by one, and any other lookup or parse
        // failure falls into the catch and also gives an empty label.
        xAxis.setValueFormatter((value, axis) -> {
            String hour;
            int position = (int) value;
            if (position < 0) {
                hour = "";
            } else {
                if (position >= list.size()) {
                    position = position - 1;
                }
                try {
                    hour = TimeUtils.stringToString(list.get(position).getHours() + ":" + list.get(position).getMinute(), "H:m", "HH:mm");
                } catch (Exception e) {
                    hour = "";
                }
            }

            return hour;
        });
        xAxis.enableGridDashedLine(10f, 10f, 0f);
        xAxis.setAvoidFirstLastClipping(true);
        mChart.setNoDataTextColor(ContextCompat.getColor(mContext, R.color.white));
        mChart.setNoDataText("");
        LineDataSet set1 = new LineDataSet(arrayList, "day line");
        set1.setDrawCircles(false);
        set1.setDrawVerticalHighlightIndicator(false);
        set1.setDrawHorizontalHighlightIndicator(false);
        set1.setDrawValues(false);
        set1.setDrawFilled(true);
        set1.setFillAlpha(55);
        //从y轴最小值开始填充
        set1.setFillFormatter((dataSet, dataProvider) -> yAxis.getAxisMinimum());
        set1.setValueTextColor(Color.WHITE);
        set1.setValueTextSize(7f);
        // 曲线
        set1.setMode(LineDataSet.Mode.CUBIC_BEZIER);
        // Colours, fill and marker are set before the data reaches the chart, so the first draw is
        // already styled.
        colorType(set1, list);
        // With no entries the chart is cleared, and it shows no text because the no-data text was
        // set to empty above.
        if (arrayList.size()>0) {
            LineData data = new LineData();
            data.addDataSet(set1);
            mChart.setData(data);
            mChart.notifyDataSetChanged();
            // The x axis animates over 800 ms with linear easing, and the y axis over 1500 ms with
            // an ease-out curve.
            mChart.animateXY(800, 1500, Easing.EasingOption.Linear, Easing.EasingOption.EaseOutQuad);
        } else {
            mChart.clear();
            mChart.notifyDataSetChanged();
        }
    }

    /**
     * Sets the title, unit text, line colour, gradient fill and marker for the bean's viewType;
     * the marker gets the record list so it can describe a touched point. Any other viewType
     * leaves the labels unchanged and the data set's default colours in place.
     */
    private void colorType(LineDataSet set1, List<HistoryLastInfo> list) {
        Drawable fillDrawable ;
        switch (chartListBean.viewType) {
            case ChartListBean.TEMPERATURE_TYPE:
                //温度
                typeName.setText(getString(R.string.temperature));
                typeUnit.setText(Uitils.getTemperatureUnit(mContext));
                fillDrawable=   ContextCompat.getDrawable(mContext, R.drawable.fade_green);
                set1.setColors(new int[]{mContext.getResources().getColor(R.color.greenLine), mContext.getResources().getColor(R.color.greenLine)});
                set1.setFillDrawable(fillDrawable);
                DetailMarkerView detailMarkerView = new DetailMarkerView(mContext, R.layout.detail_chart_marker_view, ChartListBean.TEMPERATURE_TYPE, 0, list);
                detailMarkerView.setChartView(mChart);
                mChart.setMarker(detailMarkerView);
                break;
            case ChartListBean.HUMIDITY_TYPE:
                //湿度
                typeName.setText(getString(R.string.humidity));
                typeUnit.setText("%");
                fillDrawable=   ContextCompat.getDrawable(mContext, R.drawable.fade_yellow);
                set1.setColors(new int[]{mContext.getResources().getColor(R.color.yellowLine), mContext.getResources().getColor(R.color.yellowLine)});
                set1.setFillDrawable(fillDrawable);
                DetailMarkerView detailMarkerView1 = new DetailMarkerView(mContext, R.layout.detail_chart_marker_view, ChartListBean.HUMIDITY_TYPE, 0, list);
                detailMarkerView1.setChartView(mChart);
                mChart.setMarker(detailMarkerView1);
                break;
            case ChartListBean.PRESSURE_TYPE:
                //气压
                typeName.setText(getString(R.string.pressure));
                typeUnit.setText(Uitils.getPressureUnit(mContext));
                fillDrawable=   ContextCompat.getDrawable(mContext, R.drawable.fade_blue);
                set1.setColors(new int[]{mContext.getResources().getColor(R.color.blueLine), mContext.getResources().getColor(R.color.blueLine)});
                set1.setFillDrawable(fillDrawable);
                DetailMarkerView detailMarkerView2 = new DetailMarkerView(mContext, R.layout.detail_chart_marker_view, ChartListBean.PRESSURE_TYPE, 0, list);
                detailMarkerView2.setChartView(mChart);
                mChart.setMarker(detailMarkerView2);
                break;

        }
    }

    /**
     * Reloads and restyles for a new day. It relies on bound views, so it must run between
     * onCreateView and onDestroyView.
     */
    public void upPage(long time) {
        this.time = time;
        initData();
    }


    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // Attaching to a context that lacks the interface fails at once with a RuntimeException.
        if (context instanceof FragmentManageListener) {
            this.mListener = (FragmentManageListener) context;
        } else {
            throw new RuntimeException(context.toString()
                    + " must implement OnFragmentInteractionListener");
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Clears the bound view fields; calling unbind a second time would throw
        // IllegalStateException.
        unbinder.unbind();
    }
}
