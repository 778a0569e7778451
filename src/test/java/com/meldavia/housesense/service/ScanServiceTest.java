/*
 * Runs ScanService under Robolectric with bound and unbound Tx0Sensor objects advertising, and
 * checks what it does with what the scan sees: HomeEventData on the RxBus only for bound sensors,
 * a clock written to a sensor whose stored set time is old, a scan restarted after a failure or a
 * stop, and the process closed after ten hours in the background. Each test binds sensors in the
 * database first, and subscribes to the bus just before the events it means to count, since the
 * list only collects what is posted after subscribe.
 */
package com.meldavia.housesense.service;

import android.bluetooth.BluetoothAdapter;
import android.bluetooth.le.ScanCallback;
import android.app.ActivityManager;
import android.content.Context;
import android.content.Intent;

import com.meldavia.host.Phone;
import com.meldavia.host.Tx0Sensor;
import com.meldavia.housesense.AppTest;
import com.meldavia.housesense.base.RxBus;
import com.meldavia.housesense.bean.DeviceInfo;
import com.meldavia.housesense.bean.HomeEventData;
import com.meldavia.housesense.bean.db.DaoHandle;

import org.junit.Test;
import org.robolectric.Robolectric;
import android.app.Application;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowBluetoothLeScanner;
import org.robolectric.shadows.ShadowProcess;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.TimeUnit;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * The scan service as the app starts it, with sensor stand-ins in range.
 */
public class ScanServiceTest extends AppTest {

    private void startService() {
        ScanService.startService(context);
        // Under Robolectric, starting a service only records the intent; the service is then built
        // from that intent and given one start command, so both onCreate and onStartCommand run.
        Intent intent = shadowOf((Application) context).getNextStartedService();
        Robolectric.buildService(ScanService.class, intent).create().startCommand(0, 1);
    }

    @Test
    public void boundSensorReachesTheBusAndAnUnboundOneDoesNot() {
        Tx0Sensor bound = new Tx0Sensor("C0:00:00:00:00:01");
        Tx0Sensor unbound = new Tx0Sensor("C0:00:00:00:00:02");
        bind(bound, "Kitchen", false);
        List<HomeEventData> events = new ArrayList<>();
        RxBus.getInstance().toObserverable(HomeEventData.class).subscribe(events::add);

        startService();
        advertise(4000, bound, unbound);

        // Only the bound sensor's advertisement becomes an event, and its id and local name come
        // from that sensor.
        assertEquals(1, events.size());
        assertEquals(bound.mac, events.get(0).getDeviceInfo().getId());
        assertEquals(bound.localName(), events.get(0).getDeviceLocalName());
    }

    @Test
    public void staleClockIsSetWhenTheSensorIsSeen() {
        Tx0Sensor sensor = new Tx0Sensor("C0:00:00:00:00:01");
        // -86400000 is a day in milliseconds, so the sensor's clock starts one day behind.
        sensor.clockOffset = -86400000L;
        DeviceInfo device = bind(sensor, "Kitchen", false);
        // Three hours old (3 × 3600000 ms); the assertion below needs the saved time to move more
        // than an hour past it, so the service must have rewritten it.
        long stale = System.currentTimeMillis() - 3 * 3600000L;
        device.setSetDeviceTime(stale);
        DaoHandle.updateDeviceInfo(device);

        startService();
        advertise(6000, sensor);

        assertEquals(0x06, sensor.received.get(0)[4]);
        // The write must bring the sensor's clock to within a minute of the phone's.
        assertTrue(Math.abs(sensor.clockOffset) < 60000);
        DeviceInfo saved = DaoHandle.getDeviceInfo(sensor.mac);
        assertTrue(saved.getSetDeviceTime() > stale + 3600000L);
        assertTrue(saved.isSetTime());
    }

    @Test
    public void bootStartsTheServiceAndAFailedScanIsRestarted() {
        context.sendBroadcast(new Intent(Intent.ACTION_BOOT_COMPLETED));
        advance(100);
        Intent started = shadowOf((Application) context).getNextStartedService();
        // The boot broadcast alone must have started ScanService.
        assertEquals(ScanService.class.getName(), started.getComponent().getClassName());

        Tx0Sensor sensor = new Tx0Sensor("C0:00:00:00:00:01");
        bind(sensor, "Kitchen", false);
        Robolectric.buildService(ScanService.class, started).create().startCommand(0, 1);
        advance(2500);
        ShadowBluetoothLeScanner scanner = Shadow.extract(BluetoothAdapter.getDefaultAdapter().getBluetoothLeScanner());
        ScanCallback scan = scanner.getActiveScans().get(0).scanCallback();

        // The failed scan must have Bluetooth switched off by the next short advance, and on again
        // with exactly one active scan by the end of the one after.
        scan.onScanFailed(ScanCallback.SCAN_FAILED_APPLICATION_REGISTRATION_FAILED);
        advance(100);
        assertTrue(!BluetoothAdapter.getDefaultAdapter().isEnabled());
        advance(5500);
        List<HomeEventData> events = new ArrayList<>();
        RxBus.getInstance().toObserverable(HomeEventData.class).subscribe(events::add);
        advertise(2000, sensor);

        assertTrue(BluetoothAdapter.getDefaultAdapter().isEnabled());
        assertEquals(1, scanner.getActiveScans().size());
        assertEquals(1, events.size());
        // One report a period: the timer of the first start is gone.
        advertise(90000, sensor);
        // Four events in all: one from the first advertising and three more from advertise(90000).
        assertEquals(4, events.size());
    }

    @Test
    public void aSensorBoundAfterTheServiceStartedHasItsClockSet() {
        // The service is already running when the sensor is bound, so the clock write must follow
        // from a bind made after the start.
        startService();
        Tx0Sensor sensor = new Tx0Sensor("C0:00:00:00:00:01");
        sensor.clockOffset = -86400000L;
        DeviceInfo device = bind(sensor, "Kitchen", false);
        device.setSetDeviceTime(System.currentTimeMillis() - 3 * 3600000L);
        DaoHandle.updateDeviceInfo(device);

        advertise(6000, sensor);
        assertTrue(Math.abs(sensor.clockOffset) < 60000);
        assertTrue(DaoHandle.getDeviceInfo(sensor.mac).isSetTime());
    }

    @Test
    public void aScanStoppedAfterSensorsWereSeenIsRestarted() {
        Tx0Sensor sensor = new Tx0Sensor("C0:00:00:00:00:01");
        bind(sensor, "Kitchen", false);
        startService();
        advertise(60000, sensor);
        ShadowBluetoothLeScanner scanner = Shadow.extract(BluetoothAdapter.getDefaultAdapter().getBluetoothLeScanner());
        // The scan is stopped from outside the service; the events list is created after the stop,
        // so only reports of the restarted scan count.
        BluetoothAdapter.getDefaultAdapter().getBluetoothLeScanner().stopScan(scanner.getActiveScans().get(0).scanCallback());
        List<HomeEventData> events = new ArrayList<>();
        RxBus.getInstance().toObserverable(HomeEventData.class).subscribe(events::add);

        advertise(100000, sensor);
        assertEquals(1, scanner.getActiveScans().size());
        assertFalse(events.isEmpty());
    }

    @Test
    public void theAppClosesAfterTenHoursInTheBackgroundOnly() {
        Phone phone = startApp();
        ActivityManager manager = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        ActivityManager.RunningAppProcessInfo shown = new ActivityManager.RunningAppProcessInfo(
                context.getPackageName(), android.os.Process.myPid(), null);
        // A process record with foreground importance makes the app count as shown, so ten hours
        // pass without closing it.
        shown.importance = ActivityManager.RunningAppProcessInfo.IMPORTANCE_FOREGROUND;
        shadowOf(manager).setProcesses(Collections.singletonList(shown));
        scheduler.advanceTimeBy(10, TimeUnit.HOURS);
        advance(100);
        assertFalse(phone.current().isFinishing());

        // The same record is set to cached, which must count as background; the next ten hours end
        // with the process killed and the activity finishing or gone.
        shown.importance = ActivityManager.RunningAppProcessInfo.IMPORTANCE_CACHED;
        scheduler.advanceTimeBy(10, TimeUnit.HOURS);
        advance(100);
        assertTrue(ShadowProcess.wasKilled(android.os.Process.myPid()));
        assertTrue(phone.current() == null || phone.current().isFinishing());
    }
}
