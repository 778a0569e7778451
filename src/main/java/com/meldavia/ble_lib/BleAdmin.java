package com.meldavia.ble_lib;

import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.bluetooth.BluetoothGatt;
import android.bluetooth.BluetoothGattCallback;
import android.bluetooth.BluetoothGattCharacteristic;
import android.bluetooth.BluetoothGattDescriptor;
import android.bluetooth.BluetoothGattService;
import android.bluetooth.BluetoothManager;
import android.bluetooth.BluetoothProfile;
import android.bluetooth.BluetoothStatusCodes;
import android.bluetooth.le.BluetoothLeScanner;
import android.bluetooth.le.ScanFilter;
import android.bluetooth.le.ScanResult;
import android.bluetooth.le.ScanSettings;
import android.content.Context;
import android.os.Build;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import com.meldavia.ble_lib.callback.DeviceConnectStateCallback;
import com.meldavia.ble_lib.callback.DeviceOperationCallback;
import com.meldavia.ble_lib.callback.ScanCallback;
import com.meldavia.ble_lib.common.Constant;

import java.util.ArrayDeque;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Queue;
import java.util.UUID;

/**
 * Scans for, connects to and talks with BLE devices; several links may be open at once, one per
 * MAC. Every scan and GATT call runs on one Handler on the main looper, and so do the platform's
 * callbacks except notifications, which reach the app at once on the thread they arrive on. Each
 * link runs its operations one at a time and starts the next when the last one reports back.
 * Without a Bluetooth adapter every method does nothing or returns false.
 */
public class BleAdmin {

    private static final String TAG = "BleAdmin";

    private final Context context;
    private final DeviceOperationCallback operationCallback;
    private final DeviceConnectStateCallback connectStateCallback;
    private final BluetoothAdapter adapter;
    private final Handler handler = new Handler(Looper.getMainLooper());
    private final Map<String, Link> links = Collections.synchronizedMap(new HashMap<String, Link>());
    private ScanCallback scanCallback;

    private final android.bluetooth.le.ScanCallback leScanCallback = new android.bluetooth.le.ScanCallback() {
        @Override
        public void onScanResult(int callbackType, ScanResult result) {
            scanCallback.onDeviceFound(result.getDevice(), result.getScanRecord());
        }

        @Override
        public void onScanFailed(int errorCode) {
            if (errorCode != SCAN_FAILED_ALREADY_STARTED) {
                scanCallback.onFoundFail();
            }
        }
    };

    public BleAdmin(Context context, DeviceOperationCallback operationCallback,
                    DeviceConnectStateCallback connectStateCallback) {
        this.context = context;
        this.operationCallback = operationCallback;
        this.connectStateCallback = connectStateCallback;
        BluetoothManager manager = (BluetoothManager) context.getSystemService(Context.BLUETOOTH_SERVICE);
        adapter = manager == null ? null : manager.getAdapter();
        if (adapter == null) {
            Log.e(TAG, "No Bluetooth adapter");
        }
    }

    /**
     * Restarts the scan with these filters and settings. Does nothing while Bluetooth is off.
     */
    public void startFilterScan(final List<ScanFilter> filters, final ScanSettings settings,
                                final ScanCallback callback) {
        handler.post(() -> {
            BluetoothLeScanner scanner = getScanner();
            if (scanner != null) {
                scanner.stopScan(leScanCallback);
                scanCallback = callback;
                scanner.startScan(filters, settings, leScanCallback);
            }
        });
    }

    public void stopScan() {
        handler.post(() -> {
            BluetoothLeScanner scanner = getScanner();
            if (scanner != null) {
                scanner.stopScan(leScanCallback);
            }
        });
    }

    /**
     * The LE scanner, or null while Bluetooth is off (the scanner throws then).
     */
    private BluetoothLeScanner getScanner() {
        return isBleEnable() ? adapter.getBluetoothLeScanner() : null;
    }

    public boolean disableBle() {
        return adapter != null && adapter.disable();
    }

    public boolean openBle() {
        return adapter != null && adapter.enable();
    }

    public boolean isBleEnable() {
        return adapter != null && adapter.isEnabled();
    }

    /**
     * True only when the link to this MAC is connected and its services are discovered.
     */
    public boolean isConnectCurrentMac(String mac) {
        Link link = links.get(mac);
        return link != null && link.connected && link.discovered;
    }

    /**
     * Closes any old link to this MAC and connects anew; the result comes through
     * DeviceConnectStateCallback.
     */
    public void connectDevice(String mac) {
        handler.post(() -> {
            if (adapter == null) {
                return;
            }
            close(links.remove(mac));
            Link link = new Link(mac);
            links.put(mac, link);
            link.gatt = adapter.getRemoteDevice(mac).connectGatt(context, false, link, BluetoothDevice.TRANSPORT_LE);
        });
    }

    public void discoverDeviceServices(String mac) {
        handler.post(() -> {
            Link link = links.get(mac);
            if (link != null && link.gatt != null) {
                link.gatt.discoverServices();
            }
        });
    }

    /**
     * Queues the operation on the link of its address; one for an address with no link is dropped,
     * and a write that cannot be started is reported through CharacteristicWriteFail.
     */
    public void processDeviceService(BleDeviceService service) {
        handler.post(() -> {
            Link link = links.get(service.getAddress());
            if (link == null) {
                Log.e(TAG, service.getOperateType() + " dropped: " + service.getAddress() + " is not connected");
            } else {
                link.queue.add(service);
                runQueue(link);
            }
        });
    }

    public void disconnectDevice(String mac) {
        handler.post(() -> close(links.remove(mac)));
    }

    /**
     * Disconnects and closes every link; the scan goes on.
     */
    public void closeAllBleConnect() {
        handler.post(() -> {
            ArrayList<Link> all = new ArrayList<Link>(links.values());
            links.clear();
            for (Link link : all) {
                close(link);
            }
        });
    }

    private void close(Link link) {
        if (link != null && link.gatt != null) {
            link.gatt.disconnect();
            link.gatt.close();
        }
    }

    /**
     * Starts queued operations until one waits for its callback.
     */
    private void runQueue(Link link) {
        BleDeviceService service;
        while (!link.busy && (service = link.queue.poll()) != null) {
            link.busy = start(link.gatt, service);
            if (!link.busy) {
                fail(service);
            }
        }
    }

    /**
     * Starts one operation; false when it could not be started.
     */
    private boolean start(BluetoothGatt gatt, BleDeviceService service) {
        BluetoothGattCharacteristic characteristic = findCharacteristic(gatt, service.getCharacteristicUuid());
        if (characteristic == null) {
            return false;
        }
        switch (service.getOperateType()) {
            case Read:
                return gatt.readCharacteristic(characteristic);
            case Notify:
                return enableNotify(gatt, characteristic);
            default:
                return write(gatt, characteristic, service.getValue());
        }
    }

    private void fail(BleDeviceService service) {
        Log.e(TAG, service.getOperateType() + " failed on " + service.getAddress());
        if (service.getOperateType() == BleDeviceService.OperateType.Write) {
            operationCallback.CharacteristicWriteFail();
        }
    }

    private BluetoothGattCharacteristic findCharacteristic(BluetoothGatt gatt, UUID uuid) {
        if (gatt != null) {
            for (BluetoothGattService gattService : gatt.getServices()) {
                BluetoothGattCharacteristic characteristic = gattService.getCharacteristic(uuid);
                if (characteristic != null) {
                    return characteristic;
                }
            }
        }
        return null;
    }

    /**
     * Turns on notification, or indication when the characteristic only indicates, and writes the
     * descriptor that asks the device for it.
     */
    @SuppressWarnings("deprecation")
    private boolean enableNotify(BluetoothGatt gatt, BluetoothGattCharacteristic characteristic) {
        gatt.setCharacteristicNotification(characteristic, true);
        BluetoothGattDescriptor descriptor = characteristic.getDescriptor(Constant.NOTIFY_OR_INDICATE_DESCRIPTOR_UUID);
        if (descriptor == null) {
            return false;
        }
        byte[] value = (characteristic.getProperties() & BluetoothGattCharacteristic.PROPERTY_NOTIFY) > 0
                ? BluetoothGattDescriptor.ENABLE_NOTIFICATION_VALUE
                : BluetoothGattDescriptor.ENABLE_INDICATION_VALUE;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            return gatt.writeDescriptor(descriptor, value) == BluetoothStatusCodes.SUCCESS;
        }
        descriptor.setValue(value);
        return gatt.writeDescriptor(descriptor);
    }

    @SuppressWarnings("deprecation")
    private boolean write(BluetoothGatt gatt, BluetoothGattCharacteristic characteristic, byte[] value) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            return gatt.writeCharacteristic(characteristic, value, BluetoothGattCharacteristic.WRITE_TYPE_DEFAULT)
                    == BluetoothStatusCodes.SUCCESS;
        }
        characteristic.setValue(value);
        characteristic.setWriteType(BluetoothGattCharacteristic.WRITE_TYPE_DEFAULT);
        return gatt.writeCharacteristic(characteristic);
    }

    /**
     * One link: its gatt, state and operation queue, and the platform's callbacks for it. Callbacks
     * of a link that was closed or replaced are ignored.
     */
    private class Link extends BluetoothGattCallback {
        final String mac;
        BluetoothGatt gatt;
        volatile boolean connected;
        volatile boolean discovered;
        final Queue<BleDeviceService> queue = new ArrayDeque<BleDeviceService>();
        boolean busy;

        Link(String mac) {
            this.mac = mac;
        }

        private boolean isCurrent() {
            return links.get(mac) == this;
        }

        /**
         * Drops this link after a disconnect or an error status and reports it.
         */
        private void drop(BluetoothGatt gatt) {
            links.remove(mac);
            gatt.close();
            connectStateCallback.onDeviceDisconnected();
        }

        /**
         * The current operation has reported back: start the next.
         */
        private void done() {
            busy = false;
            runQueue(this);
        }

        @Override
        public void onConnectionStateChange(BluetoothGatt gatt, int status, int newState) {
            handler.post(() -> {
                if (!isCurrent()) {
                    return;
                }
                if (status == BluetoothGatt.GATT_SUCCESS && newState == BluetoothProfile.STATE_CONNECTED) {
                    connected = true;
                    connectStateCallback.onDeviceConnected(mac);
                } else if (status != BluetoothGatt.GATT_SUCCESS || newState == BluetoothProfile.STATE_DISCONNECTED) {
                    drop(gatt);
                }
            });
        }

        @Override
        public void onServicesDiscovered(BluetoothGatt gatt, int status) {
            handler.post(() -> {
                if (!isCurrent()) {
                    return;
                }
                if (status == BluetoothGatt.GATT_SUCCESS) {
                    discovered = true;
                    operationCallback.onDeviceServiceDiscover(mac, gatt.getServices(), gatt);
                } else {
                    drop(gatt);
                }
            });
        }

        @Override
        public void onCharacteristicRead(BluetoothGatt gatt, BluetoothGattCharacteristic characteristic, int status) {
            handler.post(() -> {
                if (isCurrent()) {
                    if (status == BluetoothGatt.GATT_SUCCESS) {
                        operationCallback.onDeviceCharacteristicRead(mac, characteristic);
                    }
                    done();
                }
            });
        }

        @Override
        @SuppressWarnings("deprecation")
        public void onCharacteristicRead(BluetoothGatt gatt, BluetoothGattCharacteristic characteristic,
                                         byte[] value, int status) {
            characteristic.setValue(value);
            onCharacteristicRead(gatt, characteristic, status);
        }

        @Override
        public void onCharacteristicWrite(BluetoothGatt gatt, BluetoothGattCharacteristic characteristic, int status) {
            handler.post(() -> {
                if (isCurrent()) {
                    if (status == BluetoothGatt.GATT_SUCCESS) {
                        operationCallback.onDeviceCharacteristicWrite(mac);
                    } else {
                        operationCallback.CharacteristicWriteFail();
                    }
                    done();
                }
            });
        }

        @Override
        public void onDescriptorWrite(BluetoothGatt gatt, BluetoothGattDescriptor descriptor, int status) {
            handler.post(() -> {
                if (isCurrent()) {
                    done();
                }
            });
        }

        /**
         * Forwarded at once: the app reads the characteristic's value before the next notification
         * can replace it.
         */
        @Override
        public void onCharacteristicChanged(BluetoothGatt gatt, BluetoothGattCharacteristic characteristic) {
            operationCallback.onDeviceCharacteristicNotify(mac, characteristic);
        }

        @Override
        @SuppressWarnings("deprecation")
        public void onCharacteristicChanged(BluetoothGatt gatt, BluetoothGattCharacteristic characteristic,
                                            byte[] value) {
            characteristic.setValue(value);
            onCharacteristicChanged(gatt, characteristic);
        }
    }
}
