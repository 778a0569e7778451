/*
 * Listener for the results of GATT operations on a device: service discovery with the gatt handle
 * and the service list, characteristic writes, notifications and reads.
 */
package com.meldavia.ble_lib.callback;

import android.bluetooth.BluetoothGatt;
import android.bluetooth.BluetoothGattCharacteristic;
import android.bluetooth.BluetoothGattService;

import java.util.List;

public interface DeviceOperationCallback {

    void onDeviceServiceDiscover(String address, List<BluetoothGattService> services, BluetoothGatt gatt);

    void onDeviceCharacteristicWrite(String address);

    /**
     * A failed write is reported without an address, unlike the other callbacks.
     */
    void CharacteristicWriteFail();

    void onDeviceCharacteristicNotify(String address, BluetoothGattCharacteristic characteristic);

    void onDeviceCharacteristicRead(String address, BluetoothGattCharacteristic characteristic);

}
