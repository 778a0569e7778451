package com.meldavia.ble_lib;

import java.util.HashMap;

/**
 * UUIDs of the sensor's data service and its two characteristics, in lower case so that they
 * compare with UUID.toString().
 */
public class SampleGattAttributes {

    private static HashMap<String, String> attributes = new HashMap<String, String>();

    public static String UUID_SERVICE = "0000ffe0-0000-1000-8000-00805f9b34fb";
    public static String UUID_NOTIFY = "0000ffe1-0000-1000-8000-00805f9b34fb";
    public static String UUID_WRITE = "0000ffe2-0000-1000-8000-00805f9b34fb";

    static {
        attributes.put(UUID_SERVICE, "Data Service");
        attributes.put(UUID_NOTIFY, "Notify Characteristic");
        attributes.put(UUID_WRITE, "Write Characteristic");
    }

    /**
     * The name of a known service or characteristic, or null for any other UUID.
     */
    public static String lookup(String uuid) {
        return attributes.get(uuid);
    }
}
