/*
 * Shows one device's readings for a calendar month as a line chart. newInstance packs the chart
 * bean and a time into the arguments, and onCreateView binds the views, reads the arguments back
 * and calls initView. initView sets the header labels and chart styling, then calls initData.
 * initData queries the month's history on the io scheduler, builds either max/min series or a
 * single pressure series, sets the axis bounds and hands the LineData to the chart on the main
 * thread. upPage changes the shared time field and repeats initData, and onDestroyView cancels the
 * last load and unbinds the views.
 */
package com.meldavia.housesense.ui.Fragment.lineChart;

import android.content.Context;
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
import com.github.mikephil.charting.components.XAxis;
import com.github.mikephil.charting.components.YAxis;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.data.LineData;
import com.github.mikephil.charting.data.LineDataSet;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

import rx.Observable;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.functions.Func1;
import rx.schedulers.Schedulers;

public class MonthHistoryFragment extends BaseFragment {
    /**
     * Argument key for the time whose month is shown; the bean travels under the literal key
     * "CHART_BEAN".
     */
    private static final String TIME = "data_time";
    @BindView(R.id.type_name)
    TextView typeName;
    @BindView(R.id.mChart)
    LineChart mChart;
    @BindView(R.id.device_name)
    TextView deviceName;
    @BindView(R.id.type_unit)
    TextView typeUnit;
    /**
     * Returned by ButterKnife.bind in onCreateView and released in onDestroyView.
     */
    Unbinder unbinder;
    /**
     * Holds the most recently started load from initData; onDestroyView unsubscribes it.
     */
    private Subscription subscription;
    private FragmentManageListener mListener;

    /**
     * Reference time whose calendar month is loaded; read from the arguments, replaced by upPage,
     * and read again on the io thread inside initData.
     */
    private long time;

    private String unit;
    private ChartListBean chartListBean;

    /**
     * Build the fragment through this factory: onCreateView reads both arguments without a null
     * check on the Bundle, so a fragment created without arguments fails there.
     */
    public static MonthHistoryFragment newInstance(ChartListBean chartListBean, long time) {
        MonthHistoryFragment fragment = new MonthHistoryFragment();
        Bundle args = new Bundle();
        args.putLong(TIME, time);
        args.putParcelable("CHART_BEAN", chartListBean);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = super.onCreateView(inflater, container, savedInstanceState);
        // Binding must come before initView, which writes to the bound TextViews and the chart.
        unbinder = ButterKnife.bind(this, view);
        Bundle bundle = getArguments();
        time = bundle.getLong(TIME);
        // May be null, in which case initView skips the header labels.
        chartListBean = bundle.getParcelable("CHART_BEAN");
        initView();
        return view;
    }

    private void initView() {
        if (chartListBean != null) {
            deviceName.setText(chartListBean.deviceInfo.getModelName());
            // Pressure sets no unit text, so typeUnit keeps whatever the layout supplies.
            switch (chartListBean.viewType) {
                case ChartListBean.TEMPERATURE_TYPE:
                    typeName.setText(getString(R.string.temperature));
                    typeUnit.setText(Uitils.getTemperatureUnit(mContext));
                    break;
                case ChartListBean.HUMIDITY_TYPE:
                    typeName.setText(getString(R.string.humidity));
                    typeUnit.setText("%");
                    break;
                case ChartListBean.PRESSURE_TYPE:
                    typeName.setText(getString(R.string.pressure));
                    break;
            }
        }
        // A 2x scale about point (2,2) is pushed through the viewport handler between two
        // fitScreen calls; fitScreen resets zoom and drag, so the chart is left fitted to its full
        // bounds before any data arrives.
        Matrix matrix = new Matrix();
        matrix.postScale(2f, 2f, 2f, 2f);
        mChart.fitScreen();
        mChart.getViewPortHandler().refresh(matrix, mChart, true);
        mChart.fitScreen();

        // Dragging stays on, but all scaling and double-tap zoom are off, so the user can pan but
        // never zoom.
        mChart.setScaleYEnabled(false);
        mChart.setTouchEnabled(true);
        mChart.setDragEnabled(true);
        mChart.setScaleEnabled(false);
        mChart.getLegend().setEnabled(false);
        mChart.getDescription().setEnabled(false);
        mChart.setDoubleTapToZoomEnabled(false);
        mChart.setDrawBorders(false);
        mChart.setNoDataTextColor(ContextCompat.getColor(mContext, R.color.white));
        // Empty no-data text keeps the chart blank until the first load finishes.
        mChart.setNoDataText("");
        final YAxis rightY = mChart.getAxisRight();
        // The right axis is hidden, yet initData still sets its bounds to match the left one.
        rightY.setEnabled(false);
        rightY.setDrawAxisLine(false);
        final YAxis leftY = mChart.getAxisLeft();
        leftY.setDrawLabels(true);
        // The forced count puts exactly three labels at the axis minimum, midpoint and maximum,
        // which initData sets.
        leftY.setLabelCount(3, true);
        leftY.setDrawGridLines(false);
        leftY.setDrawAxisLine(false);
        leftY.setTextColor(mContext.getResources().getColor(R.color.grey_font_97));
        XAxis xAxis = mChart.getXAxis();
        xAxis.setPosition(XAxis.XAxisPosition.BOTTOM);
        xAxis.setDrawGridLines(false);
        xAxis.setAxisLineColor(ContextCompat.getColor(mContext, R.color.grey_font_97));
        xAxis.setTextColor(mContext.getResources().getColor(R.color.grey_font_97));
        xAxis.setDrawAxisLine(true);
        // Forces seven labels spread evenly over the x range, so they need not fall on whole days.
        xAxis.setLabelCount(7, true);
        // X values are minutes, and each label is the day of month formatted with "dd". Example: a
        // value of 1440 becomes 86,400,000 ms before formatting.
        xAxis.setValueFormatter((value, axis) -> {
            long millis = (long) value;
           return  TimeUtils.millis2String(TimeUnit.MINUTES.toMillis(millis),
                            "dd");
        });
        xAxis.enableGridDashedLine(10, 10, 0);
        // Shifts the first and last labels inward so they are not cut off at the chart edges.
        xAxis.setAvoidFirstLastClipping(true);
        // Runs last so that the axes are fully configured before any data is applied.
        initData();
    }

    /**
     * Builds the datasets on the io scheduler and hands them to the chart on the main thread. Each
     * call re-queries the month that contains the current time. The view's end drops the result.
     */
    private void initData() {
        subscription = Observable.just(chartListBean)
                .subscribeOn(Schedulers.io())
                .map(new Func1<ChartListBean, LineData>() {
                    @Override
                    public LineData call(ChartListBean chartListBean) {
                        DeviceInfo deviceInfo = chartListBean.deviceInfo;
                        // Both bounds are strings derived from time and are passed unchanged to
                        // the DAO query and to initLineData, so the series span the same month as
                        // the query.
                        String startTime = TimeUtils.getMonthStartDay(time, 0);
                        String endTime = TimeUtils.getMonthEndTime(time);
                        // The series are this load's own, so that a load started by upPage before
                        // this one ends does not mix into it.
                        ArrayList<Entry> maxArrayList;
                        ArrayList<Entry> minArrayList = null;
                        // Pressure gets one series from its own query. Temperature and humidity
                        // read one max/min query and split it into two series, with true selecting
                        // max and false selecting min.
                        if (chartListBean.viewType == ChartListBean.PRESSURE_TYPE) {
                            List<HistoryLastInfo> historyLastInfos = DaoHandle.pressureHistoryLastInfo(deviceInfo.getId(), startTime, endTime);
                            maxArrayList = ChartInitDataUtils.initLineData(historyLastInfos, startTime, endTime, true, chartListBean.viewType,mContext);
                        } else {
                            List<HistoryLastInfo> historyLastInfos = DaoHandle.maxAndMinHistoryLastInfo(deviceInfo.getId(), startTime, endTime, Uitils.getQueryType(chartListBean.viewType));
                            maxArrayList = ChartInitDataUtils.initLineData(historyLastInfos, startTime, endTime, true, chartListBean.viewType,mContext);
                            minArrayList = ChartInitDataUtils.initLineData(historyLastInfos, startTime, endTime, false, chartListBean.viewType,mContext);
                        }
                        // Both axes get the same bounds: the top comes from the max series, and
                        // the bottom comes from the min series, or from the single series when
                        // there is no min series.
                        YAxis rightY = mChart.getAxisRight();
                        rightY.setAxisMaximum(ChartInitDataUtils.getYmax(maxArrayList, chartListBean.viewType));
                        if (minArrayList != null) {
                            rightY.setAxisMinimum(ChartInitDataUtils.getYmin(minArrayList, chartListBean.viewType));
                        } else {
                            rightY.setAxisMinimum(ChartInitDataUtils.getYmin(maxArrayList, chartListBean.viewType));
                        }
                        YAxis leftY = mChart.getAxisLeft();
                        leftY.setAxisMaximum(ChartInitDataUtils.getYmax(maxArrayList, chartListBean.viewType));
                        if (minArrayList != null) {
                            leftY.setAxisMinimum(ChartInitDataUtils.getYmin(minArrayList, chartListBean.viewType));
                        } else {
                            leftY.setAxisMinimum(ChartInitDataUtils.getYmin(maxArrayList, chartListBean.viewType));
                        }
                        LineDataSet highsets = new LineDataSet(maxArrayList, "max line");
                        highsets.setDrawCircles(false);
                        highsets.setDrawVerticalHighlightIndicator(false);
                        highsets.setDrawHorizontalHighlightIndicator(false);
                        highsets.setDrawValues(false);
                        highsets.setDrawFilled(true);
                        highsets.setValueTextSize(7);
                        highsets.setMode(LineDataSet.Mode.LINEAR);
                        // The fill reaches down to the left axis minimum, which is read when the
                        // chart draws, so it follows the bound set above.
                        highsets.setFillFormatter((dataSet, dataProvider) -> leftY.getAxisMinimum());

                        // Built for every type; the checks below add it to the chart only when
                        // minArrayList has entries.
                        LineDataSet lowSets = new LineDataSet(minArrayList, "max line");
                        lowSets.setDrawCircles(false);
                        lowSets.setDrawVerticalHighlightIndicator(false);
                        lowSets.setDrawHorizontalHighlightIndicator(false);
                        lowSets.setDrawValues(false);
                        lowSets.setDrawFilled(true);
                        lowSets.setValueTextSize(7);
                        lowSets.setMode(LineDataSet.Mode.LINEAR);
                        lowSets.setFillFormatter((dataSet, dataProvider) -> leftY.getAxisMinimum());
                        // Colours and marker depend on the view type and may override the fill
                        // setting just above.
                        colorType(highsets, lowSets);
                        LineData data = new LineData();
                        // Empty series are skipped, so a month with no rows yields a LineData with
                        // no datasets.
                        if (maxArrayList != null && maxArrayList.size() > 0)
                            data.addDataSet(highsets); // add the datasets
                        if (minArrayList != null && minArrayList.size() > 0)
                            data.addDataSet(lowSets);
                        return data;
                    }
                })
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1<LineData>() {
                    @Override
                    public void call(LineData lineData) {
                        mChart.setData(lineData);
                        mChart.notifyDataSetChanged();
                        // X animates over 800 ms linearly, and Y over 1500 ms easing out.
                        mChart.animateXY(800, 1500, Easing.EasingOption.Linear, Easing.EasingOption.EaseOutQuad);
                    }
                });
    }

    /**
     * Styles the two datasets per view type and attaches a DetailMarkerView of that same type to
     * the chart, replacing the marker on every load.
     */
    private void colorType(LineDataSet highsets, LineDataSet lowSets) {
        switch (chartListBean.viewType) {
            case ChartListBean.TEMPERATURE_TYPE:
                highsets.setDrawFilled(false);
                lowSets.setDrawFilled(false);
                // Temperature draws the max line yellow and the min line blue, both unfilled;
                // humidity swaps these colours.
                highsets.setColors(new int[]{mContext.getResources().getColor(R.color.yellow_e5), mContext.getResources().getColor(R.color.yellow_e5)});
                lowSets.setColors(new int[]{mContext.getResources().getColor(R.color.blue_46), mContext.getResources().getColor(R.color.blue_46)});
                DetailMarkerView detailMarkerView = new DetailMarkerView(mContext, R.layout.detail_chart_marker_view, ChartListBean.TEMPERATURE_TYPE, 1, null);
                detailMarkerView.setChartView(mChart);
                // set the marker to the chart
                mChart.setMarker(detailMarkerView);
                break;
            case ChartListBean.HUMIDITY_TYPE:
                highsets.setDrawFilled(false);
                lowSets.setDrawFilled(false);
                lowSets.setColors(new int[]{mContext.getResources().getColor(R.color.yellow_e5), mContext.getResources().getColor(R.color.yellow_e5)});
                highsets.setColors(new int[]{mContext.getResources().getColor(R.color.blue_46), mContext.getResources().getColor(R.color.blue_46)});
                DetailMarkerView detailMarkerViewY = new DetailMarkerView(mContext, R.layout.detail_chart_marker_view, ChartListBean.HUMIDITY_TYPE, 1, null);
                detailMarkerViewY.setChartView(mChart);
                // set the marker to the chart
                mChart.setMarker(detailMarkerViewY);
                break;
            case ChartListBean.PRESSURE_TYPE:
                // Pressure keeps the fill enabled in initData and paints it with a fading
                // drawable; only the max dataset is styled, since the min series is empty for this
                // type and never added.
                Drawable drawablebule = ContextCompat.getDrawable(mContext, R.drawable.fade_blue);
                highsets.setColors(new int[]{mContext.getResources().getColor(R.color.blueLine), mContext.getResources().getColor(R.color.blueLine)});
                highsets.setFillDrawable(drawablebule);
                DetailMarkerView detailMarkerViewp = new DetailMarkerView(mContext, R.layout.detail_chart_marker_view, ChartListBean.PRESSURE_TYPE, 1, null);
                detailMarkerViewp.setChartView(mChart);
                // set the marker to the chart
                mChart.setMarker(detailMarkerViewp);
                break;
        }
    }

    /**
     * Stores the new time before calling initData, which reads it on the io thread.
     */
    public void upPage(long time) {
        this.time = time;
        initData();
    }

    @Override
    protected int fragmentRid() {
        return R.layout.detail_chart_line;
    }


    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // The host must implement FragmentManageListener; otherwise attaching throws a
        // RuntimeException.
        if (context instanceof FragmentManageListener) {
            mListener = (FragmentManageListener) context;
        } else {
            throw new RuntimeException(context.toString() + " must implement OnFragmentInteractionListener");
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Unsubscribing first keeps a pending result from reaching mChart after unbind has set it
        // to null.
        subscription.unsubscribe();
        unbinder.unbind();
    }
}
