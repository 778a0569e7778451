/*
 * Implements BleConnectModel, which declares no methods, so this class has no behaviour of its own
 * beyond creating a BleByteUtils helper when constructed.
 */
package com.meldavia.housesense.model;

import android.bluetooth.BluetoothGattCharacteristic;

import com.meldavia.housesense.event.BleConnectEvent;
import com.meldavia.housesense.uitils.BleByteUtils;

import java.util.ArrayList;

public class BindConnectModelImp implements BleConnectEvent.BleConnectModel {


    private final String LIST_NAME = "NAME";
    private final String LIST_UUID = "UUID";
    private BluetoothGattCharacteristic mNotifyCharacteristic;

    private ArrayList<ArrayList<BluetoothGattCharacteristic>> mGattCharacteristics;
    private BleByteUtils bleByteUtils;
    private String strChar = null;


    /**
     * Each instance makes its own BleByteUtils helper.
     */
    public BindConnectModelImp() {

        bleByteUtils = new BleByteUtils();
    }




}
