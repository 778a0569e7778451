/*
 * Checks DaoHandle against the database that BaseApplication opens under Robolectric. Two helpers
 * insert a device with its room and model, and an hourly record with its readings; the tests then
 * check the place seeding, queries by room and model, the alarm status a record gets from its
 * device's thresholds, per-day maximum, minimum and average, that history queries close their
 * cursors, and what each delete removes.
 */
package com.meldavia.housesense.bean.db;

import android.content.Context;
import android.database.Cursor;

import com.meldavia.housesense.AppTest;
import com.meldavia.housesense.R;
import com.meldavia.housesense.base.BaseApplication;
import com.meldavia.housesense.bean.DeviceInfo;
import com.meldavia.housesense.bean.HistoryLastInfo;
import com.meldavia.housesense.bean.Place;
import com.meldavia.housesense.dao.DaoMaster;
import com.meldavia.housesense.dao.DaoSession;

import org.greenrobot.greendao.database.StandardDatabase;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.util.ReflectionHelpers;

import java.util.ArrayList;
import java.util.List;
import java.util.UUID;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

/**
 * The data layer as the app opens it: BaseApplication, DBHelper and DaoHandle.
 */
@RunWith(RobolectricTestRunner.class)
public class DaoHandleTest {
    private Context context;

    @Before
    public void setUp() {
        // Under Robolectric this is the app's own application class, which the first test asserts
        // is BaseApplication.
        context = RuntimeEnvironment.getApplication();
    }

    /**
     * Inserts a device in the given room and model and returns it, so tests can set thresholds or
     * records against its MAC.
     */
    static DeviceInfo device(Context context, String mac, String room, String model) {
        DeviceInfo device = new DeviceInfo();
        device.setId(mac);
        device.setModelName(model);
        device.setpType(room);
        device.setStringType(context.getString(R.string.device_place_default), context);
        device.setTypesStr("1110000000000000");
        DaoHandle.insertDeviceInfo(device, context);
        return device;
    }

    static HistoryLastInfo record(String mac, String day, int hours, float temperature, float humidity, float pressure) {
        HistoryLastInfo info = new HistoryLastInfo();
        // A random id per record, so records of the same device, day and hour are still separate
        // rows.
        info.setId(UUID.randomUUID().toString());
        info.setMacId(mac);
        info.setTime(day);
        // Day of month from the date text: "2024-03-05" gives "05", which parses to 5.
        info.setDay(Integer.parseInt(day.substring(8)));
        info.setHours(hours);
        info.setTemperatureValue(temperature);
        info.setHumidityValue(humidity);
        info.setPressureValue(pressure);
        DaoHandle.insertHistoryLastInfo(info);
        return info;
    }

    @Test
    public void applicationOpensTheDatabaseAndSeedsPlacesOnce() {
        assertTrue(context instanceof BaseApplication);
        assertTrue(BaseApplication.getApplication().getDb().isOpen());
        List<Place> places = DaoHandle.getPlace(context);
        // Asking again must neither add places nor replace the first one, so the seeding happens
        // once.
        assertEquals(13, places.size());
        assertEquals(13, DaoHandle.getPlace(context).size());
        assertEquals(places.get(0).getId(), DaoHandle.getPlace(context).get(0).getId());
    }

    @Test
    public void devicesByPlaceAndByPlaceAndModel() {
        device(context, "AA:00:00:00:00:01", "Kitchen", "Tx001");
        device(context, "AA:00:00:00:00:02", "Kitchen", "Tx002");
        device(context, "AA:00:00:00:00:03", "Study", "Tx001");
        assertEquals(2, DaoHandle.getDeviceInfoPlace("Kitchen").size());
        assertEquals(1, DaoHandle.getDeviceInfoPlace("Kitchen", "Tx002").size());
        // Study and Tx002 each exist, but not together, so the match needs both room and model.
        assertEquals(0, DaoHandle.getDeviceInfoPlace("Study", "Tx002").size());
        // Inserting a device also yields an alarm entry that carries the device's room.
        assertEquals("Kitchen", DaoHandle.queAlarmDevice("AA:00:00:00:00:02").getPlace());
    }

    @Test
    public void recordGetsAlarmStatusFromThresholdsAndItsRoom() {
        device(context, "AA:00:00:00:00:01", "Kitchen", "Tx001");
        AppTest.thresholds("AA:00:00:00:00:01");

        // With limits of 15 to 28 ℃ and 30 to 70 %, 20 ℃ and 50 % are inside and give 0.
        assertEquals(0, record("AA:00:00:00:00:01", "2024-03-01", 8, 20f, 50f, 1000f).getAlarmStatus());
        // 30 ℃ is above 28, so only temperature is out: 1.
        assertEquals(1, record("AA:00:00:00:00:01", "2024-03-01", 9, 30f, 50f, 1000f).getAlarmStatus());
        // 20 % is below 30, so only humidity is out: 2.
        assertEquals(2, record("AA:00:00:00:00:01", "2024-03-01", 10, 20f, 20f, 1000f).getAlarmStatus());
        // 10 ℃ and 80 % are both out, and the status is 3, the 1 and 2 added; the record also
        // takes the device's room.
        HistoryLastInfo both = record("AA:00:00:00:00:01", "2024-03-01", 11, 10f, 80f, 1000f);
        assertEquals(3, both.getAlarmStatus());
        assertEquals("Kitchen", both.getPlace());
    }

    @Test
    public void historyOfADayARangeAndItsDailyMaxMinAndAverage() {
        device(context, "AA:00:00:00:00:01", "Kitchen", "Tx001");
        record("AA:00:00:00:00:01", "2024-03-01", 8, 18f, 40f, 1000f);
        record("AA:00:00:00:00:01", "2024-03-01", 14, 24f, 60f, 1010f);
        record("AA:00:00:00:00:01", "2024-03-02", 9, 21f, 50f, 990f);
        record("AA:00:00:00:00:01", "2024-03-05", 9, 22f, 50f, 990f);

        assertEquals(2, DaoHandle.getHistoryLastInfoTodayList("AA:00:00:00:00:01", "2024-03-01").size());
        // The range takes both days inclusive and leaves out the 2024-03-05 record: 2 plus 1.
        assertEquals(3, DaoHandle.getHistoryLastInfos("AA:00:00:00:00:01", "2024-03-01", "2024-03-02").size());
        // The record of 2024-03-05, the last inserted and the latest date, comes back.
        assertEquals(5, DaoHandle.getHistoryLastInfo("AA:00:00:00:00:01").getDay());

        List<HistoryLastInfo> days = DaoHandle.maxAndMinHistoryLastInfo("AA:00:00:00:00:01", "2024-03-01", "2024-03-02", "TEMPERATURE_VALUE");
        assertEquals(2, days.size());
        // The order of the two days is not fixed, so day 1 is picked by its number.
        HistoryLastInfo first = days.get(0).getDay() == 1 ? days.get(0) : days.get(1);
        assertEquals(24f, first.getMaxValue(), 0.01f);
        assertEquals(18f, first.getMinValue(), 0.01f);
        List<HistoryLastInfo> pressure = DaoHandle.pressureHistoryLastInfo("AA:00:00:00:00:01", "2024-03-01", "2024-03-01");
        // Pressure carries the day's average in the max field: 1000 and 1010 give 1005.
        assertEquals(1005f, pressure.get(0).getMaxValue(), 0.01f);
    }

    @Test
    public void dailyMaxMinAndAverageKeepTheSameDayOfTwoMonthsApart() {
        device(context, "AA:00:00:00:00:01", "Kitchen", "Tx001");
        record("AA:00:00:00:00:01", "2024-02-05", 8, 18f, 40f, 1000f);
        record("AA:00:00:00:00:01", "2024-03-05", 8, 24f, 60f, 1010f);

        // Both records are on day 5 of different months; two results show the grouping goes by
        // date, not by day number alone.
        assertEquals(2, DaoHandle.maxAndMinHistoryLastInfo("AA:00:00:00:00:01", "2024-02-05", "2024-03-05", "TEMPERATURE_VALUE").size());
        assertEquals(2, DaoHandle.pressureHistoryLastInfo("AA:00:00:00:00:01", "2024-02-05", "2024-03-05").size());
    }

    @Test
    public void historyQueriesCloseTheirCursors() {
        List<Cursor> cursors = new ArrayList<>();
        // Wraps the app's database so each cursor from rawQuery is kept for the check at the end.
        DaoSession session = new DaoMaster(new StandardDatabase(BaseApplication.getApplication().getDb()) {
            @Override
            public Cursor rawQuery(String sql, String[] selectionArgs) {
                Cursor cursor = super.rawQuery(sql, selectionArgs);
                cursors.add(cursor);
                return cursor;
            }
        }).newSession();
        // Installs the wrapped session as the application's session.
        ReflectionHelpers.setField(BaseApplication.getApplication(), "mDaoSession", session);
        device(context, "AA:00:00:00:00:01", "Kitchen", "Tx001");
        AppTest.thresholds("AA:00:00:00:00:01");
        record("AA:00:00:00:00:01", "2024-03-01", 8, 30f, 40f, 1000f);
        // Cursors from the setup inserts are dropped so only those of the queries below are
        // checked.
        cursors.clear();

        // The 30 ℃ record is above the 28 ℃ limit, so the room has an alarm entry to find.
        assertEquals(1, DaoHandle.getAlarmHistoryDate("Kitchen", 3).size());
        assertEquals(1, DaoHandle.maxAndMinHistoryLastInfo("AA:00:00:00:00:01", "2024-03-01", "2024-03-01", "TEMPERATURE_VALUE").size());
        assertEquals(1, DaoHandle.pressureHistoryLastInfo("AA:00:00:00:00:01", "2024-03-01", "2024-03-01").size());
        for (Cursor cursor : cursors) {
            assertTrue(cursor.isClosed());
        }
    }

    @Test
    public void deleteDeviceAndClearCache() {
        device(context, "AA:00:00:00:00:01", "Kitchen", "Tx001");
        device(context, "AA:00:00:00:00:02", "Kitchen", "Tx002");
        record("AA:00:00:00:00:01", "2024-03-01", 8, 18f, 40f, 1000f);
        record("AA:00:00:00:00:02", "2024-03-01", 8, 18f, 40f, 1000f);

        // Clearing the cache removes the device's history but keeps the device itself.
        DaoHandle.deleteCache("AA:00:00:00:00:02");
        assertNotNull(DaoHandle.getDeviceInfo("AA:00:00:00:00:02"));
        assertNull(DaoHandle.getHistoryLastInfo("AA:00:00:00:00:02"));

        // Deleting the device removes the device, its alarm entry and its history.
        DaoHandle.deleteDevice("AA:00:00:00:00:01");
        assertNull(DaoHandle.getDeviceInfo("AA:00:00:00:00:01"));
        assertNull(DaoHandle.queAlarmDevice("AA:00:00:00:00:01"));
        assertNull(DaoHandle.getHistoryLastInfo("AA:00:00:00:00:01"));
    }
}
