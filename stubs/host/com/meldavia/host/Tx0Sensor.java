package com.meldavia.host;

import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.bluetooth.BluetoothGatt;
import android.bluetooth.BluetoothGattCallback;
import android.bluetooth.BluetoothGattCharacteristic;
import android.bluetooth.BluetoothGattDescriptor;
import android.bluetooth.BluetoothGattService;
import android.bluetooth.BluetoothProfile;
import android.bluetooth.le.ScanFilter;
import android.bluetooth.le.ScanRecord;
import android.bluetooth.le.ScanResult;
import android.bluetooth.le.ScanSettings;
import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;

import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowBluetoothDevice;
import org.robolectric.shadows.ShadowBluetoothGatt;
import org.robolectric.shadows.ShadowBluetoothLeScanner;
import org.robolectric.util.ReflectionHelpers;

import java.io.ByteArrayOutputStream;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.List;
import java.util.UUID;

/**
 * Stand-in for a Tx0 house sensor (a device, not rebuilt), on Robolectric's Bluetooth shadows. It
 * keeps its own state (clock, readings, stored records, alarm thresholds, flags), advertises its
 * readings in its local name under service 0x1812, accepts GATT connections and answers every
 * command frame with notifications of at most 20 bytes. Its frames are built and checked here, with
 * its own few lines, following the layout written at the top of the app's BleByteUtils.
 */
public class Tx0Sensor {
    private static final UUID SERVICE = UUID.fromString("0000ffe0-0000-1000-8000-00805f9b34fb");
    private static final UUID NOTIFY = UUID.fromString("0000ffe1-0000-1000-8000-00805f9b34fb");
    private static final UUID WRITE = UUID.fromString("0000ffe2-0000-1000-8000-00805f9b34fb");
    private static final UUID CCCD = UUID.fromString("00002902-0000-1000-8000-00805f9b34fb");

    public final String mac;
    public String model = "Tx0";
    /** The device number: the last byte of its address. */
    public String number;
    public float temperature = 23.5f;
    public int humidity = 55;
    /** Whole hPa; 0 means no pressure sensor ("0000"). */
    public int pressure = 1013;
    /** Sensor types, bit i for type i: temperature, humidity, pressure. */
    public int types = 0b111;
    /** Local-name characters 5, 6 and 7: alarm state, alarm order, flags ('1' low battery, '2' restarted). */
    public char alarmState = '0', alarmOrder = '0', flags = '0';
    /** Out of range: not advertising, connections fail with GATT error 133. */
    public boolean inRange = true;
    /** Connects but never answers. */
    public boolean answers = true;
    /** The sensor's clock, as an offset from the host's. */
    public long clockOffset = 0;
    public final List<Record> records = new ArrayList<>();
    /** Alarm thresholds as written: {on, max, min} for temperature and humidity. */
    public int[] temperatureAlarm, humidityAlarm;
    /** Every frame the app wrote, in order. */
    public final List<byte[]> received = new ArrayList<>();

    private final Handler handler = new Handler(Looper.getMainLooper());
    private BluetoothGattCharacteristic notify;
    private BluetoothGatt gatt;
    private BluetoothGattCallback app;
    private final List<byte[]> pending = new ArrayList<>();

    /** One stored history record, at the sensor's local time. */
    public static class Record {
        public final long time;
        public final float temperature;
        public final int humidity;
        public final float pressure;

        public Record(long time, float temperature, int humidity, float pressure) {
            this.time = time;
            this.temperature = temperature;
            this.humidity = humidity;
            this.pressure = pressure;
        }
    }

    public Tx0Sensor(String mac) {
        this.mac = mac;
        number = mac.substring(mac.length() - 2);
        ShadowBluetoothDevice shadow = Shadow.extract(device());
        // The device name the stack keeps for it (its GAP name): model and number.
        shadow.setName(model + number);
        shadow.setGattConnectionInterceptor(this::onConnect);
    }

    public BluetoothDevice device() {
        return BluetoothAdapter.getDefaultAdapter().getRemoteDevice(mac);
    }

    public long clock() {
        return System.currentTimeMillis() + clockOffset;
    }

    /** The 18-character local name: model, number, alarm state, order, flags, then the readings. */
    public String localName() {
        int t = Math.round(Math.abs(temperature) * 10);
        StringBuilder name = new StringBuilder(model).append(number).append(alarmState).append(alarmOrder)
                .append(flags).append(temperature < 0 ? '-' : '+')
                .append((char) (96 + t / 100 % 10)).append((char) (80 + t / 10 % 10)).append((char) (64 + t % 10))
                .append((char) (80 + humidity / 10 % 10)).append((char) (64 + humidity % 10));
        if (pressure == 0) {
            name.append("0000");
        } else {
            name.append((char) (112 + pressure / 1000 % 10)).append((char) (96 + pressure / 100 % 10))
                    .append((char) (80 + pressure / 10 % 10)).append((char) (64 + pressure % 10));
        }
        return name.toString();
    }

    /** Sends one advertisement to every running scan whose filters it matches. */
    public void advertise() {
        if (!inRange || !BluetoothAdapter.getDefaultAdapter().isEnabled()) {
            return;
        }
        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        bytes.write(new byte[]{2, 0x01, 0x06, 3, 0x03, 0x12, 0x18}, 0, 7);
        byte[] name = localName().getBytes();
        bytes.write(name.length + 1);
        bytes.write(0x09);
        bytes.write(name, 0, name.length);
        ScanRecord record = ReflectionHelpers.callStaticMethod(ScanRecord.class, "parseFromBytes",
                ReflectionHelpers.ClassParameter.from(byte[].class, bytes.toByteArray()));
        ScanResult result = new ScanResult(device(), record, -60, SystemClock.elapsedRealtimeNanos());
        ShadowBluetoothLeScanner scanner = Shadow.extract(BluetoothAdapter.getDefaultAdapter().getBluetoothLeScanner());
        for (ShadowBluetoothLeScanner.ScanParams scan : new ArrayList<>(scanner.getActiveScans())) {
            boolean match = scan.scanFilters() == null || scan.scanFilters().isEmpty();
            for (ScanFilter filter : scan.scanFilters() == null ? new ArrayList<ScanFilter>() : scan.scanFilters()) {
                match |= filter.matches(result);
            }
            if (match && scan.scanCallback() != null) {
                scan.scanCallback().onScanResult(ScanSettings.CALLBACK_TYPE_ALL_MATCHES, result);
            }
        }
    }

    private void onConnect(BluetoothGatt newGatt) {
        ShadowBluetoothGatt shadow = Shadow.extract(newGatt);
        BluetoothGattCallback callback = shadow.getGattCallback();
        if (!inRange) {
            handler.post(() -> callback.onConnectionStateChange(newGatt, 133, BluetoothProfile.STATE_DISCONNECTED));
            return;
        }
        gatt = newGatt;
        app = callback;
        pending.clear();
        BluetoothGattService service = new BluetoothGattService(SERVICE, BluetoothGattService.SERVICE_TYPE_PRIMARY);
        notify = new BluetoothGattCharacteristic(NOTIFY, BluetoothGattCharacteristic.PROPERTY_NOTIFY, 0);
        notify.addDescriptor(new BluetoothGattDescriptor(CCCD, BluetoothGattDescriptor.PERMISSION_WRITE));
        service.addCharacteristic(notify);
        service.addCharacteristic(new BluetoothGattCharacteristic(WRITE, BluetoothGattCharacteristic.PROPERTY_WRITE,
                BluetoothGattCharacteristic.PERMISSION_WRITE));
        shadow.addDiscoverableService(service);
        shadow.allowCharacteristicNotification(notify);
        // Hears the app's writes: the shadow reports each one through the callback.
        shadow.setGattCallback(new BluetoothGattCallback() {
            @Override
            public void onConnectionStateChange(BluetoothGatt g, int status, int state) {
                callback.onConnectionStateChange(g, status, state);
            }

            @Override
            public void onServicesDiscovered(BluetoothGatt g, int status) {
                callback.onServicesDiscovered(g, status);
            }

            @Override
            public void onDescriptorWrite(BluetoothGatt g, BluetoothGattDescriptor d, int status) {
                callback.onDescriptorWrite(g, d, status);
            }

            @Override
            public void onCharacteristicWrite(BluetoothGatt g, BluetoothGattCharacteristic c, int status) {
                callback.onCharacteristicWrite(g, c, status);
                byte[] frame = shadow.getLatestWrittenBytes();
                received.add(frame);
                handler.post(() -> answer(frame));
            }
        });
        handler.post(() -> shadow.notifyConnection(mac));
    }

    /** True while the app holds a connection that is not closed. */
    public boolean connected() {
        return gatt != null && !((ShadowBluetoothGatt) Shadow.extract(gatt)).isClosed();
    }

    private void answer(byte[] frame) {
        if (!answers || !valid(frame)) {
            return;
        }
        byte[] p = Arrays.copyOfRange(frame, 6, frame.length - 2);
        switch (frame[4]) {
            case 0x0A:
                send(frame(0x0A, 0, 0x01, types & 0xFF, types >> 8 & 0xFF));
                break;
            case 0x06:
                Calendar set = calendar(p);
                clockOffset = set.getTimeInMillis() - System.currentTimeMillis();
                if (flags == '2') {
                    flags = '0';
                }
                send(frame(0x06, 0, 0));
                break;
            case 0x04:
                // The request carries whole seconds.
                long since = calendar(p).getTimeInMillis() / 1000;
                List<Record> after = new ArrayList<>();
                for (Record r : records) {
                    if (r.time / 1000 > since) {
                        after.add(r);
                    }
                }
                send(frame(0x04, 0, 0, 0, 0, after.size() >> 8, after.size() & 0xFF));
                for (int i = 0; i < after.size(); i++) {
                    send(record(i + 1, after.get(i)));
                }
                break;
            case 0x43:
                pending.clear();
                send(frame(0x01, 0x43));
                break;
            case 0x07:
            case 0x08:
                int[] alarm = {p[0], p[1], p[2]};
                if (frame[4] == 0x07) {
                    temperatureAlarm = alarm;
                } else {
                    humidityAlarm = alarm;
                }
                send(frame(frame[4], 0, 0));
                break;
        }
    }

    private static Calendar calendar(byte[] p) {
        Calendar calendar = Calendar.getInstance();
        calendar.clear();
        calendar.set(2000 + p[0], p[1] - 1, p[2], p[3], p[4], p[5]);
        return calendar;
    }

    /** The history frame of one record, numbered serial within its transfer. */
    public static byte[] record(int serial, Record r) {
        Calendar c = Calendar.getInstance();
        c.setTimeInMillis(r.time);
        int t = Math.round(r.temperature * 100);
        int p = Math.round(r.pressure * 10);
        return frame(0x04, serial,
                0x43, 0x00, c.get(Calendar.YEAR) % 100, c.get(Calendar.MONTH) + 1, c.get(Calendar.DAY_OF_MONTH),
                0x53, 0x00, c.get(Calendar.HOUR_OF_DAY), c.get(Calendar.MINUTE), c.get(Calendar.SECOND),
                0x02, 0x02, t >> 8 & 0xFF, t & 0xFF,
                0x11, 0x90, r.humidity,
                0x23, 0x31, p >> 16 & 0xFF, p >> 8 & 0xFF, p & 0xFF);
    }

    /**
     * A frame: CD 55, serial, command, length, payload, 16-bit sum. A command of 0x01 with serial
     * 0x43 is the stop ack, whose bytes 3 and 4 read 43 01.
     */
    public static byte[] frame(int command, int serial, int... payload) {
        byte[] f = new byte[payload.length + 8];
        f[0] = (byte) 0xCD;
        f[1] = 0x55;
        f[2] = (byte) (serial >> 8);
        f[3] = (byte) serial;
        f[4] = (byte) command;
        f[5] = (byte) payload.length;
        for (int i = 0; i < payload.length; i++) {
            f[6 + i] = (byte) payload[i];
        }
        int sum = sum(f);
        f[f.length - 2] = (byte) (sum >> 8);
        f[f.length - 1] = (byte) sum;
        return f;
    }

    static boolean valid(byte[] f) {
        if (f == null || f.length < 8 || (f[0] & 0xFF) != 0xCD || f[1] != 0x55 || (f[5] & 0xFF) + 8 != f.length) {
            return false;
        }
        return ((f[f.length - 2] & 0xFF) << 8 | (f[f.length - 1] & 0xFF)) == sum(f);
    }

    /** The 16-bit sum of every byte before the last two. */
    private static int sum(byte[] f) {
        int sum = 0;
        for (int i = 0; i < f.length - 2; i++) {
            sum += f[i] & 0xFF;
        }
        return sum & 0xFFFF;
    }

    /** Queues a frame as notifications of at most 20 bytes, each delivered on its own. */
    private void send(byte[] frame) {
        for (int i = 0; i < frame.length; i += 20) {
            pending.add(Arrays.copyOfRange(frame, i, Math.min(frame.length, i + 20)));
        }
        handler.post(this::flush);
    }

    private void flush() {
        if (pending.isEmpty() || !connected()) {
            pending.clear();
            return;
        }
        byte[] chunk = pending.remove(0);
        app.onCharacteristicChanged(gatt, notify, chunk);
        if (!pending.isEmpty()) {
            handler.post(this::flush);
        }
    }
}
