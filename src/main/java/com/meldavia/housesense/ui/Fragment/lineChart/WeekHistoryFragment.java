/*
 * Draws a line chart of one device's recorded temperature, humidity or pressure over a range of
 * days that ends on a given timestamp. The chart bean and timestamp come in through the fragment
 * arguments and are read back when the view is created. initView sets the labels and chart styling
 * and then starts initData. initData queries the database and builds the chart data on an IO
 * thread, then hands it to the main thread. upPage moves the end time and reloads. onDestroyView
 * cancels the load that is stored in the subscription field and then releases the bound views.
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
import rx.schedulers.Schedulers;

public class WeekHistoryFragment extends BaseFragment {
    /**
     * Bundle key for the end timestamp. The chart bean uses the literal key "CHART_BEAN" in both
     * newInstance and onCreateView, so the two spellings must stay the same.
     */
    private static final String TIME = "data_time";
    @BindView(R.id.type_name)
    TextView typeName;
    @BindView(R.id.mChart)
    LineChart mChart;

    /**
     * The host activity, cast in onAttach. Attaching to a host that does not implement the
     * interface fails there.
     */
    private FragmentManageListener mListener;

    /**
     * End of the loaded range, in milliseconds. It is read from the arguments and replaced by
     * upPage before each reload.
     */
    private long time;
    @BindView(R.id.device_name)
    TextView deviceName;
    @BindView(R.id.type_unit)
    TextView typeUnit;

    Unbinder unbinder;
    /**
     * Holds only the most recent load. Each call to initData overwrites it, and onDestroyView
     * unsubscribes whatever it holds at that moment.
     */
    private Subscription subscription;
    private ChartListBean chartListBean;
    private String unit;

    /**
     * The values go into the arguments bundle rather than fields, so Android can rebuild the
     * fragment with them.
     */
    public static WeekHistoryFragment newInstance(ChartListBean chartListBean, long time) {
        WeekHistoryFragment fragment = new WeekHistoryFragment();
        Bundle args = new Bundle();
        args.putLong(TIME, time);
        args.putParcelable("CHART_BEAN", chartListBean);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = super.onCreateView(inflater, container, savedInstanceState);
        // Binding must happen before initView, because initView writes to typeName, typeUnit,
        // deviceName and mChart.
        unbinder = ButterKnife.bind(this, view);
        Bundle bundle = getArguments();
        time = bundle.getLong(TIME);
        chartListBean = bundle.getParcelable("CHART_BEAN");
        initView();
        return view;
    }

    @Override
    protected int fragmentRid() {
        return R.layout.detail_chart_line;
    }

    private void initView() {
        // With a null bean, or a view type other than the three handled, the labels stay as the
        // layout sets them. The chart is still configured either way.
        if (chartListBean != null) {
            deviceName.setText(chartListBean.deviceInfo.getModelName());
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
                    typeUnit.setText(Uitils.getPressureUnit(mContext));
                    typeName.setText(getString(R.string.pressure));
                    break;
            }
        }
        Matrix matrix = new Matrix();
        matrix.postScale(2F,2F,2F,2F);
        mChart.fitScreen() ;
        mChart.getViewPortHandler().refresh(matrix,mChart,true);
        mChart.fitScreen();
        // Dragging stays on but scaling is turned off, and double-tap zoom is also turned off. The
        // user can pan the chart but cannot change its zoom.
        mChart.setScaleYEnabled(false);
        mChart.setTouchEnabled(true);
        mChart.setDragEnabled(true);
        mChart.setScaleEnabled(false);
        mChart.getLegend().setEnabled(false);
        mChart.getDescription().setEnabled(false);
        mChart.setDoubleTapToZoomEnabled(false);
        mChart.setDrawBorders(false);
        mChart.setNoDataTextColor(ContextCompat.getColor(mContext, R.color.white));
        // An empty no-data text keeps the chart blank while the background load runs, instead of
        // showing a placeholder.
        mChart.setNoDataText("");
        YAxis rightY = mChart.getAxisRight();
        // The right axis is hidden, but initData still sets its range to match the left axis.
        rightY.setEnabled(false);
        rightY.setDrawAxisLine(false);//不描画线
        YAxis leftY = mChart.getAxisLeft();
        leftY.setDrawLabels(true);
        // Forcing three labels spreads them evenly from the axis minimum to its maximum. That
        // gives a bottom, middle and top value.
        leftY.setLabelCount(3, true);
        leftY.setDrawGridLines(false);
        leftY.setDrawAxisLine(false);
        leftY.setTextColor(mContext.getResources().getColor(R.color.grey_font_97));
        //x轴
        XAxis xAxis = mChart.getXAxis();
        xAxis.setPosition(XAxis.XAxisPosition.BOTTOM);
        xAxis.setDrawGridLines(false);
        xAxis.setAxisLineColor(ContextCompat.getColor(mContext, R.color.grey_font_97));
        xAxis.setTextColor(mContext.getResources().getColor(R.color.grey_font_97));
        xAxis.setDrawAxisLine(true);
        // Seven forced labels are spaced evenly across the x range, not placed on the data points.
        xAxis.setLabelCount(7, true);
        //特殊处理日期
        xAxis.setValueFormatter((value, axis) -> {
            long millis = (long) value;
            return TimeUtils.millis2String(TimeUnit.MINUTES.toMillis(millis), "dd");
        });
        //将X轴的网格线效果改为虚线，第一个参数:线长，第二个参数: 虚线间隔，第三个参数:偏移
        xAxis.enableGridDashedLine(10, 10, 0);
        //避免首尾标签被裁剪
        xAxis.setAvoidFirstLastClipping(true);
        initData();
    }

    /**
     * This is called from initView and again from upPage. Each call recomputes the seven-day
     * window that ends at the current time. The view's end drops the result.
     */
    private void initData() {
        // The map step runs on an IO-scheduler thread. The result is delivered on the main thread,
        // where the chart is updated.
        subscription = Observable.just(chartListBean)
                .subscribeOn(Schedulers.io())
                .map(chartListBean -> {
                    DeviceInfo deviceInfo = chartListBean.deviceInfo;
                    // Both dates are "yyyy-MM-dd"-style strings derived from the current time
                    // field. The same pair bounds the database query and the entry builders.
                    String startTime = TimeUtils.getBeforeDate(6, time);
                    String endTime = TimeUtils.millis2String(time, "yyyy-MM-dd");
                    // The series are this load's own, so that a load started by upPage before this
                    // one ends does not mix into it.
                    ArrayList<Entry> maxArrayList;
                    ArrayList<Entry> minArrayList = null;
                    // Pressure gets a single series. The other types query once and split the same
                    // rows into a max series and a min series, using the boolean passed to
                    // initLineData.
                    if (chartListBean.viewType == ChartListBean.PRESSURE_TYPE) {
                        List<HistoryLastInfo> historyLastInfos = DaoHandle.pressureHistoryLastInfo(deviceInfo.getId(), startTime, endTime);
                        maxArrayList = ChartInitDataUtils.initLineData(historyLastInfos, startTime, endTime, true, chartListBean.viewType, mContext);
                    } else {
                        List<HistoryLastInfo> historyLastInfos = DaoHandle.maxAndMinHistoryLastInfo(deviceInfo.getId(), startTime, endTime, Uitils.getQueryType(chartListBean.viewType));
                        maxArrayList = ChartInitDataUtils.initLineData(historyLastInfos, startTime, endTime, true, chartListBean.viewType, mContext);
                        minArrayList = ChartInitDataUtils.initLineData(historyLastInfos, startTime, endTime, false, chartListBean.viewType, mContext);
                    }
                    // Both axes get the same range. The top comes from the max series. The bottom
                    // comes from the min series when there is one, otherwise from the max series.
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
                    highsets.setValueTextSize(7F);
                    highsets.setMode(LineDataSet.Mode.LINEAR);
                    // The fill goes down to the left axis minimum. The lambda captures leftY and
                    // reads that value when the fill is drawn.
                    highsets.setFillFormatter((dataSet, dataProvider) -> leftY.getAxisMinimum());
                    // For pressure, minArrayList is null here. This set is built anyway but is
                    // never added, because of the size check below. Its label is never shown since
                    // the legend is disabled.
                    LineDataSet lowSets = new LineDataSet(minArrayList, "max line");
                    lowSets.setDrawCircles(false);
                    lowSets.setDrawVerticalHighlightIndicator(false);
                    lowSets.setDrawHorizontalHighlightIndicator(false);
                    lowSets.setDrawValues(false);
                    lowSets.setDrawFilled(true);
                    lowSets.setValueTextSize(7F);
                    lowSets.setMode(LineDataSet.Mode.LINEAR);
                    lowSets.setFillFormatter((dataSet, dataProvider) -> leftY.getAxisMinimum());
                    // colorType runs after the shared styling, so its per-type fill and colour
                    // settings override the defaults set above.
                    colorType(highsets, lowSets);
                    // create a data object with the data sets
                    LineData data = new LineData();
                    // Series that are empty or missing are left out. Only non-empty series reach
                    // the chart.
                    if (maxArrayList != null && maxArrayList.size() > 0) {
                        data.addDataSet(highsets);
                    }
                    if (minArrayList != null && minArrayList.size() > 0) {
                        data.addDataSet(lowSets);
                    }
                    return data;
                })
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(lineData -> {
                    // notifyDataSetChanged makes the chart recompute from the new data. The
                    // animation then runs X over 800 ms and Y over 1500 ms.
                    mChart.setData(lineData);
                    mChart.notifyDataSetChanged();
                    mChart.animateXY(800, 1500, Easing.EasingOption.Linear, Easing.EasingOption.EaseOutQuad);
                });
    }

    /**
     * For temperature, max is yellow and min is blue. Humidity swaps these colours, and both turn
     * the fill off. Pressure keeps the fill with a fade drawable. Each call also installs a new
     * marker view for the type, so reloads replace the marker.
     */
    private void colorType(LineDataSet highsets, LineDataSet lowSets) {
        switch (chartListBean.viewType) {
            case ChartListBean.TEMPERATURE_TYPE:
                highsets.setDrawFilled(false);
                lowSets.setDrawFilled(false);
                highsets.setColors(mContext.getResources().getColor(R.color.yellow_e5), mContext.getResources().getColor(R.color.yellow_e5));
                lowSets.setColors(mContext.getResources().getColor(R.color.blue_46), mContext.getResources().getColor(R.color.blue_46));
                DetailMarkerView view0 = new DetailMarkerView(mContext, R.layout.detail_chart_marker_view, ChartListBean.TEMPERATURE_TYPE, 1, null);
                view0.setChartView(mChart); // For bounds control
                mChart.setMarker(view0);
                break;
            case ChartListBean.HUMIDITY_TYPE:
                highsets.setDrawFilled(false);
                lowSets.setDrawFilled(false);
                lowSets.setColors(mContext.getResources().getColor(R.color.yellow_e5), mContext.getResources().getColor(R.color.yellow_e5));
                highsets.setColors(mContext.getResources().getColor(R.color.blue_46), mContext.getResources().getColor(R.color.blue_46));
                DetailMarkerView view1 = new DetailMarkerView(mContext, R.layout.detail_chart_marker_view, ChartListBean.HUMIDITY_TYPE, 1, null);
                view1.setChartView(mChart); // For bounds control
                mChart.setMarker(view1);
                break;
            case ChartListBean.PRESSURE_TYPE:
                Drawable drawable = ContextCompat.getDrawable(mContext, R.drawable.fade_blue);
                highsets.setColors(mContext.getResources().getColor(R.color.blueLine), mContext.getResources().getColor(R.color.blueLine));
                highsets.setFillDrawable(drawable);
                DetailMarkerView view2 = new DetailMarkerView(mContext, R.layout.detail_chart_marker_view, ChartListBean.PRESSURE_TYPE, 1, null);
                view2.setChartView(mChart); // For bounds control
                mChart.setMarker(view2);
                break;
        }
    }

    /**
     * Reloads for a new end time. The new load's subscription replaces the stored one.
     */
    public void upPage(long time) {
        this.time = time;
        initData();
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        if (context instanceof FragmentManageListener) {
            mListener = (FragmentManageListener) context;
        } else {
            throw new RuntimeException(context.toString()
                    + " must implement OnFragmentInteractionListener");
        }
    }


    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Unsubscribing first stops a pending result from reaching mChart. Once unbind runs,
        // mChart is null.
        subscription.unsubscribe();
        unbinder.unbind();
    }
}
