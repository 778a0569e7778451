/*
 * Exercises the room history screens from a home card with two sensors in one room. It follows the
 * download of each sensor's records into the database, the chart cards built from today's records,
 * and the detail chart's day, week and month tabs with their date pickers. Fake sensors hold
 * records placed relative to today through at(). saved() reads what the app stored, and
 * historyRequest() reads what it sent. Some tests build the detail activity directly with
 * Robolectric and insert HistoryLastInfo rows, skipping the download. One test swaps the RxJava IO
 * scheduler for a TestScheduler so a query can finish after its screen is destroyed. The
 * date-select screen, ChartInitDataUtils.initDetailDay and TimePickerWheelView are also tried on
 * their own.
 */
package com.meldavia.housesense.ui;

import android.app.Activity;
import android.content.Intent;
import android.support.design.widget.CollapsingToolbarLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.github.mikephil.charting.charts.LineChart;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.data.LineData;
import com.meldavia.host.Phone;
import com.meldavia.host.Tx0Sensor;
import com.meldavia.housesense.AppTest;
import com.meldavia.housesense.R;
import com.meldavia.housesense.bean.ChartListBean;
import com.meldavia.housesense.bean.DeviceInfo;
import com.meldavia.housesense.bean.HistoryLastInfo;
import com.meldavia.housesense.bean.db.DaoHandle;
import com.meldavia.housesense.ui.History.DayAndMonthSelectActivity;
import com.meldavia.housesense.ui.History.HistoryDetailChartActivity;
import com.meldavia.housesense.ui.History.HistoryListActivity;
import com.meldavia.housesense.uitils.ChartInitDataUtils;
import com.meldavia.housesense.view.wheelView.view.TimePickerWheelView;
import com.ezon.health.utils_lib.TimeUtils;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.Locale;
import java.util.UUID;

import rx.plugins.RxJavaHooks;
import rx.schedulers.TestScheduler;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * Room history (issue 8): the chart cards, the download from each sensor of the room, the detail
 * charts and the date pickers, tried from a tap on a home card with two sensors in one room.
 */
public class HistoryTest extends AppTest {
    private static final String ROOM = "Kitchen";
    /**
     * The yyyy-MM-dd form is used both for HistoryLastInfo time strings and for the day title of
     * the detail chart.
     */
    private static final SimpleDateFormat DAY = new SimpleDateFormat("yyyy-MM-dd", Locale.US);
    /** A day that the day wheel reaches in one row: yesterday, or the 2nd on the 1st of a month. */
    private final int otherDay = Calendar.getInstance().get(Calendar.DAY_OF_MONTH) > 1 ? -1 : 1;

    /** A sensor holding records of two days ago, of the other day and of today, in time order. */
    private Tx0Sensor sensor(String mac, float t) {
        Tx0Sensor sensor = new Tx0Sensor(mac);
        // For t = 21, h = 42. Today's records are then 21/42/1032 and 21.5/44/1033, which are the
        // values and curves the chart cards are expected to show.
        int h = 2 * (int) t;
        sensor.records.add(new Tx0Sensor.Record(at(-2, 12, 0), t - 3, h - 10, 1000f + t));
        sensor.records.add(new Tx0Sensor.Record(at(otherDay, 9, 0), t - 1, h - 5, 1005f + t));
        sensor.records.add(new Tx0Sensor.Record(at(otherDay, 15, 0), t + 1, h - 1, 1009f + t));
        sensor.records.add(new Tx0Sensor.Record(at(0, 0, 10), t, h, 1011f + t));
        sensor.records.add(new Tx0Sensor.Record(at(0, 0, 20), t + 0.5f, h + 2, 1012f + t));
        // When otherDay is +1 its records lie after today's, so the list is sorted to keep it in
        // time order.
        sensor.records.sort((a, b) -> Long.compare(a.time, b.time));
        return sensor;
    }

    /** Binds the sensors in one room three days ago, starts the app and lets the clock walk end. */
    private Phone startInRoom(Tx0Sensor... sensors) {
        for (Tx0Sensor sensor : sensors) {
            DeviceInfo device = bind(sensor, ROOM, false);
            // Three days back puts the bind before the oldest record (two days ago), so every
            // record counts as new.
            device.setBindTime(at(-3, 0, 0));
            // The small kitchen image is set here, while the history header is expected to show
            // R.mipmap.kitchen.
            device.setImageId(R.mipmap.min_kitchen);
            DaoHandle.updateDeviceInfo(device);
        }
        Phone phone = startApp(sensors);
        // Each sensor gets 15 s of simulated startup.
        phone.run(15000 * sensors.length);
        return phone;
    }

    /** Taps the first home card and lets the download run; returns the progress counts shown. */
    private List<String> openHistory(Phone phone) {
        RecyclerView cards = phone.current().findViewById(R.id.list_view);
        phone.tap(cards.getChildAt(0));
        List<String> progress = new ArrayList<>();
        // Samples loading_tv every 100 ms for 20 s of simulated time and keeps a value only when
        // it differs from the last one kept. A run thus yields something like ["0%", "40%",
        // "100%"].
        for (int i = 0; i < 200; i++) {
            phone.run(100);
            String count = text(phone.current(), R.id.loading_tv);
            if (progress.isEmpty() || !progress.get(progress.size() - 1).equals(count)) {
                progress.add(count);
            }
        }
        return progress;
    }

    private static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    private static String text(Activity screen, int id) {
        return text(screen.getWindow().getDecorView(), id);
    }

    /** The y values of each data set of the chart, or "none". */
    private static String curves(LineChart chart) {
        LineData data = chart.getData();
        List<List<Float>> sets = new ArrayList<>();
        // A null LineData and one with no sets both give "none"; otherwise the result is a list
        // like [[21.0, 21.5]].
        for (int i = 0; data != null && i < data.getDataSetCount(); i++) {
            List<Float> ys = new ArrayList<>();
            for (Entry entry : data.getDataSetByIndex(i).getValues()) {
                ys.add(entry.getY());
            }
            sets.add(ys);
        }
        return sets.isEmpty() ? "none" : sets.toString();
    }

    /** Each chart card of the history screen as "device title value curve", scrolled to in turn. */
    private List<String> chartCards(Phone phone) {
        RecyclerView list = phone.current().findViewById(R.id.list_view);
        List<String> cards = new ArrayList<>();
        for (int i = 0; i < list.getAdapter().getItemCount(); i++) {
            // RecyclerView binds only rows near the viewport, so each position is scrolled to and
            // the clock run before its view holder is read. Without this,
            // findViewHolderForAdapterPosition returns null.
            list.scrollToPosition(i);
            phone.run(100);
            View card = list.findViewHolderForAdapterPosition(i).itemView;
            // Parts are joined with single spaces, so an empty title shows as two spaces, as in
            // "Tx002  -- none".
            cards.add(text(card, R.id.device_type) + " " + text(card, R.id.title_label) + " "
                    + text(card, R.id.value_status) + " " + curves(card.findViewById(R.id.mChart)));
        }
        return cards;
    }

    private static List<HistoryLastInfo> saved(Tx0Sensor sensor) {
        return DaoHandle.getHistoryLastInfos(sensor.mac, "2000-01-01", "2099-12-31");
    }

    /** The first history request the sensor received, or null. */
    private static byte[] historyRequest(Tx0Sensor sensor) {
        // Frames whose byte at index 4 is 0x04 count as history requests; the first one sent is
        // returned.
        for (byte[] frame : sensor.received) {
            if (frame[4] == 0x04) {
                return frame;
            }
        }
        return null;
    }

    @Test
    public void homeCardOpensTheRoomHistoryDownloadsEachSensorInTurnAndShowsTodaysCharts() {
        Tx0Sensor kitchen = sensor("C0:00:00:00:00:01", 21f);
        Tx0Sensor window = sensor("C0:00:00:00:00:02", 18f);
        Phone phone = startInRoom(kitchen, window);

        List<String> progress = openHistory(phone);
        Activity history = phone.current();
        assertTrue(history instanceof HistoryListActivity);
        assertEquals(ROOM, ((CollapsingToolbarLayout) history.findViewById(R.id.toolbar_layout)).getTitle());
        assertEquals(R.mipmap.kitchen, shadowOf(history.findViewById(R.id.header_rl).getBackground()).getCreatedFromResId());
        // Both sensors were asked, and each stored all five of its records.
        assertTrue(historyRequest(kitchen) != null && historyRequest(window) != null);
        assertEquals(5, saved(kitchen).size());
        assertEquals(5, saved(window).size());
        assertEquals("100%", progress.get(progress.size() - 1));
        assertTrue(ShadowToast.showedToast(context.getString(R.string.get_all_history_data)));

        String t = context.getString(R.string.temperature), h = context.getString(R.string.humidity),
                p = context.getString(R.string.pressure);
        // Cards run sensor by sensor in temperature, humidity and pressure order. The value is the
        // latest of today's records. For the window sensor (t = 18), h is 36 and 38 and p is 1029
        // and 1030.
        assertEquals(Arrays.asList("Tx001 " + t + " 21.5℃ [[21.0, 21.5]]", "Tx001 " + h + " 44% [[42.0, 44.0]]",
                "Tx001 " + p + " 1033.0hPa [[1032.0, 1033.0]]", "Tx002 " + t + " 18.5℃ [[18.0, 18.5]]",
                "Tx002 " + h + " 38% [[36.0, 38.0]]", "Tx002 " + p + " 1030.0hPa [[1029.0, 1030.0]]"), chartCards(phone));
    }

    @Test
    public void openingAgainResumesAfterTheLastSavedRecordAndASensorWithNothingNewSaysSo() {
        Tx0Sensor kitchen = sensor("C0:00:00:00:00:01", 21f);
        Tx0Sensor window = sensor("C0:00:00:00:00:02", 18f);
        Phone phone = startInRoom(kitchen, window);
        openHistory(phone);
        phone.back();
        Calendar last = Calendar.getInstance();
        // The newest record before new ones are added is the one the next request must name.
        last.setTimeInMillis(kitchen.records.get(kitchen.records.size() - 1).time);
        // 23:00 on today, or on tomorrow when otherDay is +1, lies after every existing record, so
        // exactly one new record is found per sensor.
        kitchen.records.add(new Tx0Sensor.Record(at(Math.max(0, otherDay), 23, 0), 22f, 45, 1020f));
        window.records.add(new Tx0Sensor.Record(at(Math.max(0, otherDay), 23, 0), 19f, 39, 1020f));
        // Cleared so historyRequest finds the second opening's request, not the first.
        kitchen.received.clear();

        openHistory(phone);
        // The request names the last saved record: its date, time and serial (5 of the first transfer).
        assertArrayEquals(new byte[]{(byte) (last.get(Calendar.YEAR) % 100), (byte) (last.get(Calendar.MONTH) + 1),
                (byte) last.get(Calendar.DAY_OF_MONTH), (byte) last.get(Calendar.HOUR_OF_DAY), (byte) last.get(Calendar.MINUTE),
                0, 0, 5}, Arrays.copyOfRange(historyRequest(kitchen), 6, 14));
        // Five from the first transfer plus the single new one.
        assertEquals(6, saved(kitchen).size());
        assertEquals(6, saved(window).size());

        phone.back();
        // A third opening finds nothing beyond the saved records, so the count stays at 6 and
        // not_new_data is shown.
        openHistory(phone);
        assertTrue(ShadowToast.showedToast(context.getString(R.string.not_new_data)));
        assertEquals(6, saved(kitchen).size());
    }

    @Test
    public void aSensorWithNothingNewHandsOnToTheRoomsNextSensor() {
        Tx0Sensor kitchen = new Tx0Sensor("C0:00:00:00:00:01");
        Tx0Sensor window = sensor("C0:00:00:00:00:02", 18f);
        Phone phone = startInRoom(kitchen, window);

        openHistory(phone);
        assertEquals(5, saved(window).size());
        // The empty first sensor passes the download on to the window sensor without the
        // not_new_data toast.
        assertFalse(ShadowToast.showedToast(context.getString(R.string.not_new_data)));
    }

    @Test
    public void rebuiltCardsKeepTheirTypesColoursAndASensorWithNothingTodayShowsNoReading() {
        Tx0Sensor kitchen = sensor("C0:00:00:00:00:01", 21f);
        Tx0Sensor window = new Tx0Sensor("C0:00:00:00:00:02");
        Phone phone = startInRoom(kitchen, window);
        openHistory(phone);

        // Cards 3 to 5 belong to the empty sensor: blank title, "--" value and no chart data.
        assertEquals(Arrays.asList("Tx002  -- none", "Tx002  -- none", "Tx002  -- none"), chartCards(phone).subList(3, 6));
        RecyclerView list = phone.current().findViewById(R.id.list_view);
        // Expected line colours by card position 0, 1 and 2: temperature green, humidity yellow,
        // pressure blue, read from each chart's first data set.
        int[] colours = {R.color.greenLine, R.color.yellowLine, R.color.blueLine};
        for (int i = 0; i < colours.length; i++) {
            list.scrollToPosition(i);
            phone.run(100);
            LineChart chart = list.findViewHolderForAdapterPosition(i).itemView.findViewById(R.id.mChart);
            assertEquals(context.getColor(colours[i]), chart.getData().getDataSetByIndex(0).getColor());
        }
    }

    @Test
    public void historyClosedAtOnceAsksTheSensorForNothing() {
        Tx0Sensor kitchen = sensor("C0:00:00:00:00:01", 21f);
        Phone phone = startInRoom(kitchen);
        phone.tap(((RecyclerView) phone.current().findViewById(R.id.list_view)).getChildAt(0));
        assertTrue(phone.current() instanceof HistoryListActivity);
        // Back is pressed before any clock runs, so the download never starts; after 5 s no
        // request frame has been sent and nothing is saved.
        phone.back();

        phone.run(5000);
        assertEquals(null, historyRequest(kitchen));
        assertEquals(0, saved(kitchen).size());
    }

    private static LineChart chart(Activity screen) {
        return screen.findViewById(R.id.mChart);
    }

    @Test
    public void cardOpensItsDayWeekAndMonthChartsAndTheTitleDatePicksAnotherDay() {
        Tx0Sensor kitchen = sensor("C0:00:00:00:00:01", 21f);
        Phone phone = startInRoom(kitchen);
        openHistory(phone);
        // The first card is Tx001's temperature card, which opens the detail chart for today.
        phone.tap(((RecyclerView) phone.current().findViewById(R.id.list_view)).getChildAt(0));
        phone.run(1000);

        Activity detail = phone.current();
        assertTrue(detail instanceof HistoryDetailChartActivity);
        assertEquals(DAY.format(new Date()), text(detail, R.id.title_tv));
        assertEquals(context.getString(R.string.temperature) + " Tx001", text(detail, R.id.type_name) + " " + text(detail, R.id.device_name));
        assertEquals("[[21.0, 21.5]]", curves(chart(detail)));
        phone.tap(R.id.week_btn);
        phone.run(1000);
        // The week title spans seven days, from six days ago to today, as MM-dd-MM-dd.
        assertEquals(new SimpleDateFormat("MM-dd", Locale.US).format(at(-6, 0, 0)) + "-"
                + new SimpleDateFormat("MM-dd", Locale.US).format(at(0, 0, 0)), text(detail, R.id.title_tv));
        // Week and month charts hold two data sets, the daily maximum and minimum.
        assertEquals(2, chart(detail).getData().getDataSetCount());
        phone.tap(R.id.month_btn);
        phone.run(1000);
        assertEquals(new SimpleDateFormat("yyyy.MM", Locale.US).format(at(0, 0, 0)), text(detail, R.id.title_tv));
        assertEquals(2, chart(detail).getData().getDataSetCount());

        phone.tap(R.id.day_btn);
        phone.tap(R.id.title_tv);
        View picker = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView();
        // Data_picker child 2 is dragged by otherDay rows. The chart then shows that day's
        // records, t − 1 = 20 and t + 1 = 22.
        dragRows(((ViewGroup) picker.findViewById(R.id.data_picker)).getChildAt(2), otherDay);
        phone.tap(picker.findViewById(R.id.btn_confirm));
        phone.run(1000);
        assertEquals("[[20.0, 22.0]]", curves(chart(detail)));
        // The title is parsed back to a date and reformatted before comparison, so the check is on
        // the date rather than its exact text.
        assertEquals(DAY.format(at(otherDay, 0, 0)), DAY.format(TimeUtils.string2Millis(text(detail, R.id.title_tv), "yyyy-MM-dd")));

        phone.tap(R.id.month_btn);
        phone.tap(R.id.title_tv);
        picker = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView();
        // Child 0 is dragged back one row, moving the month title to the same month last year. No
        // records exist there, so the chart has data but zero sets.
        dragRows(((ViewGroup) picker.findViewById(R.id.data_picker)).getChildAt(0), -1);
        phone.tap(picker.findViewById(R.id.btn_confirm));
        phone.run(1000);
        Calendar lastYear = Calendar.getInstance();
        lastYear.add(Calendar.YEAR, -1);
        assertEquals(new SimpleDateFormat("yyyy.MM", Locale.US).format(lastYear.getTime()), text(detail, R.id.title_tv));
        assertEquals(0, chart(detail).getData().getDataSetCount());
    }

    private void record(DeviceInfo device, int days, int hour, float t, float h, float p) {
        HistoryLastInfo info = new HistoryLastInfo();
        info.setId(UUID.randomUUID().toString());
        info.setMacId(device.getId());
        // The time string holds only the day as yyyy-MM-dd; day of month and hour are stored
        // separately.
        info.setTime(DAY.format(at(days, 0, 0)));
        Calendar day = Calendar.getInstance();
        day.setTimeInMillis(at(days, hour, 0));
        info.setDay(day.get(Calendar.DAY_OF_MONTH));
        info.setHours(hour);
        info.setTemperatureValue(t);
        info.setHumidityValue(h);
        info.setPressureValue(p);
        DaoHandle.insertHistoryLastInfo(info);
    }

    /** The y values of the entries of one data set that stand for a day with records. */
    private static List<Float> shown(LineChart chart, int set) {
        List<Float> ys = new ArrayList<>();
        for (Entry entry : chart.getData().getDataSetByIndex(set).getValues()) {
            // Entries with getShow() false are slots for days without records, so only days that
            // have data are returned.
            if (entry.getShow()) {
                ys.add(entry.getY());
            }
        }
        return ys;
    }

    private Activity detailChart(DeviceInfo device, int type, int tab) {
        Intent intent = new Intent(context, HistoryDetailChartActivity.class)
                .putExtra(HistoryDetailChartActivity.CHART_BEAN, new ChartListBean(type, device));
        // Built directly with the ChartListBean extra instead of through the list screen; the tab
        // click and a 1000 ms advance let its query finish.
        Activity detail = Robolectric.buildActivity(HistoryDetailChartActivity.class, intent).setup().get();
        detail.findViewById(tab).performClick();
        advance(1000);
        return detail;
    }

    @Test
    public void weekAndMonthChartsShowEachDaysMaxAndMinAndThePressuresDailyAverage() {
        DeviceInfo device = bind(new Tx0Sensor("C0:00:00:00:00:01"), ROOM, false);
        record(device, -2, 9, 21f, 50f, 990f);
        record(device, 0, 8, 18f, 40f, 1000f);
        record(device, 0, 14, 24f, 60f, 1010f);
        // Two days ago may fall in the previous month, in which case the month chart holds only
        // today's day.
        boolean sameMonth = DAY.format(at(-2, 0, 0)).substring(0, 7).equals(DAY.format(at(0, 0, 0)).substring(0, 7));

        LineChart week = chart(detailChart(device, ChartListBean.TEMPERATURE_TYPE, R.id.week_btn));
        // Today's maximum is 24 and minimum 18. The single record two days ago is both the maximum
        // and the minimum, 21.
        assertEquals(Arrays.asList(21f, 24f), shown(week, 0));
        assertEquals(Arrays.asList(21f, 18f), shown(week, 1));
        assertEquals(7, week.getData().getDataSetByIndex(0).getValues().size());
        LineChart month = chart(detailChart(device, ChartListBean.TEMPERATURE_TYPE, R.id.month_btn));
        assertEquals(sameMonth ? Arrays.asList(21f, 24f) : Arrays.asList(24f), shown(month, 0));
        assertEquals(sameMonth ? Arrays.asList(21f, 18f) : Arrays.asList(18f), shown(month, 1));
        LineChart pressure = chart(detailChart(device, ChartListBean.PRESSURE_TYPE, R.id.week_btn));
        assertEquals(1, pressure.getData().getDataSetCount());
        // Pressure has one set of daily averages: 990 for two days ago and (1000 + 1010) / 2 =
        // 1005 for today.
        assertEquals(Arrays.asList(990f, 1005f), shown(pressure, 0));
    }

    @Test
    public void aDetailDayOfFewRecordsHasEachRecordAndEmptySlotsBeforeAndAfter() {
        List<HistoryLastInfo> day = new ArrayList<>();
        for (int hour = 2; hour <= 3; hour++) {
            HistoryLastInfo info = new HistoryLastInfo();
            info.setHours(hour);
            info.setTemperatureValue(18f + hour);
            day.add(info);
        }
        List<String> entries = new ArrayList<>();
        // Two records at hours 2 and 3 give seven entries: two empty slots, 20.0 and 21.0, then
        // three empty slots.
        for (Entry entry : ChartInitDataUtils.initDetailDay(day, ChartListBean.TEMPERATURE_TYPE, context)) {
            entries.add(entry.getShow() ? String.valueOf(entry.getY()) : "-");
        }
        assertEquals("[-, -, 20.0, 21.0, -, -, -]", entries.toString());
    }

    @Test
    public void leavingTheWeekOrMonthChartWhileItsQueryRunsEndsQuietly() {
        DeviceInfo device = bind(new Tx0Sensor("C0:00:00:00:00:01"), ROOM, false);
        record(device, 0, 8, 18f, 40f, 1000f);
        TestScheduler io = new TestScheduler();
        // IO work now waits in the TestScheduler until triggerActions, which runs only after the
        // screen is destroyed.
        RxJavaHooks.setOnIOScheduler(s -> io);
        // What the phone would close the app for.
        List<Throwable> crashes = new ArrayList<>();
        // Collects anything thrown on the test thread; the handler is reset in the finally block
        // so later tests keep the default.
        Thread.currentThread().setUncaughtExceptionHandler((thread, e) -> crashes.add(e));
        try {
            for (int tab : new int[]{R.id.week_btn, R.id.month_btn}) {
                Intent intent = new Intent(context, HistoryDetailChartActivity.class)
                        .putExtra(HistoryDetailChartActivity.CHART_BEAN, new ChartListBean(ChartListBean.TEMPERATURE_TYPE, device));
                ActivityController<HistoryDetailChartActivity> screen = Robolectric.buildActivity(HistoryDetailChartActivity.class, intent).setup();
                screen.get().findViewById(tab).performClick();
                advance(100);
                screen.pause().stop().destroy();
                // The held query completes only now, on a destroyed activity; the test expects no
                // exception from it.
                io.triggerActions();
                advance(100);
            }
        } finally {
            Thread.currentThread().setUncaughtExceptionHandler(null);
        }
        assertEquals("[]", crashes.toString());
    }

    @Test
    public void dateSelectScreenShowsTheGivenDateAndReturnsTheChosenOne() {
        Intent intent = new Intent(context, DayAndMonthSelectActivity.class)
                .putExtra(DayAndMonthSelectActivity.CURRENT_TIME, "2024-03-05");
        Activity screen = Robolectric.buildActivity(DayAndMonthSelectActivity.class, intent).setup().get();
        assertEquals("2024-03-05", text(screen, R.id.time_value));

        dragRows(((ViewGroup) screen.findViewById(R.id.data_picker)).getChildAt(0), 1);
        screen.findViewById(R.id.right_fl).performClick();
        advance(100);
        // The screen finishes with result code 200. The date moves from the 5th to the 6th and is
        // returned without zero padding, as 2024-3-6.
        assertEquals(200, shadowOf(screen).getResultCode());
        assertEquals("2024-3-6", shadowOf(screen).getResultIntent().getStringExtra(DayAndMonthSelectActivity.BACK_TIME));
        assertTrue(screen.isFinishing());
    }

    @Test
    public void aTimeWheelBuiltAgainTellsEachChoiceOnce() {
        List<String> picked = new ArrayList<>();
        TimePickerWheelView picker = new TimePickerWheelView(context).setInitialDate("2024-03-05 07:05")
                .setOnDateSelectedListener((hour, minute) -> picked.add(hour + ":" + minute)).build();
        picker.measure(View.MeasureSpec.makeMeasureSpec(600, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(600, View.MeasureSpec.EXACTLY));
        picker.layout(0, 0, 600, 600);

        // One row of drag moves the hour to 08, and exactly one callback is expected.
        dragRows(picker.findViewById(R.id.picker_month), 1);
        assertEquals("[08:05]", picked.toString());
    }
}
