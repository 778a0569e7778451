/*
 * Carries one Bluetooth LE scan result used when binding a device: the discovered BluetoothDevice,
 * its ScanRecord advertisement data, an int status and a string, each set and read through plain
 * accessors with no checks.
 */
package com.meldavia.housesense.bean;

import android.bluetooth.BluetoothDevice;
import android.bluetooth.le.ScanRecord;

public class BindBleEventData {
    private String charStr;
    private int status;
    /**
     * Holds a single BluetoothDevice, not a collection, and stays null until setDevices is called.
     */
    private BluetoothDevice devices;
    private ScanRecord scanRecord;


    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public String getCharStr() {
        return charStr;
    }

    public void setCharStr(String charStr) {
        this.charStr = charStr;
    }

    public BluetoothDevice getDevices() {
        return devices;
    }

    public void setDevices(BluetoothDevice devices) {
        this.devices = devices;
    }

    public ScanRecord getScanRecord() {
        return scanRecord;
    }

    public void setScanRecord(ScanRecord scanRecord) {
        this.scanRecord = scanRecord;
    }
}
