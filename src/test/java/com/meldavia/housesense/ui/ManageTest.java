/*
 * Robolectric tests cover device management, a device's detail screen and the settings screen,
 * each reached from the home menu popup. The two sensor fields belong to the test instance, and
 * JUnit makes a new instance for each test, so no changes carry from one test to the next. Most
 * tests call startWithTwoSensors first, then menu() to open a page, openDetail() to reach one
 * sensor, and confirm() to answer the popup that clearing or deleting shows. Results are checked
 * on screen, in toasts and dialogs, and in the database through DaoHandle. stored() clears the DAO
 * session first, so it reads the row back.
 */
package com.meldavia.housesense.ui;

import android.app.Activity;
import android.os.SystemClock;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.meldavia.host.Phone;
import com.meldavia.host.Tx0Sensor;
import com.meldavia.housesense.AppTest;
import com.meldavia.housesense.R;
import com.meldavia.housesense.base.BaseApplication;
import com.meldavia.housesense.bean.DeviceInfo;
import com.meldavia.housesense.bean.HistoryLastInfo;
import com.meldavia.housesense.bean.db.DaoHandle;
import com.meldavia.housesense.ui.Manage.DeviceDetailActivity;
import com.meldavia.housesense.ui.Manage.DeviceManageActivity;
import com.meldavia.housesense.ui.Manage.SettingActivity;

import androidx.test.platform.app.InstrumentationRegistry;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.UUID;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * Device management and settings, reached from the home menu, tried as a new user would with two
 * bound sensor stand-ins.
 */
public class ManageTest extends AppTest {
    /**
     * startWithTwoSensors sets only temperature; other fields keep Tx0Sensor's starting values
     * unless a test sets them.
     */
    private final Tx0Sensor kitchen = new Tx0Sensor("C0:00:00:00:00:01");
    private final Tx0Sensor study = new Tx0Sensor("C0:00:00:00:00:02");

    private static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    /**
     * Searches the whole window, so title-bar views such as title_sub and place_value are found
     * too.
     */
    private static String text(Phone phone, int id) {
        return text(phone.current().getWindow().getDecorView(), id);
    }

    private PopupWindow popup() {
        return shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
    }

    /** Starts with both sensors bound and waits until home has set their clocks. */
    private Phone startWithTwoSensors() {
        kitchen.temperature = 22.4f;
        study.temperature = 19.8f;
        bind(kitchen, "Kitchen", false);
        bind(study, "Study", false);
        Phone phone = startApp(kitchen, study);
        // Runs 30000 ms before returning, so the frame counts and stored timestamps a test reads
        // start after home's own clock setting.
        phone.run(30000);
        return phone;
    }

    /** Opens the home menu and taps one of its entries. */
    private void menu(Phone phone, int entry) {
        // left_fl must open the popup before its entry can be found in popup(). The 500 ms after
        // the entry's tap lets the next activity come up.
        phone.tap(R.id.left_fl);
        phone.tap(popup().getContentView().findViewById(entry));
        phone.run(500);
    }

    /** The rows of the device list, each its room or its address. */
    private static List<View> rows(Phone phone) {
        // Only rows laid out now. Two sensors give four rows: a room row and an address row for
        // each.
        RecyclerView list = phone.current().findViewById(R.id.list_view);
        List<View> rows = new ArrayList<>();
        for (int i = 0; i < list.getChildCount(); i++) {
            rows.add(list.getChildAt(i));
        }
        return rows;
    }

    private static List<String> listed(Phone phone) {
        List<String> texts = new ArrayList<>();
        for (View row : rows(phone)) {
            TextView place = row.findViewById(R.id.place_name);
            // A row with place_name gives its room; otherwise it must hold device_mac.
            texts.add(place != null ? place.getText().toString() : text(row, R.id.device_mac));
        }
        return texts;
    }

    /** From home: device management, then the detail of this sensor. */
    private void openDetail(Phone phone, Tx0Sensor sensor) {
        menu(phone, R.id.menu_device_manage);
        // Taps the address row that matches this sensor; room rows have no device_mac and are
        // passed over. With no match the page stays on management and the assertion below fails.
        for (View row : rows(phone)) {
            TextView mac = row.findViewById(R.id.device_mac);
            if (mac != null && mac.getText().toString().equals(sensor.mac)) {
                phone.tap(row);
            }
        }
        phone.run(500);
        assertTrue(phone.current() instanceof DeviceDetailActivity);
    }

    /** Taps agree (or no) in the confirmation popup. */
    private void confirm(Phone phone, boolean agree) {
        phone.tap(popup().getContentView().findViewById(agree ? R.id.agree_btn : R.id.no_btn));
        phone.run(500);
    }

    /** The sensor's row as stored, not the object the session keeps in memory. */
    private static DeviceInfo stored(Tx0Sensor sensor) {
        // clear() empties the session's cache, so getDeviceInfo reads the row from the database
        // instead of returning an object already held in memory.
        BaseApplication.getApplication().getDaoSession().clear();
        return DaoHandle.getDeviceInfo(sensor.mac);
    }

    private static void storeHistory(Tx0Sensor sensor) {
        HistoryLastInfo info = new HistoryLastInfo();
        // A random id on each call, so every stored entry is its own row.
        info.setId(UUID.randomUUID().toString());
        info.setMacId(sensor.mac);
        info.setTime("2024-03-01");
        info.setTemperatureValue(20f);
        DaoHandle.insertHistoryLastInfo(info);
    }

    @Test
    public void deviceManagementListsEveryBoundSensor() {
        Phone phone = startWithTwoSensors();
        menu(phone, R.id.menu_device_manage);

        assertTrue(phone.current() instanceof DeviceManageActivity);
        // Each sensor's room row comes before its address row, and the kitchen comes before the
        // study.
        assertEquals(Arrays.asList("Kitchen", kitchen.mac, "Study", study.mac), listed(phone));
        assertTrue(phone.texts().contains(context.getString(R.string.tx_10)));
    }

    @Test
    public void deviceManagementWithNoSensorShowsItsEmptyPage() {
        Phone phone = startApp();
        menu(phone, R.id.menu_device_manage);

        // With no sensors, error_ll shows and the list is hidden.
        assertTrue(phone.current().findViewById(R.id.error_ll).isShown());
        assertFalse(phone.current().findViewById(R.id.list_view).isShown());

        // A sensor bound while the page is in the background is listed when it comes back.
        Activity page = phone.current();
        // Bound while the page is open. Only the pause and resume below make the page list it,
        // without recreating the activity.
        bind(kitchen, "Kitchen", false);
        InstrumentationRegistry.getInstrumentation().callActivityOnPause(page);
        InstrumentationRegistry.getInstrumentation().callActivityOnResume(page);
        phone.run(500);
        assertFalse(page.findViewById(R.id.error_ll).isShown());
        assertEquals(Arrays.asList("Kitchen", kitchen.mac), listed(phone));
    }

    @Test
    public void changeASensorsRoomAndSaveMovesItsHomeCard() {
        Phone phone = startWithTwoSensors();
        openDetail(phone, kitchen);
        assertEquals("Kitchen", text(phone, R.id.place_value));

        // place_rl opens the room grid. The loop taps the tile whose name is the living-room
        // string.
        phone.tap(R.id.place_rl);
        phone.run(500);
        String room = context.getString(R.string.living_room);
        RecyclerView places = phone.current().findViewById(R.id.image_list);
        for (int i = 0; i < places.getChildCount(); i++) {
            if (text(places.getChildAt(i), R.id.place_name).equals(room)) {
                phone.tap(places.getChildAt(i));
            }
        }
        phone.run(500);
        assertEquals(room, text(phone, R.id.place_value));
        // right_fl saves the change.
        phone.tap(R.id.right_fl);
        phone.run(500);

        assertEquals(context.getString(R.string.setting_success), ShadowToast.getTextOfLatestToast());
        // The room is saved both in the device row, as pType, and in the alarm device entry.
        assertEquals(room, stored(kitchen).getpType());
        assertEquals(room, DaoHandle.queAlarmDevice(kitchen.mac).getPlace());
        // Two backs return to home. After 2000 ms its card shows the new room with the old 22.4
        // reading.
        phone.back();
        phone.back();
        phone.run(2000);
        assertTrue(phone.current() instanceof MainActivity);
        assertTrue(phone.texts().contains(room));
        assertFalse(phone.texts().contains("Kitchen"));
        assertTrue(phone.texts().contains("22.4℃"));
    }

    @Test
    public void setASensorsClockFromItsDetail() {
        Phone phone = startWithTwoSensors();
        openDetail(phone, kitchen);
        // Set 30 hours off after home has already set the clock, so only the detail screen's
        // action can bring it back.
        kitchen.clockOffset = -3600000L * 30;
        // frames is the index of the first frame this action sends, which the check below reads.
        int frames = kitchen.received.size();
        long stamped = stored(kitchen).getSetDeviceTime();

        phone.tap(R.id.device_set_rl);
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
        // A dialog shows while the clock is set and is gone once the success toast appears.
        phone.run(5000);

        assertEquals(0x06, kitchen.received.get(frames)[4]);
        assertTrue(Math.abs(kitchen.clockOffset) < 60000);
        assertEquals(context.getString(R.string.device_set_time_success), ShadowToast.getTextOfLatestToast());
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
        // The stored set-time stamp must grow after a success.
        assertTrue(stored(kitchen).getSetDeviceTime() > stamped);
    }

    @Test
    public void aSensorOutOfRangeEndsInConnectFailAndTheDialogCloses() {
        Phone phone = startWithTwoSensors();
        openDetail(phone, kitchen);
        // The kitchen goes out of range before the tap. After 5000 ms the toast is connect_fail
        // and the dialog has closed.
        kitchen.inRange = false;

        phone.tap(R.id.device_set_rl);
        phone.run(5000);

        assertEquals(context.getString(R.string.connect_fail), ShadowToast.getTextOfLatestToast());
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
    }

    @Test
    public void clearASensorsHistoryAfterConfirming() {
        Phone phone = startWithTwoSensors();
        // A history entry for the kitchen, so clearing has something to remove.
        storeHistory(kitchen);
        openDetail(phone, kitchen);

        phone.tap(R.id.clean_rl);
        assertEquals(context.getString(R.string.make_sure_clear_cache), text(popup().getContentView(), R.id.msg_title));
        // Declining keeps the history.
        confirm(phone, false);
        assertNotNull(DaoHandle.getHistoryLastInfo(kitchen.mac));

        phone.tap(R.id.clean_rl);
        confirm(phone, true);
        assertEquals(context.getString(R.string.clean_success), ShadowToast.getTextOfLatestToast());
        assertNull(DaoHandle.getHistoryLastInfo(kitchen.mac));
        // Clearing removes only history; the device row and its alarm entry remain.
        assertNotNull(stored(kitchen));
        assertNotNull(DaoHandle.queAlarmDevice(kitchen.mac));
    }

    @Test
    public void deleteASensorRemovesItItsAlarmSettingsAndHistory() {
        // The study is out of range from the start, so it never sends a reading. The final check
        // shows its card does not take the kitchen's 22.4.
        study.inRange = false;
        Phone phone = startWithTwoSensors();
        storeHistory(kitchen);
        openDetail(phone, kitchen);

        phone.tap(R.id.unbind_rl);
        assertEquals(context.getString(R.string.make_sure_delete_device), text(popup().getContentView(), R.id.msg_title));
        confirm(phone, true);

        assertEquals(context.getString(R.string.delete_success), ShadowToast.getTextOfLatestToast());
        // After the delete, the detail closes back to management, which lists only the study.
        assertTrue(phone.current() instanceof DeviceManageActivity);
        assertEquals(Arrays.asList("Study", study.mac), listed(phone));
        assertNull(DaoHandle.getDeviceInfo(kitchen.mac));
        assertNull(DaoHandle.queAlarmDevice(kitchen.mac));
        assertNull(DaoHandle.getHistoryLastInfo(kitchen.mac));
        phone.back();
        phone.run(2000);
        assertFalse(phone.texts().contains("Kitchen"));
        assertTrue(phone.texts().contains("Study"));
        // The study has sent no reading, and its card shows none of the kitchen's.
        assertFalse(phone.texts().contains("22.4℃"));
    }

    /** Opens a unit picker, swipes its wheel up to the last unit and taps done. */
    private void pickLastUnit(Phone phone, int row) {
        phone.tap(row);
        View wheel = popup().getContentView().findViewById(R.id.loopView);
        // All three events share down time t, so the wheel treats them as one gesture. A 200 px
        // drag upward over 200 ms is expected to land on the last unit.
        long t = SystemClock.uptimeMillis();
        wheel.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 100, 300, 0));
        wheel.dispatchTouchEvent(MotionEvent.obtain(t, t + 100, MotionEvent.ACTION_MOVE, 100, 100, 0));
        wheel.dispatchTouchEvent(MotionEvent.obtain(t, t + 200, MotionEvent.ACTION_UP, 100, 100, 0));
        // The wheel gets 1000 ms to settle before done is tapped.
        phone.run(1000);
        phone.tap(popup().getContentView().findViewById(R.id.done));
    }

    @Test
    public void settingsSaveFahrenheitAndMmHgAndHomeShowsConvertedValues() {
        Phone phone = startWithTwoSensors();
        menu(phone, R.id.menu_setting);
        assertTrue(phone.current() instanceof SettingActivity);

        // The last entries are Fahrenheit and mmHg, as the two checks below show.
        pickLastUnit(phone, R.id.master_temperature_rl);
        pickLastUnit(phone, R.id.master_pressure_rl);
        assertEquals(context.getString(R.string.Fahrenheit), text(phone, R.id.master_temperature_value));
        assertEquals(context.getString(R.string.mmhg), text(phone, R.id.master_pressure_value));
        phone.tap(R.id.right_fl);
        // After saving, 31000 ms pass before home is checked, so its cards show the new units.
        phone.run(31000);

        assertTrue(phone.current() instanceof MainActivity);
        // 22.4 °C and 1013 hPa.
        assertTrue(phone.texts().contains("72.0℉"));
        // 1013 hPa times about 0.75006 is 759.8 mmHg. 22.4 °C is 72.32 °F, shown as 72.0.
        assertTrue(phone.texts().contains("759.8mmhg"));
    }

    @Test
    public void settingsLeftWithoutSavingKeepTheOldUnits() {
        Phone phone = startWithTwoSensors();
        menu(phone, R.id.menu_setting);
        pickLastUnit(phone, R.id.master_temperature_rl);
        pickLastUnit(phone, R.id.master_pressure_rl);
        // left_fl leaves settings without right_fl's save, so both picks are dropped.
        phone.tap(R.id.left_fl);
        phone.run(31000);

        assertTrue(phone.texts().contains("22.4℃"));
        assertTrue(phone.texts().contains("1013.0hPa"));
        menu(phone, R.id.menu_setting);
        // When settings reopen, the rows show the units still saved: centigrade and hPa.
        assertEquals(context.getString(R.string.centigrade), text(phone, R.id.master_temperature_value));
        assertEquals(context.getString(R.string.hpa), text(phone, R.id.master_pressure_value));
    }
}
