/*
 * Holds a fixed descriptor UUID shared across the BLE library.
 */
package com.meldavia.ble_lib.common;

import java.util.UUID;

public class Constant {

    public static final UUID NOTIFY_OR_INDICATE_DESCRIPTOR_UUID = UUID.fromString("00002902-0000-1000-8000-00805f9b34fb");

}
