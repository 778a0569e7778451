package com.meldavia.housesense.uitils;

import android.util.Log;

import com.meldavia.housesense.bean.AlarmData;
import com.meldavia.housesense.bean.HistoryLastInfo;
import com.meldavia.housesense.bean.TimeData;

import java.util.Calendar;
import java.util.List;

/**
 * Builds and checks the sensor's GATT frames. The layout below is the one the parsers in model/
 * read; the choices they leave open are made here, once, and the sensor keeps to them.
 * <pre>
 * byte 0..1   header            0xCD 0x55 (Constant.HEADER_IS, Constant.MODEL_IS)
 * byte 2..3   serial number     big-endian; commands count up per frame, a history record
 *                               carries its number 1..n within one transfer, other replies 0
 * byte 4      command           0x0A bind, 0x06 time, 0x04 history, 0x43 stop history,
 *                               0x07 temperature alarm, 0x08 humidity alarm
 * byte 5      payload length N
 * byte 6..    payload           N bytes
 * last 2      checksum          sum of every byte before it, unsigned, low 16 bits, big-endian
 * </pre>
 * Payloads sent: bind none; time YY MM DD hh mm ss (the phone's local time, binary, two-digit
 * year); history request YY MM DD hh mm ss of the last saved record (or the bind time) and its
 * serial (2 bytes), the sensor answering with the records stored after that time; stop none;
 * alarm on/off (1 or 0), max, min (signed bytes: whole ℃ or whole %).
 * <p>
 * Replies: bind 0x0A with a model byte and the sensor-type flags in bytes 7 and 8 (bit i of byte
 * 7 is type i: 0 temperature, 1 humidity, 2 pressure ...; byte 8 holds types 8..15); time and
 * alarm acks echo the command with one status byte 0; the history count reply echoes 0x04 with 5
 * payload bytes, 0 0 0 and the pack count (bytes 9..10); each record is a 0x04 frame of typed items
 * [type &lt;&lt; 4 | length][kind &lt;&lt; 4 | decimals][value]: date 0x43 0x00 YY MM DD, time 0x53 0x00
 * hh mm ss, temperature 0x02 0x02 (signed, hundredths of ℃), humidity 0x11 0x90 (whole %),
 * pressure 0x23 0x31 (tenths of hPa); the stop ack is CD 55 00 43 01 00 and its checksum.
 * Frames over 20 bytes come split over several notifications.
 */
public class BleByteUtils {
    private static final String TAG = "BleByteUtils";
    private static final int BIND = 0x0A;
    private static final int SET_TIME = 0x06;
    private static final int HISTORY = 0x04;
    private static final int STOP_HISTORY = 0x43;
    private static final int TEMPERATURE_ALARM = 0x07;
    private static final int HUMIDITY_ALARM = 0x08;

    private static int serial = 0;

    /**
     * A frame of the given command and payload, with header, serial number and checksum.
     */
    private byte[] pack(int command, byte... payload) {
        byte[] frame = new byte[payload.length + 8];
        frame[0] = (byte) Constant.HEADER_IS;
        frame[1] = (byte) Constant.MODEL_IS;
        synchronized (BleByteUtils.class) {
            serial = (serial + 1) & 0xFFFF;
            frame[2] = (byte) (serial >> 8);
            frame[3] = (byte) serial;
        }
        frame[4] = (byte) command;
        frame[5] = (byte) payload.length;
        System.arraycopy(payload, 0, frame, 6, payload.length);
        int sum = sum(frame);
        frame[frame.length - 2] = (byte) (sum >> 8);
        frame[frame.length - 1] = (byte) sum;
        return frame;
    }

    private static int sum(byte[] frame) {
        int sum = 0;
        for (int i = 0; i < frame.length - 2; i++) {
            sum += frame[i] & 0xFF;
        }
        return sum & 0xFFFF;
    }

    /**
     * Bind request; the sensor answers 0x0A with its sensor types.
     */
    public byte[] packData() {
        return pack(BIND);
    }

    /**
     * Sets the sensor's clock to the phone's local time.
     */
    public byte[] setDeviceTimePack() {
        Calendar now = Calendar.getInstance();
        return pack(SET_TIME, (byte) (now.get(Calendar.YEAR) % 100), (byte) (now.get(Calendar.MONTH) + 1),
                (byte) now.get(Calendar.DAY_OF_MONTH), (byte) now.get(Calendar.HOUR_OF_DAY),
                (byte) now.get(Calendar.MINUTE), (byte) now.get(Calendar.SECOND));
    }

    /**
     * Asks for the records stored after the given one.
     */
    public byte[] packHistoryData(HistoryLastInfo last) {
        return pack(HISTORY, (byte) last.getYear(), (byte) last.getMonth(), (byte) last.getDay(),
                (byte) last.getHours(), (byte) last.getMinute(), (byte) last.getSecond(),
                (byte) (last.getSerialNumber() >> 8), (byte) last.getSerialNumber());
    }

    public byte[] breakOffHistory() {
        return pack(STOP_HISTORY);
    }

    /**
     * The temperature pair for AlarmType 0, the humidity pair otherwise.
     */
    public byte[] setDoubleDeviceAlarm(AlarmData alarmData) {
        byte open = (byte) (alarmData.getIsOpen() ? 1 : 0);
        if (alarmData.getAlarmType() == 0) {
            return pack(TEMPERATURE_ALARM, open, (byte) alarmData.getMaxTemperatureAlarmValue(),
                    (byte) alarmData.getMinTemperatureAlarmValue());
        }
        return pack(HUMIDITY_ALARM, open, (byte) alarmData.getMaxhumidityAlarmValue(),
                (byte) alarmData.getMinhumidityAlarmValue());
    }

    /**
     * True when the last two bytes are the checksum of the bytes before them.
     */
    public boolean check(byte[] data) {
        if (data == null || data.length < 8) {
            return false;
        }
        int sum = sum(data);
        return (byte) (sum >> 8) == data[data.length - 2] && (byte) sum == data[data.length - 1];
    }

    public void logPrint(byte[] data) {
        Log.d(TAG, StrByteHex.bytesToHexString(data));
    }

    public byte[] listTobyte(List<Byte> list) {
        byte[] bytes = new byte[list.size()];
        for (int i = 0; i < bytes.length; i++) {
            bytes[i] = list.get(i);
        }
        return bytes;
    }

    public static int getHeight(byte b) {
        return (b >> 4) & 0x0F;
    }

    public static int getLow(byte b) {
        return b & 0x0F;
    }

    /**
     * Byte j of a date item: 0 the two-digit year, 1 the month, 2 the day.
     */
    public static void getDate(byte value, int j, TimeData timeData) {
        switch (j) {
            case 0:
                timeData.setYear(value & 0xFF);
                break;
            case 1:
                timeData.setMonth(value & 0xFF);
                break;
            case 2:
                timeData.setDay(value & 0xFF);
                break;
        }
    }

    /**
     * Byte j of a time item: 0 the hours, 1 the minute, 2 the second.
     */
    public static void getTimeData(byte value, int j, TimeData timeData) {
        switch (j) {
            case 0:
                timeData.setHours(value & 0xFF);
                break;
            case 1:
                timeData.setMinute(value & 0xFF);
                break;
            case 2:
                timeData.setSecond(value & 0xFF);
                break;
        }
    }
}
