/*
 * Holds shared constants: the BLE service UUID used by the scan filters in Uitils, command and
 * message ids, alarm type codes, frame byte values and a storage directory path. The groups reuse
 * the same numbers. For example, 4 is boot_control, get_history_data and CFM_alarm, so a value
 * alone does not tell which group it belongs to. Only the field name in use does.
 */
package com.meldavia.housesense.uitils;

import android.os.Environment;

import java.io.File;

public class Constant {
    /**
     * Not final, so a reassignment changes the UUID used by any scan filter built afterwards.
     */
    public static String mServiceUuids = "00001812-0000-1000-8000-00805f9b34fb";
    public static final int device_get_data = 2;
    public static final int device_up_data = 1;

    public static final int back_info = 3;

    public static final int boot_control = 4;
    public static final int unit_control = 5;

    public static final int device_id = 10;
    public static final int clock_remind_id = 11;

    /**
     * These share values with boot_control and unit_control, so they must only be compared within
     * their own context.
     */
    public static final int get_history_data = 4;
    public static final int get_error_data = 5;


    public static final int CFM_alarm = 4;
    public static final int temperature_alarm = 1;
    public static final int humidity_alarm = 2;
    public static final int pressure_alarm = 3;
    public static final int double_temperature_alarm = 7;
    public static final int double_humidity_alarm = 8;

    public static final String TX_10 = "Tx0";
    public static final int HEADER_IS = 205;
    public static final int REPLY = 1;
    public static final int MODEL_IS = 85;
    public static final int TAIL = 219;

    public static final int S_LEVEL_IS = 83;
    public static final int C_LEVEL_IS = 67;
    public static final int V_SECONDARY_IS = 86;

    public static final byte temperatureMinAlarm = 50;
    public static final byte temperatureMaxAlarm = 49;
    public static final byte humidityMinAlarm = 56;
    public static final byte humidityMaxAlarm = 52;

    public static final int CONTROL_NO = 1;

    public static final int last_address = 112;
    public static final int lights_On = 1;
    public static final int voice_control = 2;
    public static final int shutdown_control = 3;
    public static final int set_time_device_id = 6;
    public static final int login_id_is = 10;

    public static final int rainfall_remind_id = 5;
    /**
     * Computed once when the class loads, from the external storage directory at that moment.
     */
    public static final String DIR = Environment.getExternalStorageDirectory() + File.separator + "com.meldavia.house";

}
