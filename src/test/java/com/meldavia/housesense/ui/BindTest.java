/*
 * Walks a user through binding a sensor with Phone and Tx0Sensor objects: the search from home,
 * the pick, the room choice and the way back home, and the cases that stop a bind. search and pick
 * drive the found list and chooseRoom the room screen; each test then checks the current activity,
 * the toasts, the commands the sensor received and what DaoHandle stored.
 */
package com.meldavia.housesense.ui;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.meldavia.host.Phone;
import com.meldavia.host.Tx0Sensor;
import com.meldavia.housesense.AppTest;
import com.meldavia.housesense.R;
import com.meldavia.housesense.bean.db.DaoHandle;
import com.meldavia.housesense.ui.BindDevice.BindDeviceActivity;
import com.meldavia.housesense.ui.BindDevice.CompleActivity;
import com.meldavia.housesense.ui.BindDevice.DevicePerfectInfoActivity;
import com.meldavia.housesense.ui.BindDevice.PlaceSelectActivity;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

/**
 * Binding a new sensor from the home page's add button, tried as a new user would, the sensor
 * stand-ins playing the sensors.
 */
public class BindTest extends AppTest {

    private static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    /** The rows of the current screen's list with this id. */
    private static List<View> rows(Phone phone, int list) {
        RecyclerView view = phone.current().findViewById(list);
        List<View> rows = new ArrayList<>();
        for (int i = 0; i < view.getChildCount(); i++) {
            rows.add(view.getChildAt(i));
        }
        return rows;
    }

    /** The addresses the search lists. */
    private static List<String> found(Phone phone) {
        List<String> macs = new ArrayList<>();
        for (View row : rows(phone, R.id.device_list)) {
            macs.add(text(row, R.id.device_mac));
        }
        return macs;
    }

    /** Opens the search from home, after home has set the bound sensors' clocks. */
    private Phone search(Tx0Sensor... sensors) {
        Phone phone = startApp(sensors);
        // 15000 ms for home's first work before the add button is tapped, then 3000 ms more for
        // the search list to fill.
        phone.run(15000);
        phone.tap(R.id.right_fl);
        phone.run(3000);
        return phone;
    }

    /** Picks the found sensor with this address and lets the bind run. */
    private static void pick(Phone phone, Tx0Sensor sensor) {
        for (View row : rows(phone, R.id.device_list)) {
            // Taps every row with the address; with none, nothing is tapped and the 3000 ms still
            // pass.
            if (text(row, R.id.device_mac).equals(sensor.mac)) {
                phone.tap(row);
            }
        }
        phone.run(3000);
    }

    /** On the room screen: opens the room list and picks the room with this name. */
    private static void chooseRoom(Phone phone, String room) {
        phone.tap(R.id.place_rl);
        phone.run(500);
        assertTrue(phone.current() instanceof PlaceSelectActivity);
        for (View row : rows(phone, R.id.image_list)) {
            if (text(row, R.id.place_name).equals(room)) {
                phone.tap(row);
            }
        }
        phone.run(500);
    }

    @Test
    public void bindANewSensorFromTheAddButtonToItsCardAtHome() {
        Tx0Sensor fresh = new Tx0Sensor("C0:00:00:00:00:01");
        Tx0Sensor other = new Tx0Sensor("C0:00:00:00:00:02");
        Tx0Sensor bound = new Tx0Sensor("C0:00:00:00:00:03");
        fresh.temperature = 21.5f;
        fresh.humidity = 47;
        bind(bound, "Kitchen", false);
        Phone phone = search(fresh, other, bound);

        assertTrue(phone.current() instanceof BindDeviceActivity);
        // The found list keeps the order of the two unbound sensors and leaves out the one already
        // bound.
        assertEquals(Arrays.asList(fresh.mac, other.mac), found(phone));
        pick(phone, fresh);
        // The bind sends its two commands in this order; byte 4 of each frame the sensor received
        // is compared.
        assertEquals(0x0A, fresh.received.get(0)[4]);
        assertEquals(0x06, fresh.received.get(1)[4]);
        assertTrue(phone.current() instanceof DevicePerfectInfoActivity);

        phone.tap(R.id.next_btn);
        phone.run(500);
        // Next without a room is refused with a toast, and the screen stays.
        assertEquals(context.getString(R.string.please_select_place), ShadowToast.getTextOfLatestToast());
        assertTrue(phone.current() instanceof DevicePerfectInfoActivity);

        String room = context.getString(R.string.living_room);
        chooseRoom(phone, room);
        assertEquals(room, text(phone.current().getWindow().getDecorView(), R.id.place_value));
        phone.tap(R.id.next_btn);
        phone.run(500);
        assertTrue(phone.current() instanceof CompleActivity);

        phone.tap(R.id.enter_home);
        phone.run(3000);
        assertTrue(phone.current() instanceof MainActivity);
        // The chosen room is stored as the device's pType, and the home card shows it with the
        // temperature and humidity set on the sensor before the search.
        assertEquals(room, DaoHandle.getDeviceInfo(fresh.mac).getpType());
        List<String> texts = phone.texts();
        assertTrue(texts.contains(room));
        assertTrue(texts.contains("21.5℃"));
        assertTrue(texts.contains("47%"));
    }

    @Test
    public void aSensorThatDoesNotAnswerEndsInTheErrorPanelAndTheSearchRunsAgain() {
        Tx0Sensor silent = new Tx0Sensor("C0:00:00:00:00:01");
        // With answers off, the sensor is still found but does not reply to the bind, which after
        // 20000 ms must end in the error panel with nothing stored.
        silent.answers = false;
        Phone phone = search(silent);
        pick(phone, silent);
        phone.run(20000);

        View screen = phone.current().getWindow().getDecorView();
        assertTrue(screen.findViewById(R.id.bind_error_rl).isShown());
        assertNull(DaoHandle.getDeviceInfo(silent.mac));

        phone.tap(R.id.search_btn);
        phone.run(3000);
        // The same decor view is read after the tap, so the found list must come back on this
        // screen, listing the silent sensor again since it was never bound.
        assertTrue(screen.findViewById(R.id.found_device_sv).isShown());
        assertEquals(Arrays.asList(silent.mac), found(phone));
    }

    @Test
    public void theFoundListLeavesOutBoundAndRepeatedSensors() {
        Tx0Sensor fresh = new Tx0Sensor("C0:00:00:00:00:01");
        Tx0Sensor bound = new Tx0Sensor("C0:00:00:00:00:03");
        bind(bound, "Kitchen", false);
        Phone phone = search(fresh, bound);
        // A new 30-second window: the scan reports each sensor again.
        phone.run(31000);

        // After the new window, fresh is listed once and the bound sensor not at all.
        assertEquals(Arrays.asList(fresh.mac), found(phone));
    }

    @Test
    public void theSensorTypesOfTheBindReplyAreStored() {
        Tx0Sensor fresh = new Tx0Sensor("C0:00:00:00:00:01");
        fresh.types = 0b011;
        Phone phone = search(fresh);
        pick(phone, fresh);
        chooseRoom(phone, context.getString(R.string.study));
        phone.tap(R.id.next_btn);

        // types 0b011 has bits 0 and 1 set, and the stored string holds one character per bit from
        // bit 0 up, 16 in all: 1, 1 and then fourteen 0.
        assertEquals("1100000000000000", DaoHandle.getDeviceInfo(fresh.mac).getTypesStr());
    }

    @Test
    public void aModelAlreadyInTheChosenRoomIsRefused() {
        // Same model and number as the fresh one, already in the study.
        Tx0Sensor twin = new Tx0Sensor("D0:00:00:00:00:01");
        // twin is bound in the study before the app starts, so the study already holds that model.
        bind(twin, context.getString(R.string.study), false);
        Tx0Sensor fresh = new Tx0Sensor("C0:00:00:00:00:01");
        Phone phone = search(fresh);
        pick(phone, fresh);
        chooseRoom(phone, context.getString(R.string.study));
        phone.tap(R.id.next_btn);
        phone.run(500);

        // The refusal leaves the room screen open and stores nothing for the fresh sensor.
        assertEquals(context.getString(R.string.this_room_bind_device_type_exist), ShadowToast.getTextOfLatestToast());
        assertTrue(phone.current() instanceof DevicePerfectInfoActivity);
        assertNull(DaoHandle.getDeviceInfo(fresh.mac));
    }
}
