/*
 * Drives the alarm screens of a room through Phone and Tx0Sensor objects: the threshold settings
 * per sensor for temperature and humidity, with slider drags, hint edits, saving and a sensor out
 * of range, then the alarm records tab with its day counts and type filter, and the alarm status a
 * downloaded record gets. The helpers follow a user's path: bindInRoom stores the sensor,
 * openAlarms starts the app, lets the download end and opens the alarm screen, expand opens a type
 * and a sensor's row, and slide and editHint change it; the tests then compare what the sensor
 * received, what DaoHandle stored and what the row shows.
 */
package com.meldavia.housesense.ui;

import android.app.Activity;
import android.content.Intent;
import android.os.SystemClock;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.ezon.health.utils_lib.SharedPreUtils;
import com.meldavia.host.Phone;
import com.meldavia.host.Tx0Sensor;
import com.meldavia.housesense.AppTest;
import com.meldavia.housesense.R;
import com.meldavia.housesense.bean.AlarmData;
import com.meldavia.housesense.bean.DeviceInfo;
import com.meldavia.housesense.bean.HistoryLastInfo;
import com.meldavia.housesense.bean.db.DaoHandle;
import com.meldavia.housesense.event.HistroyServiceEvent;
import com.meldavia.housesense.model.HistoryServiceModelImp;
import com.meldavia.housesense.ui.Manage.AlarmActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

import java.lang.reflect.Proxy;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Locale;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * Alarm settings and alarm records per room (issue 9), started from the history screen's alarm
 * button, the sensor stand-ins taking the thresholds and sending the records.
 */
public class AlarmTest extends AppTest {
    private static final String ROOM = "Kitchen";

    /** Binds the sensor in the room as bound three days ago. */
    private DeviceInfo bindInRoom(Tx0Sensor sensor) {
        DeviceInfo device = bind(sensor, ROOM, false);
        // at takes a day offset, an hour and a minute (at(0, 0, 10) shows as 12:10 AM below);
        // three days back puts the bind before every record these tests add, the earliest being
        // two days back.
        device.setBindTime(at(-3, 0, 0));
        DaoHandle.updateDeviceInfo(device);
        return device;
    }

    /** Starts the app, opens the room's history, lets the download end and opens its alarms. */
    private Phone openAlarms(Tx0Sensor... sensors) {
        Phone phone = startApp(sensors);
        // 15 seconds per sensor for the home page's first work, so 30000 ms with two sensors.
        phone.run(15000 * sensors.length);
        // The first row of the home list is the room's card; the 15000 ms after the tap let the
        // history download end before the alarm button is tapped.
        phone.tap(((RecyclerView) phone.current().findViewById(R.id.list_view)).getChildAt(0));
        phone.run(15000);
        phone.tap(R.id.alarm_fl);
        phone.run(500);
        return phone;
    }

    /** Opens the settings entry of this type (0 temperature, 1 humidity) and expands the sensor's row. */
    private View expand(Phone phone, int type, Tx0Sensor sensor) {
        phone.tap(((ViewGroup) phone.current().findViewById(R.id.type_list)).getChildAt(type));
        phone.run(500);
        View row = row(phone, sensor);
        phone.tap(row.findViewById(R.id.down_fl));
        phone.run(500);
        // The row is looked up again after the tap, since the list may have rebound its children
        // and the view held before may no longer be the one shown.
        return row(phone, sensor);
    }

    private static View row(Phone phone, Tx0Sensor sensor) {
        RecyclerView list = phone.current().findViewById(R.id.list_view);
        for (int i = 0; i < list.getChildCount(); i++) {
            // A row is matched by its shown name, the sensor's model followed by its number with
            // no space; with no match the test fails, naming the address.
            if (text(list.getChildAt(i), R.id.device_name).equals(sensor.model + sensor.number)) {
                return list.getChildAt(i);
            }
        }
        throw new AssertionError("no row for " + sensor.mac);
    }

    private static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    /** Drags one thumb of the row's range slider from one value to another. */
    private void slide(View row, float from, float to) {
        View bar = row.findViewById(R.id.seekbar1);
        // radius, min and max are private fields of the slider, read by reflection to turn values
        // into touch positions.
        float radius = ReflectionHelpers.getField(bar, "radius");
        float min = ReflectionHelpers.getField(bar, "min");
        float max = ReflectionHelpers.getField(bar, "max");
        float span = bar.getWidth() - 2 * radius;
        // A value maps to x = radius + (value − min) / (max − min) × span; with a width of 440,
        // radius 20, min −40 and max 50, span is 400 and 15 lands at 20 + 55/90 × 400 ≈ 264.4.
        float x0 = radius + (from - min) / (max - min) * span;
        float x1 = radius + (to - min) / (max - min) * span;
        // from must be a thumb's current value, so the down event lands on that thumb and picks
        // it; the move and the up at to, 100 and 200 ms later, carry it there, all at y = 10.
        long t = SystemClock.uptimeMillis();
        bar.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x0, 10, 0));
        bar.dispatchTouchEvent(MotionEvent.obtain(t, t + 100, MotionEvent.ACTION_MOVE, x1, 10, 0));
        bar.dispatchTouchEvent(MotionEvent.obtain(t, t + 200, MotionEvent.ACTION_UP, x1, 10, 0));
        advance(100);
    }

    private static PopupWindow popup() {
        return shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
    }

    /** Taps the hint's edit button, types the text and confirms it. */
    private void editHint(Phone phone, View edit, String hint) {
        phone.tap(edit);
        View input = popup().getContentView();
        ((EditText) input.findViewById(R.id.name_et)).setText(hint);
        phone.tap(input.findViewById(R.id.agree_btn));
        phone.run(500);
    }

    @Test
    public void alarmSettingsAreWrittenToTheSensorSavedAndShown() {
        Tx0Sensor kitchen = new Tx0Sensor("C0:00:00:00:00:01");
        Tx0Sensor window = new Tx0Sensor("C0:00:00:00:00:02");
        bindInRoom(kitchen);
        bindInRoom(window);
        Phone phone = openAlarms(kitchen, window);

        View row = expand(phone, 0, kitchen);
        assertEquals(context.getString(R.string.temperature_alarm_setting), text(phone.current().getWindow().getDecorView(), R.id.title_sub));
        assertEquals(ROOM, text(phone.current().getWindow().getDecorView(), R.id.place_address));
        assertEquals(2, ((RecyclerView) phone.current().findViewById(R.id.list_view)).getAdapter().getItemCount());
        assertTrue(row.findViewById(R.id.setting_detail_ll).isShown());
        // Each thumb starts at an end of the Celsius slider, −40 and 50, and is dragged to 15 and
        // 28.
        slide(row, -40, 15);
        slide(row, 50, 28);
        assertEquals("15℃ 28℃", text(row, R.id.min_bar_value) + " " + text(row, R.id.max_bar_value));
        // A hint of blanks only is refused: the toast asks for a hint and the popup stays open
        // until no is tapped.
        editHint(phone, row.findViewById(R.id.max_edit_iv), "  ");
        assertEquals(context.getString(R.string.please_enter_alarm_hint), ShadowToast.getTextOfLatestToast());
        assertTrue(popup().isShowing());
        phone.tap(popup().getContentView().findViewById(R.id.no_btn));
        editHint(phone, row.findViewById(R.id.max_edit_iv), "Too warm");
        editHint(phone, row.findViewById(R.id.min_edit_iv), "Too cold");
        assertEquals("Too warm", text(row, R.id.max_alarm_hint));

        phone.tap(row.findViewById(R.id.save_btn));
        // A progress dialog shows while the write runs and must be gone after 3000 ms.
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
        phone.run(3000);
        // The sensor receives the temperature alarm as {switch, max, min}: 1 while the alarm is
        // on, the Fahrenheit test below expecting 0 once both ends are closed.
        assertArrayEquals(new int[]{1, 28, 15}, kitchen.temperatureAlarm);
        assertEquals(context.getString(R.string.setting_success), ShadowToast.getTextOfLatestToast());
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
        AlarmData saved = DaoHandle.queAlarmDevice(kitchen.mac);
        // The database keeps the same max and min, the open flag and both hints; after the save
        // the row collapses and shows max before min.
        assertEquals(Arrays.asList(28, 15, true, "Too warm", "Too cold"), Arrays.asList(saved.getMaxTemperatureAlarmValue(),
                saved.getMinTemperatureAlarmValue(), saved.getIsOpen(), saved.getTemperatureMaxDescription(), saved.getTemperatureMinDescription()));
        row = row(phone, kitchen);
        assertFalse(row.findViewById(R.id.setting_detail_ll).isShown());
        assertEquals("28.0℃ 15.0℃", text(row, R.id.left_one_value) + " " + text(row, R.id.left_two_value));

        // Back to the type list, then humidity for the second sensor, whose slider ends are 0 and
        // 100.
        phone.tap(R.id.left_fl);
        row = expand(phone, 1, window);
        slide(row, 0, 30);
        slide(row, 100, 70);
        phone.tap(row.findViewById(R.id.save_btn));
        phone.run(3000);
        assertArrayEquals(new int[]{1, 70, 30}, window.humidityAlarm);
        saved = DaoHandle.queAlarmDevice(window.mac);
        assertEquals(Arrays.asList(70, 30, true), Arrays.asList(saved.getMaxhumidityAlarmValue(), saved.getMinhumidityAlarmValue(), saved.getIsOpen()));
        assertEquals("70% 30%", text(row(phone, window), R.id.left_one_value) + " " + text(row(phone, window), R.id.left_two_value));
    }

    @Test
    public void sensorOutOfRangeEndsInTheFailMessageAndTheProgressCloses() {
        Tx0Sensor kitchen = new Tx0Sensor("C0:00:00:00:00:01");
        bindInRoom(kitchen);
        Phone phone = openAlarms(kitchen);
        // inRange is cleared only after openAlarms, so the download ends first and only the alarm
        // work meets a sensor out of reach.
        kitchen.inRange = false;

        View row = expand(phone, 0, kitchen);
        // No save is tapped: expanding the row alone must end, within 30000 ms, in the fail toast,
        // a closed dialog and a collapsed row, and temperatureAlarm stays null because nothing
        // reached the sensor.
        phone.run(30000);
        assertFalse(row(phone, kitchen).findViewById(R.id.setting_detail_ll).isShown());
        assertEquals(context.getString(R.string.connect_fail), ShadowToast.getTextOfLatestToast());
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
        assertNull(kitchen.temperatureAlarm);
    }

    @Test
    public void fahrenheitSliderShowsFahrenheitAndSavesTheCelsiusValue() {
        // false here selects Fahrenheit, as the expected ℉ texts show; the slider's ends become
        // −40 and 122, the Fahrenheit values of −40℃ and 50℃.
        SharedPreUtils.putBoolean(context, "TEMPERATURE_VALUE", false);
        Tx0Sensor kitchen = new Tx0Sensor("C0:00:00:00:00:01");
        bindInRoom(kitchen);
        Phone phone = openAlarms(kitchen);
        View row = expand(phone, 0, kitchen);
        slide(row, -40, 59);
        slide(row, 122, 82);
        assertEquals("59℉ 82℉", text(row, R.id.min_bar_value) + " " + text(row, R.id.max_bar_value));

        phone.tap(row.findViewById(R.id.save_btn));
        phone.run(3000);
        // 59℉ is 15℃ and 82℉ is 27.8℃, sent and stored as 28, so the sensor gets the same array as
        // in the Celsius test.
        assertArrayEquals(new int[]{1, 28, 15}, kitchen.temperatureAlarm);
        AlarmData saved = DaoHandle.queAlarmDevice(kitchen.mac);
        assertEquals(Arrays.asList(28, 15), Arrays.asList(saved.getMaxTemperatureAlarmValue(), saved.getMinTemperatureAlarmValue()));
        // The row shows 82.0℉, not the 82.4℉ that 28℃ converts back to.
        assertEquals("82.0℉ 59.0℉", text(row(phone, kitchen), R.id.left_one_value) + " " + text(row(phone, kitchen), R.id.left_two_value));

        // Saved again unchanged, then closed at both ends of the slider, then saved again unchanged.
        phone.tap(R.id.left_fl);
        phone.tap(expand(phone, 0, kitchen).findViewById(R.id.save_btn));
        phone.run(3000);
        // Saving again without a drag must not shift the values, so the array stays {1, 28, 15}.
        assertArrayEquals(new int[]{1, 28, 15}, kitchen.temperatureAlarm);
        phone.tap(R.id.left_fl);
        row = expand(phone, 0, kitchen);
        // Dragging each thumb to its end shows close on both sides and sends 0 as the switch.
        slide(row, 59, -40);
        slide(row, 82, 122);
        String close = context.getString(R.string.close);
        assertEquals(close + " " + close, text(row, R.id.min_bar_value) + " " + text(row, R.id.max_bar_value));
        phone.tap(row.findViewById(R.id.save_btn));
        phone.run(3000);
        assertEquals(0, kitchen.temperatureAlarm[0]);
        phone.tap(R.id.left_fl);
        row = expand(phone, 0, kitchen);
        assertEquals(close + " " + close, text(row, R.id.min_bar_value) + " " + text(row, R.id.max_bar_value));
        phone.tap(row.findViewById(R.id.save_btn));
        phone.run(3000);
        // Reopened, the row still shows close at both ends, and a save from that state leaves the
        // alarm off in the database.
        assertFalse(DaoHandle.queAlarmDevice(kitchen.mac).getIsOpen());
    }

    /** The rows of a list as texts, each row's text views joined by spaces. */
    private static List<String> rows(RecyclerView list, int... ids) {
        List<String> rows = new ArrayList<>();
        for (int i = 0; i < list.getChildCount(); i++) {
            StringBuilder row = new StringBuilder();
            for (int id : ids) {
                // The space goes only between texts, so a row never starts with one; with
                // left_data_tv and right_count_value a day reads as its date, a space and the
                // count text, which already ends in the items word.
                row.append(row.length() > 0 ? " " : "").append(text(list.getChildAt(i), id));
            }
            rows.add(row.toString());
        }
        return rows;
    }

    private static String day(int days) {
        // Month and day with two digits each, in the US locale, as the label of the day that lies
        // days from today.
        return new SimpleDateFormat("MM-dd", Locale.US).format(at(days, 0, 0));
    }

    @Test
    public void recordsTabListsTheAlarmDaysWithTheirCountsAndADayExpandsToItsRecords() {
        Tx0Sensor kitchen = new Tx0Sensor("C0:00:00:00:00:01");
        // Two records on each day: on each day one has temperature and humidity out of range and
        // the other, 22℃ and 50%, has neither, so each day counts 2 items, one per value out of
        // range rather than one per record.
        kitchen.records.add(new Tx0Sensor.Record(at(-2, 12, 0), 31f, 80, 1000f));
        kitchen.records.add(new Tx0Sensor.Record(at(-2, 13, 0), 22f, 50, 1000f));
        kitchen.records.add(new Tx0Sensor.Record(at(0, 0, 10), 10f, 20, 1000f));
        kitchen.records.add(new Tx0Sensor.Record(at(0, 0, 20), 22f, 50, 1000f));
        bindInRoom(kitchen);
        // The statuses expected in the download test fit limits of 15 and 28℃ and of 30 and 70%.
        thresholds(kitchen.mac);
        Phone phone = openAlarms(kitchen);
        phone.tap(R.id.alarm_history);
        phone.run(500);

        RecyclerView days = phone.current().findViewById(R.id.expanded_list_view);
        String items = context.getString(R.string.items);
        assertEquals(Arrays.asList(day(-2) + " 2" + items, day(0) + " 2" + items), rows(days, R.id.left_data_tv, R.id.right_count_value));
        // Days are listed oldest first; the second child is today, collapsed until its header is
        // tapped, and it is fetched again after the tap.
        View today = days.getChildAt(1);
        assertFalse(today.findViewById(R.id.history_list).isShown());
        phone.tap(today.findViewById(R.id.group_ll));
        phone.run(500);
        today = days.getChildAt(1);
        assertTrue(today.findViewById(R.id.history_list).isShown());
        // Today's two entries both come from the 00:10 record: its temperature of 10.0℃ and its
        // humidity of 20.0 %.
        assertEquals(Arrays.asList("12:10 AM " + context.getString(R.string.temperature) + ": 10.0℃",
                "12:10 AM " + context.getString(R.string.humidity) + ": 20.0 %"),
                rows(today.findViewById(R.id.history_list), R.id.left_child_tv, R.id.value_lable, R.id.right_child_value));
    }

    private void click(View view) {
        view.performClick();
        advance(500);
    }

    /** Picks a filter in the records menu, expands the day and returns the label and its records. */
    private List<String> filter(Activity alarms, int rows) {
        click(alarms.findViewById(R.id.select_iv));
        View menu = popup().getContentView();
        // dragRows moves the picker by a number of rows from where it stands: 1, 1 and then −2
        // walk from All to temperature, to humidity and back to All, as the expected labels show.
        dragRows(menu.findViewById(R.id.loopView), rows);
        click(menu.findViewById(R.id.done));
        RecyclerView days = alarms.findViewById(R.id.expanded_list_view);
        click(days.getChildAt(0).findViewById(R.id.group_ll));
        List<String> shown = rows(days.getChildAt(0).findViewById(R.id.history_list), R.id.value_lable, R.id.right_child_value);
        shown.add(0, text(alarms.findViewById(R.id.menu_rl), R.id.current_lable));
        return shown;
    }

    /** The record is out on both values, so each filter has one entry of its own type to show. */
    @Test
    public void recordsFilterShowsAllOrOnlyTemperatureOrOnlyHumidity() {
        DeviceInfo device = bind(new Tx0Sensor("C0:00:00:00:00:01"), ROOM, false);
        thresholds(device.getId());
        HistoryLastInfo record = new HistoryLastInfo();
        record.setId("r1");
        record.setMacId(device.getId());
        // The record is written straight to the database for today, with no download, so the
        // filter works on this one record only.
        record.setTime(new SimpleDateFormat("yyyy-MM-dd", Locale.US).format(at(0, 0, 0)));
        record.setTemperatureValue(31f);
        record.setHumidityValue(80f);
        DaoHandle.insertHistoryLastInfo(record);
        Intent intent = new Intent(context, AlarmActivity.class).putExtra(AlarmActivity.DEVICE_INFO_DATA, device);
        // The alarm screen is built directly with the device in its intent, so clicks go through
        // click rather than Phone.
        Activity alarms = Robolectric.buildActivity(AlarmActivity.class, intent).setup().get();
        click(alarms.findViewById(R.id.alarm_history));

        String t = context.getString(R.string.temperature), h = context.getString(R.string.humidity);
        assertEquals(Arrays.asList(t, t + ": 31.0℃"), filter(alarms, 1));
        assertEquals(Arrays.asList(h, h + ": 80.0 %"), filter(alarms, 1));
        assertEquals(Arrays.asList(context.getString(R.string.all), t + ": 31.0℃", h + ": 80.0 %"), filter(alarms, -2));
    }

    /** Hands the sensor's frames of these records to the download's model, as the notifications bring them. */
    private static void download(String mac, Tx0Sensor.Record... records) {
        // Every listener call answers null; the listener methods shown in FrameRulesTest are void,
        // so the proxy just absorbs the callbacks.
        HistoryServiceModelImp model = new HistoryServiceModelImp((HistroyServiceEvent.HistroyServiceListener)
                Proxy.newProxyInstance(AlarmTest.class.getClassLoader(),
                        new Class<?>[]{HistroyServiceEvent.HistroyServiceListener.class}, (proxy, method, args) -> null));
        List<byte[]> frames = new ArrayList<>();
        // Header frame with the record count last, then the records numbered from 1, each cut into
        // 20-byte slices as notifications carry them.
        frames.add(Tx0Sensor.frame(0x04, 0, 0, 0, 0, 0, records.length));
        for (int i = 0; i < records.length; i++) {
            frames.add(Tx0Sensor.record(i + 1, records[i]));
        }
        for (byte[] frame : frames) {
            for (int i = 0; i < frame.length; i += 20) {
                model.displayData(Arrays.copyOfRange(frame, i, Math.min(frame.length, i + 20)), mac);
            }
        }
    }

    /** 1 temperature, 2 humidity, 3 both; a value at a threshold is no alarm, nor is any value with alarms off. */
    @Test
    public void downloadedRecordGetsItsAlarmStatusFromTheThresholds() {
        DeviceInfo device = bind(new Tx0Sensor("C0:00:00:00:00:01"), ROOM, false);
        thresholds(device.getId());
        // With limits fitting 15–28℃ and 30–70%: 28℃ with 70% sits on the limits (0), 28.5 and
        // 14.5℃ are out on temperature (1), 71 and 29% on humidity (2), and the last two are out
        // on both (3).
        download(device.getId(), new Tx0Sensor.Record(at(0, 1, 0), 28f, 70, 1000f),
                new Tx0Sensor.Record(at(0, 1, 1), 28.5f, 50, 1000f), new Tx0Sensor.Record(at(0, 1, 2), 14.5f, 50, 1000f),
                new Tx0Sensor.Record(at(0, 1, 3), 22f, 71, 1000f), new Tx0Sensor.Record(at(0, 1, 4), 22f, 29, 1000f),
                new Tx0Sensor.Record(at(0, 1, 5), 29f, 20, 1000f), new Tx0Sensor.Record(at(0, 1, 6), 14f, 75, 1000f));
        AlarmData alarm = DaoHandle.queAlarmDevice(device.getId());
        // With the alarm closed, the last record, 35℃ and 90%, gets 0 although both of its values
        // are out.
        alarm.setIsOpen(false);
        DaoHandle.insertAlarm(alarm);
        download(device.getId(), new Tx0Sensor.Record(at(0, 1, 7), 35f, 90, 1000f));

        List<Integer> statuses = new ArrayList<>();
        for (HistoryLastInfo info : DaoHandle.getHistoryLastInfos(device.getId(), "2000-01-01", "2099-12-31")) {
            statuses.add(info.getAlarmStatus());
        }
        assertEquals(Arrays.asList(0, 1, 1, 2, 2, 3, 3, 0), statuses);
    }
}
