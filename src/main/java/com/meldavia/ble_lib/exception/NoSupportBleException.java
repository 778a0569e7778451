/*
 * Checked exception with a fixed message saying BLE is unsupported.
 */
package com.meldavia.ble_lib.exception;

public class NoSupportBleException extends Exception {

    public NoSupportBleException() {
        super("The device is not support ble");
    }
}
