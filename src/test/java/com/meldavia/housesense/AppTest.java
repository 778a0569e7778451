package com.meldavia.housesense;

import android.bluetooth.BluetoothAdapter;
import android.content.Context;
import android.os.Looper;
import android.os.SystemClock;
import android.support.v4.content.FileProvider;
import android.view.MotionEvent;
import android.view.View;

import com.meldavia.host.Phone;
import com.meldavia.host.Tx0Sensor;
import com.meldavia.housesense.base.RxBus;
import com.meldavia.housesense.bean.AlarmData;
import com.meldavia.housesense.bean.DeviceInfo;
import com.meldavia.housesense.bean.db.DaoHandle;
import com.meldavia.housesense.uitils.Constant;
import com.meldavia.housesense.view.loopView.LoopView;

import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.util.ReflectionHelpers;

import java.io.File;
import java.time.Duration;
import java.util.Calendar;
import java.util.HashMap;
import java.util.concurrent.TimeUnit;

import rx.plugins.RxJavaHooks;
import rx.schedulers.Schedulers;
import rx.schedulers.TestScheduler;

import static org.robolectric.Shadows.shadowOf;

/**
 * Base of the tests that run the app: Bluetooth on, the app's RxJava timers on virtual time that
 * moves in step with the main looper, and a fresh event bus per test.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTest {
    protected Context context;
    protected final TestScheduler scheduler = new TestScheduler();

    @Before
    public void startHost() {
        context = RuntimeEnvironment.getApplication();
        RxJavaHooks.setOnComputationScheduler(s -> scheduler);
        // Work handed to other threads is done at once; only timers wait for virtual time.
        RxJavaHooks.setOnIOScheduler(s -> Schedulers.immediate());
        RxJavaHooks.setOnNewThreadScheduler(s -> Schedulers.immediate());
        shadowOf(BluetoothAdapter.getDefaultAdapter()).setEnabled(true);
        // The app's picture folder and FileProvider keep the storage of the first test in this
        // process; each test has its own, so the phone's storage is put back where they point.
        ShadowEnvironment.setExternalStorageDirectory(new File(Constant.DIR).getParentFile().toPath());
        ReflectionHelpers.setStaticField(FileProvider.class, "sCache", new HashMap<>());
    }

    /** A phone on this test's virtual time, with the app started and home reached. */
    protected Phone startApp(Tx0Sensor... sensors) {
        Phone phone = new Phone(this::advance);
        phone.sensors.addAll(java.util.Arrays.asList(sensors));
        phone.launch();
        phone.run(3000);
        return phone;
    }

    @After
    public void stopHost() {
        RxJavaHooks.reset();
        ReflectionHelpers.setStaticField(RxBus.class, "instance", null);
    }

    /** Lets this much time pass for the app's timers and the main looper. */
    protected void advance(long millis) {
        for (long t = 0; t < millis; t += 50) {
            scheduler.advanceTimeBy(50, TimeUnit.MILLISECONDS);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
        }
    }

    /** Advances in one-second steps while the sensors advertise each second. */
    protected void advertise(long millis, Tx0Sensor... sensors) {
        for (long t = 0; t < millis; t += 1000) {
            for (Tx0Sensor sensor : sensors) {
                sensor.advertise();
            }
            advance(1000);
        }
    }

    /** Stores the sensor as bound, the way the bind screens save it. */
    protected DeviceInfo bind(Tx0Sensor sensor, String room, boolean outdoor) {
        DeviceInfo device = new DeviceInfo();
        device.setId(sensor.mac);
        device.setModelName(sensor.model + sensor.number);
        device.setTypesStr("1110000000000000");
        device.setStringType(context.getString(outdoor ? R.string.outdoor : R.string.device_place_default), context);
        device.setpType(room);
        device.setBindTime(System.currentTimeMillis());
        device.setSetDeviceTime(System.currentTimeMillis());
        DaoHandle.insertDeviceInfo(device, context);
        return device;
    }

    /** Stores open thresholds for the sensor: temperature 15..28 ℃, humidity 30..70 %. */
    public static void thresholds(String mac) {
        AlarmData alarm = DaoHandle.queAlarmDevice(mac);
        alarm.setMaxTemperatureAlarmValue(28);
        alarm.setMinTemperatureAlarmValue(15);
        alarm.setMaxhumidityAlarmValue(70);
        alarm.setMinhumidityAlarmValue(30);
        alarm.setIsOpen(true);
        DaoHandle.insertAlarm(alarm);
    }

    /** Today moved by days, at hour:minute:00. */
    protected static long at(int days, int hour, int minute) {
        Calendar time = Calendar.getInstance();
        time.add(Calendar.DAY_OF_MONTH, days);
        time.set(Calendar.HOUR_OF_DAY, hour);
        time.set(Calendar.MINUTE, minute);
        time.set(Calendar.SECOND, 0);
        time.set(Calendar.MILLISECOND, 0);
        return time.getTimeInMillis();
    }

    /** Drags a wheel by this many rows (positive: later items) and lets it settle. */
    protected void dragRows(View wheel, int rows) {
        float row = ReflectionHelpers.<Float>getField(wheel, "itemHeight");
        long t = SystemClock.uptimeMillis();
        wheel.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 10, 300, 0));
        wheel.dispatchTouchEvent(MotionEvent.obtain(t, t + 500, MotionEvent.ACTION_MOVE, 10, 300 - rows * row, 0));
        wheel.dispatchTouchEvent(MotionEvent.obtain(t, t + 1000, MotionEvent.ACTION_UP, 10, 300 - rows * row, 0));
        advance(1500);
    }

    /** Drags the wheel until the item at index is in the middle, then lets go. */
    protected static void scroll(Phone phone, LoopView wheel, int index) {
        long t = SystemClock.uptimeMillis();
        float x = wheel.getWidth() / 2f, y = wheel.getHeight() / 2f;
        wheel.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, y, 0));
        int step = index > wheel.getSelectedItem() ? -1 : 1;
        float moved = 0, half = 0;
        while (wheel.getSelectedItem() != index) {
            int before = wheel.getSelectedItem();
            y += step;
            moved++;
            wheel.dispatchTouchEvent(MotionEvent.obtain(t, t += 10, MotionEvent.ACTION_MOVE, x, y, 0));
            if (half == 0 && wheel.getSelectedItem() != before) {
                half = moved;
            }
        }
        // On to the middle of the row, then held still before letting go, so that it does not fling.
        y += step * (half - 1);
        wheel.dispatchTouchEvent(MotionEvent.obtain(t, t += 10, MotionEvent.ACTION_MOVE, x, y, 0));
        wheel.dispatchTouchEvent(MotionEvent.obtain(t, t += 500, MotionEvent.ACTION_MOVE, x, y, 0));
        wheel.dispatchTouchEvent(MotionEvent.obtain(t, t += 10, MotionEvent.ACTION_UP, x, y, 0));
        phone.run(1000);
    }
}
