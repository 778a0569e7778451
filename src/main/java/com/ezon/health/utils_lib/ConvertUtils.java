package com.ezon.health.utils_lib;

import android.content.Context;

/**
 * Byte, bit and unit conversions. Multi-byte values are read big-endian, first byte highest.
 */
public class ConvertUtils {

    /**
     * Unsigned value of one byte, 0..255.
     */
    public static int byteToInt(byte b) {
        return b & 0xFF;
    }

    /**
     * Signed 16-bit value of two bytes, so 0xFF 0xCE gives -50.
     */
    public static int byteToInt2(byte[] b) {
        return (short) (((b[0] & 0xFF) << 8) | (b[1] & 0xFF));
    }

    /**
     * Unsigned 24-bit value of three bytes.
     */
    public static int byteToInt3(byte[] b) {
        return ((b[0] & 0xFF) << 16) | ((b[1] & 0xFF) << 8) | (b[2] & 0xFF);
    }

    /**
     * Eight '0'/'1' chars per byte, most significant bit first, bytes in array order.
     */
    public static String bytes2Bits(byte[] bytes) {
        StringBuilder sb = new StringBuilder();
        for (byte b : bytes) {
            for (int i = 7; i >= 0; i--) {
                sb.append((b >> i) & 1);
            }
        }
        return sb.toString();
    }

    /**
     * Reverses the string, so the last bit of bytes2Bits comes first. Null gives null.
     */
    public static String swapWords(String str) {
        return str == null ? null : new StringBuilder(str).reverse().toString();
    }

    public static String bytes2HexString(byte[] bytes) {
        StringBuilder sb = new StringBuilder();
        for (byte b : bytes) {
            sb.append(String.format("%02X", b & 0xFF));
        }
        return sb.toString();
    }

    public static int dp2px(float dpValue, Context context) {
        return (int) (dpValue * context.getResources().getDisplayMetrics().density + 0.5f);
    }
}
