package com.meldavia.housesense.uitils;

/**
 * Hex text of raw BLE values, for the log.
 */
public class StrByteHex {

    /**
     * Two upper-case hex digits per byte, space separated; "null" for a null array.
     */
    public static String bytesToHexString(byte[] bytes) {
        if (bytes == null) {
            return "null";
        }
        StringBuilder builder = new StringBuilder();
        for (byte b : bytes) {
            builder.append(String.format("%02X ", b & 0xFF));
        }
        return builder.toString().trim();
    }
}
