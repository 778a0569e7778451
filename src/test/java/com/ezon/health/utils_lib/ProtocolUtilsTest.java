package com.ezon.health.utils_lib;

import org.junit.Test;

import static org.junit.Assert.assertEquals;

/**
 * The conversions that the sensor protocol and the history queries rest on.
 */
public class ProtocolUtilsTest {

    @Test
    public void bytesReadAsTheFramesCarryThem() {
        assertEquals(200, ConvertUtils.byteToInt((byte) 0xC8));
        assertEquals(-525, ConvertUtils.byteToInt2(new byte[]{(byte) 0xFD, (byte) 0xF3}));
        assertEquals(2534, ConvertUtils.byteToInt2(new byte[]{0x09, (byte) 0xE6}));
        assertEquals(10132, ConvertUtils.byteToInt3(new byte[]{0x00, 0x27, (byte) 0x94}));
    }

    @Test
    public void sensorTypeFlagsBecomeOneCharacterPerTypeFromBitZero() {
        // Bind reply: byte 7 = 0b00000101 (temperature, pressure), byte 8 = 0b00000001 (type 8),
        // handed over as {byte 8, byte 7}.
        String bits = ConvertUtils.bytes2Bits(new byte[]{0x01, 0x05});
        assertEquals("0000000100000101", bits);
        assertEquals("1010000010000000", ConvertUtils.swapWords(bits));
    }

    @Test
    public void datesArePaddedAndSpansAreAbsolute() {
        assertEquals("2023-05-07", TimeUtils.stringToString("2023-5-7", "yyyy-MM-dd", "yyyy-MM-dd"));
        assertEquals(3, TimeUtils.getTimeSpan(0, 3 * 3600000L + 5, 3600000));
        assertEquals(3, TimeUtils.getTimeSpan(3 * 3600000L + 5, 0, 3600000));
    }
}
