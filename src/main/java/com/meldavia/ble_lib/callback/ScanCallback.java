/*
 * Listener for scan results: each found device with its scan record, or a scan failure.
 */
package com.meldavia.ble_lib.callback;

import android.bluetooth.BluetoothDevice;
import android.bluetooth.le.ScanRecord;

public interface ScanCallback {

    void onDeviceFound(BluetoothDevice device, ScanRecord mScanRecord);

    void onFoundFail();

}
