/*
 * Robolectric tests drive the app from launch through its two home pages, with Tx0Sensor objects
 * whose readings and range the tests set directly between phone.run calls. Each test binds sensors
 * to rooms through the AppTest base, sets unit preferences through SharedPreUtils, starts the app
 * with those sensors, and then reads what the current activity shows: the title, the cards of the
 * shown list and the bottom card. The view helpers share no state and walk the live view tree, so
 * a card is read only once its list has laid it out. Some checks also read stored readings through
 * DaoHandle, notifications through the shadow NotificationManager, and fragment and library fields
 * by reflection.
 */
package com.meldavia.housesense.ui;

import android.app.Notification;
import android.app.NotificationManager;
import android.bluetooth.BluetoothAdapter;
import android.content.Context;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.meldavia.host.Phone;
import com.meldavia.host.Tx0Sensor;
import com.meldavia.housesense.AppTest;
import com.meldavia.housesense.R;
import com.meldavia.housesense.bean.db.DaoHandle;
import com.meldavia.housesense.service.ScanService;
import com.ezon.health.utils_lib.SharedPreUtils;

import org.junit.Test;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

import java.util.ArrayList;
import java.util.List;

import in.srain.cube.views.ptr.PtrClassicFrameLayout;
import in.srain.cube.views.ptr.PtrHandler;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * The start and the home pages, tried as a new user would, with sensor stand-ins in range.
 */
public class HomeTest extends AppTest {

    /**
     * Builds a sensor for this address with these readings. Fields such as inRange, flags and
     * clockOffset keep Tx0Sensor's starting values, and the tests set them directly where they
     * matter.
     */
    private Tx0Sensor sensor(String mac, float temperature, int humidity, int pressure) {
        Tx0Sensor sensor = new Tx0Sensor(mac);
        sensor.temperature = temperature;
        sensor.humidity = humidity;
        sensor.pressure = pressure;
        return sensor;
    }

    /**
     * Searches root and its descendants. An id that is absent gives a NullPointerException, and an
     * id that is not a TextView gives a ClassCastException.
     */
    private static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    /**
     * Searched from the window's decor view rather than the content view, so views in the title
     * bar are found.
     */
    private static String title(Phone phone) {
        return text(phone.current().getWindow().getDecorView(), R.id.title_sub);
    }

    /** The cards of the page shown, each as "room temperature humidity pressure". */
    private static List<String> cards(Phone phone) {
        // If contentLayout is absent, collectCards receives null, and null matches neither
        // instanceof test, so the list stays empty.
        List<String> cards = new ArrayList<>();
        for (View page : new View[]{phone.current().findViewById(R.id.contentLayout)}) {
            collectCards(page, cards);
        }
        return cards;
    }

    /**
     * Depth first. A shown RecyclerView adds its children and is not searched deeper. A hidden one
     * falls to the ViewGroup branch, but adds nothing, because isShown is false for every view
     * under a hidden ancestor.
     */
    private static void collectCards(View view, List<String> cards) {
        if (view instanceof RecyclerView && view.isShown()) {
            RecyclerView list = (RecyclerView) view;
            // getChildCount covers only the rows laid out now, so a card scrolled off screen is
            // not read until the list is scrolled to it.
            for (int i = 0; i < list.getChildCount(); i++) {
                View card = list.getChildAt(i);
                // Four fields joined by single spaces, e.g. "Kitchen 72.0℉ 48% 29.91inhg". Every
                // card must hold all four ids or text() throws.
                cards.add(text(card, R.id.location_name) + " " + text(card, R.id.temperature_value) + " "
                        + text(card, R.id.humidity_value) + " " + text(card, R.id.pressure_value));
            }
        } else if (view instanceof android.view.ViewGroup) {
            android.view.ViewGroup group = (android.view.ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                collectCards(group.getChildAt(i), cards);
            }
        }
    }

    @Test
    public void launchAsksForPermissionsTurnsBluetoothOnAndOpensHome() {
        // Bluetooth is off before launch, so the enabled check below shows that the launch
        // switched it on.
        shadowOf(BluetoothAdapter.getDefaultAdapter()).setEnabled(false);
        Phone phone = startApp();

        assertTrue(phone.current() instanceof MainActivity);
        assertTrue(BluetoothAdapter.getDefaultAdapter().isEnabled());
        assertNotNull(phone.service(ScanService.class));
        assertEquals(context.getString(R.string.indoor_page_title), title(phone));
        // No sensor is bound, so the home page shows its empty text.
        assertTrue(phone.texts().contains(context.getString(R.string.no_sensor)));
    }

    @Test
    public void refusedPermissionIsToldAndTheSplashStays() {
        // Built directly instead of through startApp, so allowPermissions can be cleared before
        // launch. The test's advance method is passed to it.
        Phone phone = new Phone(this::advance);
        phone.allowPermissions = false;
        phone.launch();
        phone.run(5000);

        assertTrue(phone.current() instanceof SplashActivity);
        assertEquals(context.getString(R.string.location_error), ShadowToast.getTextOfLatestToast());
    }

    /** The shown view with this id, or null. */
    private static View shown(View view, int id) {
        // isShown is true only when this view and all its ancestors are visible. A view with a
        // matching id on a hidden page is therefore skipped.
        if (view.getId() == id && view.isShown()) {
            return view;
        }
        // The instanceof test sits in the loop condition, so a plain View ends the loop before any
        // cast. Children are tried in order, and the first match in depth-first order is returned.
        for (int i = 0; view instanceof android.view.ViewGroup && i < ((android.view.ViewGroup) view).getChildCount(); i++) {
            View found = shown(((android.view.ViewGroup) view).getChildAt(i), id);
            if (found != null) {
                return found;
            }
        }
        return null;
    }

    /** The shown bottom card of the home pages as "temperature humidity pressure". */
    private static String bottom(View page) {
        // Both home pages can hold a bottom_cd, so shown() picks the one on the visible page. A
        // shown card is required: with none, card is null and text() throws.
        View card = shown(page, R.id.bottom_cd);
        return text(card, R.id.temperature_value) + " " + text(card, R.id.humidity_value) + " " + text(card, R.id.pressure_value);
    }

    @Test
    public void indoorCardsShowTheAdvertisedReadingsInTheChosenUnitsAndTheOutdoorOneBelow() {
        // Two indoor sensors and one outdoor sensor. The study's pressure is 0, which its card
        // shows as "--".
        Tx0Sensor kitchen = sensor("C0:00:00:00:00:01", 22.4f, 48, 1013);
        Tx0Sensor study = sensor("C0:00:00:00:00:02", 19.8f, 55, 0);
        Tx0Sensor garden = sensor("C0:00:00:00:00:03", -3.5f, 81, 1009);
        bind(kitchen, "Kitchen", false);
        bind(study, "Study", false);
        bind(garden, "Garden", true);
        // TEMPERATURE_VALUE false gives Fahrenheit. The value stored under "Humidity unit" is the
        // one that sets the pressure unit the cards show, here inhg.
        SharedPreUtils.putBoolean(context, "TEMPERATURE_VALUE", false);
        SharedPreUtils.putString(context, "Humidity unit", "inhg");

        Phone phone = startApp(kitchen, study, garden);
        phone.run(3000);

        List<String> cards = cards(phone);
        // Only the indoor sensors get cards; the outdoor one shows in the bottom card.
        assertEquals(2, cards.size());
        // 22.4 °C is 72.32 °F, shown as 72.0. Study's 19.8 °C is 67.64 °F, shown as 68.0, so the
        // value is rounded to a whole degree rather than cut. 1013 hPa times about 0.02953 is
        // 29.91 inHg.
        assertTrue(cards.contains("Kitchen 72.0℉ 48% 29.91inhg"));
        assertTrue(cards.contains("Study 68.0℉ 55% --"));
        View page = phone.current().findViewById(R.id.contentLayout);
        assertTrue(page.findViewById(R.id.bottom_cd).isShown());
        assertEquals("Garden", text(page, R.id.out_room_name));
        // The bottom card formats differently. -3.5 °C is 25.7 °F, shown as 26.0. Humidity gets
        // one decimal (81.0%), and 1009 hPa is 29.80 inHg, shown as 29.8.
        assertEquals("26.0℉ 81.0% 29.8inhg", bottom(page));
        // The stored value stays in Celsius, whatever the display unit.
        assertEquals(-3.5f, DaoHandle.getRealTimeTemp(garden.mac).getValue(), 0.01f);

        kitchen.temperature = 25.1f;
        kitchen.humidity = 60;
        // After 31000 ms the changed reading is on the card and in the store: 25.1 °C is 77.18 °F,
        // shown as 77.0.
        phone.run(31000);
        assertTrue(cards(phone).contains("Kitchen 77.0℉ 60% 29.91inhg"));
        assertEquals(25.1f, DaoHandle.getRealTimeTemp(kitchen.mac).getValue(), 0.01f);
    }

    @Test
    public void bottomCardSwitchesPagesAndTheNextLaunchOpensThePageShownLast() {
        Tx0Sensor kitchen = sensor("C0:00:00:00:00:01", 22.4f, 48, 1013);
        Tx0Sensor garden = sensor("C0:00:00:00:00:03", -3.5f, 81, 1009);
        bind(kitchen, "Kitchen", false);
        bind(garden, "Garden", true);
        SharedPreUtils.putBoolean(context, "TEMPERATURE_VALUE", false);
        SharedPreUtils.putString(context, "Humidity unit", "inhg");
        Phone phone = startApp(kitchen, garden);
        phone.run(2000);

        // Tapping the bottom card switches to the outdoor page, whose title and first card then
        // show the garden sensor.
        phone.tap(phone.current().findViewById(R.id.contentLayout).findViewById(R.id.bottom_cd));
        assertEquals(context.getString(R.string.outdoor_environment), title(phone));
        assertTrue(cards(phone).get(0).startsWith("Garden 26.0℉ 81%"));
        phone.run(3500);
        // After 3500 ms the outdoor page's bottom card shows the kitchen in the bottom-card
        // format: 48.0% and 29.91inhg.
        assertEquals("72.0℉ 48.0% 29.91inhg", bottom(phone.current().findViewById(R.id.contentLayout)));
        // Closing home and then starting again opens the outdoor page, so the page shown last is
        // kept across launches.
        phone.back();
        phone.run(1000);

        Phone again = startApp(kitchen, garden);
        assertEquals(context.getString(R.string.outdoor_environment), title(again));
    }

    @Test
    public void theOutdoorPagesBottomCardShowsNoReadingsForARoomNotHeardYet() {
        Tx0Sensor kitchen = sensor("C0:00:00:00:00:01", 22.4f, 48, 1013);
        Tx0Sensor study = sensor("C0:00:00:00:00:02", 19.8f, 55, 1011);
        Tx0Sensor garden = sensor("C0:00:00:00:00:03", -3.5f, 81, 1009);
        bind(kitchen, "Kitchen", false);
        bind(study, "Study", false);
        bind(garden, "Garden", true);
        // The study is out of range from the start, so it never sends a reading.
        study.inRange = false;
        Phone phone = startApp(kitchen, study, garden);
        phone.run(2000);
        phone.tap(phone.current().findViewById(R.id.contentLayout).findViewById(R.id.bottom_cd));

        View card = shown(phone.current().findViewById(R.id.contentLayout), R.id.bottom_cd);
        // The outdoor page's bottom card moves through the indoor rooms. The loop waits up to
        // three 3000 ms periods for it to reach the study.
        for (int tick = 0; tick < 3 && !"Study".equals(text(card, R.id.out_room_name)); tick++) {
            phone.run(3000);
        }
        assertEquals("Study", text(card, R.id.out_room_name));
        // A room with no reading shows "--" for all three values.
        assertEquals("-- -- --", bottom(phone.current().findViewById(R.id.contentLayout)));
    }

    @Test
    public void bothBottomCardsStopTurningWhenTheHomePageCloses() {
        Tx0Sensor kitchen = sensor("C0:00:00:00:00:01", 22.4f, 48, 1013);
        Tx0Sensor study = sensor("C0:00:00:00:00:02", 19.8f, 55, 1011);
        Tx0Sensor garden = sensor("C0:00:00:00:00:03", -3.5f, 81, 1009);
        Tx0Sensor yard = sensor("C0:00:00:00:00:04", -2.0f, 85, 1008);
        bind(kitchen, "Kitchen", false);
        bind(study, "Study", false);
        bind(garden, "Garden", true);
        bind(yard, "Yard", true);
        Phone phone = startApp(kitchen, study, garden, yard);
        phone.run(2000);
        phone.tap(phone.current().findViewById(R.id.contentLayout).findViewById(R.id.bottom_cd));
        // Both pages are fragments found by tag. References are kept so their fields can still be
        // read after the activity closes.
        FragmentManager pages = ((FragmentActivity) phone.current()).getSupportFragmentManager();
        Fragment indoor = pages.findFragmentByTag("indoor_fragment");
        Fragment outdoor = pages.findFragmentByTag("outdoor_fragment");
        phone.back();

        // index is read by reflection right after closing and again after 3000 ms. Equal values
        // show that neither bottom card kept turning.
        int indoorTurn = ReflectionHelpers.getField(indoor, "index");
        int outdoorTurn = ReflectionHelpers.getField(outdoor, "index");
        phone.run(3000);
        assertEquals(indoorTurn, (int) ReflectionHelpers.getField(indoor, "index"));
        assertEquals(outdoorTurn, (int) ReflectionHelpers.getField(outdoor, "index"));
    }

    @Test
    @Config(qualifiers = "de-rDE")
    public void aCommaDecimalLocaleShowsThePressureInMillimetres() {
        // de-rDE selects a German locale, which writes decimals with a comma, yet the card is
        // expected to show points. No temperature preference is set, so degrees stay in ℃. 1013
        // hPa times about 0.75006 is 759.8 mmHg.
        Tx0Sensor kitchen = sensor("C0:00:00:00:00:01", 22.4f, 48, 1013);
        bind(kitchen, "Kitchen", false);
        SharedPreUtils.putString(context, "Humidity unit", "mmhg");
        Phone phone = startApp(kitchen);
        phone.run(3000);
        assertEquals("Kitchen 22.4℃ 48% 759.8mmhg", cards(phone).get(0));
    }

    @Test
    public void onlyOutdoorSensorsOpenTheOutdoorPage() {
        Tx0Sensor garden = sensor("C0:00:00:00:00:03", -3.5f, 81, 1009);
        bind(garden, "Garden", true);
        // Only an outdoor sensor is bound, so the launch opens the outdoor page directly.
        Phone phone = startApp(garden);
        assertEquals(context.getString(R.string.outdoor_environment), title(phone));
    }

    @Test
    public void pullToRefreshResumesScanningAndCloses() {
        Tx0Sensor kitchen = sensor("C0:00:00:00:00:01", 22.4f, 48, 1013);
        bind(kitchen, "Kitchen", false);
        Phone phone = startApp(kitchen);
        // After 15000 ms, the change to 30.5 does not reach the card within the next 2000 ms, so
        // it still reads 22.4.
        phone.run(15000);
        kitchen.temperature = 30.5f;
        phone.run(2000);
        assertTrue(cards(phone).get(0).startsWith("Kitchen 22.4℃"));

        // The pull gesture itself is the library's; its end hands over to the app's handler.
        PtrClassicFrameLayout pull = phone.current().findViewById(R.id.ptrFrameLayout);
        // mPtrHandler is the library's private field that holds the app's handler. Calling
        // onRefreshBegin on it runs the app's part of a refresh without the gesture.
        PtrHandler handler = ReflectionHelpers.getField(pull, "mPtrHandler");
        handler.onRefreshBegin(pull);
        // Within 3500 ms of the refresh, the new reading shows.
        phone.run(3500);
        assertTrue(cards(phone).get(0).startsWith("Kitchen 30.5℃"));
    }

    @Test
    public void everyBoundSensorsClockIsSetWhenHomeOpens() {
        Tx0Sensor kitchen = sensor("C0:00:00:00:00:01", 22.4f, 48, 1013);
        Tx0Sensor study = sensor("C0:00:00:00:00:02", 19.8f, 55, 1011);
        // 3600000 ms is one hour, so both sensor clocks start 30 hours off.
        kitchen.clockOffset = study.clockOffset = -3600000L * 30;
        bind(kitchen, "Kitchen", false);
        bind(study, "Study", false);
        Phone phone = startApp(kitchen, study);
        phone.run(40000);

        // Taken from each sensor's last received frame, whose fifth byte must be 0x06. Each clock
        // offset must also end under one minute.
        assertEquals(0x06, kitchen.received.get(kitchen.received.size() - 1)[4]);
        assertEquals(0x06, study.received.get(study.received.size() - 1)[4]);
        assertTrue(Math.abs(kitchen.clockOffset) < 60000 && Math.abs(study.clockOffset) < 60000);
        assertEquals(context.getString(R.string.device_set_time_success), ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void aSensorOutOfRangeAtTheClockWalkDoesNotStopTheReadings() {
        Tx0Sensor kitchen = sensor("C0:00:00:00:00:01", 20.0f, 48, 1013);
        Tx0Sensor study = sensor("C0:00:00:00:00:02", 19.8f, 55, 1011);
        Tx0Sensor hall = sensor("C0:00:00:00:00:03", 21.0f, 50, 1012);
        bind(kitchen, "Kitchen", false);
        bind(study, "Study", false);
        bind(hall, "Hall", false);
        // The hall is out of range during the first 40000 ms, while the clocks are being set.
        hall.inRange = false;
        Phone phone = startApp(kitchen, study, hall);
        phone.run(40000);

        kitchen.temperature = 25.5f;
        hall.inRange = true;
        // Readings keep arriving after that. The kitchen's 25.5 shows in ℃ and hPa, the units used
        // when no preference is set.
        phone.run(40000);
        assertTrue(cards(phone).contains("Kitchen 25.5℃ 48% 1013.0hPa"));
        ((RecyclerView) shown(phone.current().getWindow().getDecorView(), R.id.list_view)).scrollToPosition(2);
        // The hall is the third card. After scrolling to position 2, this 100 ms lets the list lay
        // it out so collectCards can read it.
        phone.run(100);
        assertTrue(cards(phone).contains("Hall 21.0℃ 50% 1012.0hPa"));
    }

    /**
     * Each active notification as "title: text", taken from its extras, so the checks compare
     * plain strings.
     */
    private List<String> notifications() {
        NotificationManager manager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        List<String> shown = new ArrayList<>();
        for (Notification n : shadowOf(manager).getAllNotifications()) {
            shown.add(n.extras.getString(Notification.EXTRA_TITLE) + ": " + n.extras.getString(Notification.EXTRA_TEXT));
        }
        return shown;
    }

    @Test
    public void lowBatteryAndAnAlarmStateRaiseNotifications() {
        Tx0Sensor kitchen = sensor("C0:00:00:00:00:01", 22.0f, 48, 1013);
        bind(kitchen, "Kitchen", false);
        thresholds(kitchen.mac);
        // flags '1' is expected to raise a low-battery notification titled with the room name.
        kitchen.flags = '1';

        Phone phone = startApp(kitchen);
        phone.run(2000);
        assertTrue(notifications().contains("Kitchen: " + context.getString(R.string.battery_remind)));

        // With flags back to '0', 31.0 °C is expected to trip the temperature alarm. Its title is
        // the room name joined directly to the alarm string, with no space.
        kitchen.flags = '0';
        kitchen.temperature = 31.0f;
        phone.run(31000);
        assertTrue(notifications().contains("Kitchen" + context.getString(R.string.temperature_alarm) + ": "
                + context.getString(R.string.max_temperature_default_remind)));
    }

    @Test
    public void aLastingAlarmIsNotifiedOnceWhileAnotherSensorStaysNormal() {
        // Only the kitchen at 31.0 is in alarm. The study at 22.0 stays normal, so exactly one
        // notification appears.
        Tx0Sensor kitchen = sensor("C0:00:00:00:00:01", 31.0f, 48, 1013);
        Tx0Sensor study = sensor("C0:00:00:00:00:02", 22.0f, 48, 1013);
        bind(kitchen, "Kitchen", false);
        bind(study, "Study", false);
        thresholds(kitchen.mac);
        thresholds(study.mac);
        Phone phone = startApp(kitchen, study);
        phone.run(2000);
        assertEquals(1, notifications().size());

        ((NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE)).cancelAll();
        // After cancelAll clears the notifications, the alarm still lasts for 61000 ms, yet none
        // is posted again.
        phone.run(61000);
        assertTrue(notifications().isEmpty());
    }

    @Test
    public void aClosedHomeLeavesTheReadingsAlone() {
        Tx0Sensor kitchen = sensor("C0:00:00:00:00:01", 22.0f, 48, 1013);
        bind(kitchen, "Kitchen", false);
        Phone phone = startApp(kitchen);
        phone.run(2000);
        // Home is finished. A later reading must not reach the store, so the stored temperature
        // stays 22.0.
        phone.current().finish();
        phone.run(100);

        kitchen.temperature = 25.0f;
        phone.run(31000);
        assertEquals(22.0f, DaoHandle.getRealTimeTemp(kitchen.mac).getValue(), 0.01f);
    }

    @Test
    public void leftTitleButtonOpensTheMenu() {
        Phone phone = startApp();
        // The menu is a PopupWindow, so it is found as the latest popup on the application shadow.
        phone.tap(R.id.left_fl);
        assertTrue(shadowOf(org.robolectric.RuntimeEnvironment.getApplication()).getLatestPopupWindow().isShowing());
    }
}
