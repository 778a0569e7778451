package com.meldavia.ble_lib;

import java.util.UUID;

/**
 * One GATT operation for BleAdmin: the device address, the characteristic UUID, what to do with it
 * and, for a write, the bytes to send.
 */
public class BleDeviceService {

    public enum OperateType { Read, Write, Notify }

    private final String address;
    private final UUID characteristicUuid;
    private final OperateType operateType;
    private final byte[] value;

    public BleDeviceService(String address, UUID characteristicUuid, OperateType operateType) {
        this(address, characteristicUuid, operateType, null);
    }

    public BleDeviceService(String address, UUID characteristicUuid, OperateType operateType, byte[] value) {
        this.address = address;
        this.characteristicUuid = characteristicUuid;
        this.operateType = operateType;
        this.value = value;
    }

    public String getAddress() {
        return address;
    }

    public UUID getCharacteristicUuid() {
        return characteristicUuid;
    }

    public OperateType getOperateType() {
        return operateType;
    }

    public byte[] getValue() {
        return value;
    }
}
