/*
 * Listener for a device connecting, reported with its address, and disconnecting.
 */
package com.meldavia.ble_lib.callback;

public interface DeviceConnectStateCallback {

    void onDeviceConnected(String address);

    void onDeviceDisconnected();

}
