package com.meldavia.housesense;

import android.bluetooth.BluetoothAdapter;
import android.content.Context;
import android.os.Looper;
import android.support.v4.content.FileProvider;

import com.meldavia.host.Phone;
import com.meldavia.host.Tx0Sensor;
import com.meldavia.housesense.base.RxBus;
import com.meldavia.housesense.bean.DeviceInfo;
import com.meldavia.housesense.bean.db.DaoHandle;
import com.meldavia.housesense.uitils.Constant;

import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.util.ReflectionHelpers;

import java.io.File;
import java.time.Duration;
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
}
