/*
 * Reassembles notification fragments from a device into whole frames and turns them into stored
 * HistoryLastInfo records. A transfer has two phases, tracked by isGetCount. The first frame that
 * is neither dropped nor a stop reply is read as the record count. Each later complete frame is
 * checked, parsed field by field and saved through DaoHandle. The listener hears setPackCount,
 * then setCurrent after each good frame, then nextDevice when a record's serial number equals the
 * count, and getFail on a bad checksum. initCount returns to the count phase for another device,
 * while initData resets only the frame buffer.
 */
package com.meldavia.housesense.model;

import android.bluetooth.BluetoothGattCharacteristic;

import com.meldavia.housesense.bean.HistoryLastInfo;
import com.meldavia.housesense.bean.HomeBean;
import com.meldavia.housesense.bean.TimeData;
import com.meldavia.housesense.bean.db.DaoHandle;
import com.meldavia.housesense.event.HistroyServiceEvent;
import com.meldavia.housesense.uitils.BleByteUtils;
import com.ezon.health.utils_lib.ConvertUtils;
import com.ezon.health.utils_lib.LogUtils;
import com.ezon.health.utils_lib.TimeUtils;

import java.util.ArrayList;
import java.util.UUID;

public class HistoryServiceModelImp implements HistroyServiceEvent.HistroyServiceModel {


    private final String LIST_NAME = "NAME";
    private final String LIST_UUID = "UUID";
    /**
     * Number of bytes buffered so far for the frame being assembled; it is set from datas.size()
     * after each fragment.
     */
    private int dataLenght = 0;
    /**
     * Payload length of the frame being assembled, read from byte 5 of its first fragment; -1
     * means no fragment of this frame has been seen yet.
     */
    private int sumLenght = -1;
    /**
     * Record count taken from the count frame; the record whose serial number equals it ends this
     * device's transfer.
     */
    private int packCount;
    /**
     * Incremented for each frame that passes the checksum, and reported through setCurrent.
     */
    private int currentCount;//当前报号
    /**
     * Receives date and time parts through getDate and getTimeData while one record is parsed; a
     * new instance is made for each record.
     */
    private TimeData timeData;
    private HomeBean homeBean;
    private BluetoothGattCharacteristic mNotifyCharacteristic;
    private HistroyServiceEvent.HistroyServiceListener listener;
    private ArrayList<ArrayList<BluetoothGattCharacteristic>> mGattCharacteristics;
    /**
     * Fragments of the current frame, appended in arrival order until the length test passes.
     */
    private ArrayList<Byte> datas;
    private BleByteUtils bleByteUtils;
    /**
     * Record being built; a new instance is made for each complete record frame.
     */
    private HistoryLastInfo historyLastInfo;
    /**
     * false while waiting for the count frame, true once it has been read and record frames are
     * expected.
     */
    private Boolean isGetCount = false;


    public HistoryServiceModelImp(HistroyServiceEvent.HistroyServiceListener listener) {

        this.listener = listener;
        datas = new ArrayList<>();
        packCount = 0;
        currentCount = 0;
        bleByteUtils = new BleByteUtils();
    }


    @Override
    public void displayData(byte[] data, String macId) {
        bleByteUtils.logPrint(data);
        if (data != null && data.length > 0) {

            // A frame whose first and last bytes are both 0xFF (byte -1) is dropped without
            // touching the buffer or the counts.
            if (data[0] == -1 && data[data.length - 1] == -1) {

                return;
            } else if (ConvertUtils.byteToInt(data[3]) == 0X43 && ConvertUtils.byteToInt(data[4]) == 0X01) {
                listener.stopSuccess();
            } else {
                // Count phase: bytes 9 and 10 form the record total through byteToInt2, so this
                // frame must hold at least 11 bytes.
                if (!isGetCount) {
                    byte[] countBytes = new byte[2];
                    countBytes[0] = data[9];
                    countBytes[1] = data[10];
                    packCount = ConvertUtils.byteToInt2(countBytes);
                    listener.setPackCount(packCount);
                } else {
                    // Record phase: only the first fragment of a frame sets the expected length,
                    // because initData puts sumLenght back to -1 after each frame.
                    if (sumLenght == -1) {
                        sumLenght = ConvertUtils.byteToInt(data[5]);
                    }
                }
                for (byte b : data) {
                    datas.add(b);
                }
                dataLenght = datas.size();
                // A frame is whole when the buffer is 8 bytes longer than the payload length. For
                // example, if byte 5 reads 20, a 20-byte fragment waits and a following 8-byte one
                // completes a 28-byte frame. In the count phase sumLenght stays -1 and the buffer
                // holds at least 11 bytes, so this test fails and the else branch runs.
                if (dataLenght - 8 == sumLenght) {
                    byte[] finalData = bleByteUtils.listTobyte(datas);
                    // The checksum covers the whole reassembled frame, not each fragment.
                    if (bleByteUtils.check(finalData)) {
                        if (isGetCount) {
                            timeData = new TimeData();
                            historyLastInfo=new HistoryLastInfo();
                            historyLastInfo.setMacId(macId);
                            historyLastInfo.setId(UUID.randomUUID().toString());
                            // Bytes 2 and 3 of the frame give the record's serial number.
                            byte[] serialBytes = new byte[2];
                            serialBytes[0] = finalData[2];
                            serialBytes[1] = finalData[3];
                            historyLastInfo.setSerialNumber(ConvertUtils.byteToInt2(serialBytes));
                            // Fields start at byte 6, and the last two bytes are left out. Each
                            // field is a tag byte, whose getHeight value picks the kind and whose
                            // getLow value is the data length, then a format byte, then the data.
                            // Unknown kinds, or a length or format that doesn't match, are
                            // skipped.
                            for (int i = 6; i < finalData.length - 2; ) {
                                int number = BleByteUtils.getHeight(finalData[i]);
                                int length = BleByteUtils.getLow(finalData[i]);
                                int index = 0;
                                //日期
                                if (number == 0x04) {
                                    // Date and time data start after the tag and format bytes, and
                                    // each byte is passed to timeData with its position j.
                                    index = i + 2;
                                    for (int j = 0; j < length; j++) {
                                        BleByteUtils.getDate(finalData[index], j, timeData);
                                        index++;
                                    }
                                }
                                //时间
                                else if (number == 0x05) {
                                    index = i + 2;
                                    for (int j = 0; j < length; j++) {
                                        BleByteUtils.getTimeData(finalData[index], j, timeData);
                                        index++;
                                    }
                                }
                                //温度
                                else if (number == 0x00) {
                                    // Temperature is used only with 2 data bytes and format 0; the
                                    // raw value is divided by 10 to the power of decimals, so raw
                                    // 235 with decimals 1 gives 23.5.
                                    if (length == 2) {
                                        int format = BleByteUtils.getHeight(finalData[i + 1]);
                                        int decimals = BleByteUtils.getLow(finalData[i + 1]);
                                        System.out.println("HistoryServiceModelImp    highNum =" + format);
                                        if (format == 0) {
                                            byte[] temperatureBytes = new byte[2];
                                            temperatureBytes[0] = finalData[i + 2];
                                            temperatureBytes[1] = finalData[i + 3];
                                            float value = ConvertUtils.byteToInt2(temperatureBytes) / (float) Math.pow(10, decimals);

                                            System.out.println("HistoryServiceModelImp    tValue =" + value);
                                            System.out.println("HistoryServiceModelImp    tValue =" + value);
                                            historyLastInfo.setTemperatureValue(value);
                                        }
                                    }
                                }
                                //湿度
                                else if (number == 0x01) {
                                    // Humidity needs 1 data byte and format 0x09; the unsigned
                                    // byte is scaled the same way, so raw 55 with decimals 0 gives
                                    // 55.0.
                                    if (length == 1) {
                                        int format = BleByteUtils.getHeight(finalData[i + 1]);
                                        int decimals = BleByteUtils.getLow(finalData[i + 1]);
                                        if (format == 0x09) {
                                            float value = ConvertUtils.byteToInt(finalData[i + 2]) / (float) Math.pow(10, decimals);

                                            historyLastInfo.setHumidityValue(value);
                                        }
                                    }
                                }
                                //气压
                                else if (number == 0x02) {
                                    // Pressure needs 3 data bytes and format 0x03; they are read
                                    // with byteToInt3 before the same scaling.
                                    if (length == 3) {
                                        int format = BleByteUtils.getHeight(finalData[i + 1]);
                                        int decimals = BleByteUtils.getLow(finalData[i + 1]);
                                        if (format == 0x03) {
                                            byte[] pressureBytes = new byte[3];
                                            pressureBytes[0] = finalData[i + 2];
                                            pressureBytes[1] = finalData[i + 3];
                                            pressureBytes[2] = finalData[i + 4];
                                            float value = ConvertUtils.byteToInt3(pressureBytes) / (float) Math.pow(10, decimals);

                                            historyLastInfo.setPressureValue(value);
                                        }
                                    }
                                }
                                // Steps over the tag, format and data bytes, so a tag at index 6
                                // with length 2 moves i to 10; i always grows by at least 2, so
                                // the loop ends.
                                i = i + length + 2;
                            }
                            // The year is prefixed with "20" to build a yyyy-MM-dd string for the
                            // text and millisecond times; hours, minutes and seconds go only to
                            // their own setters.
                            if (timeData != null) {
                                historyLastInfo.setYear(timeData.getYear());
                                historyLastInfo.setMonth(timeData.getMonth());
                                historyLastInfo.setDay(timeData.getDay());
                                historyLastInfo.setHours(timeData.getHours());
                                historyLastInfo.setMinute(timeData.getMinute());
                                historyLastInfo.setSecond(timeData.getSecond());
                                String date = "20" +timeData.getYear() + "-" + timeData.getMonth() + "-" + timeData.getDay();
                                historyLastInfo.setTime(TimeUtils.stringToString(date, "yyyy-MM-dd", "yyyy-MM-dd"));
                                historyLastInfo.setLongTime(TimeUtils.string2Millis(date, "yyyy-MM-dd"));
                            }
                            // Each checked record is stored as soon as it is parsed.
                            DaoHandle.insertHistoryLastInfo(historyLastInfo);

                        }
                        // Clears the buffer so the next fragment starts a new frame.
                        initData();
                        LogUtils.e("当前报数为：",historyLastInfo.getSerialNumber());
                        currentCount++;
                        listener.setCurrent(currentCount);
                        // Serial numbers run up to packCount, and the one equal to it is taken as
                        // the last: with a count of 3, record number 3 triggers nextDevice.
                        if (historyLastInfo.getSerialNumber() == packCount) {
                            listener.nextDevice();
                        }

                    } else {
                        // A bad checksum drops the whole frame but keeps the phase and counts, so
                        // the next frame is read as a new record.
                        listener.getFail();
                        initData();
                        return;

                    }
                } else {
                    // In the count phase the count frame lands here: switch to the record phase
                    // and drop its bytes. In the record phase an incomplete frame just waits for
                    // more fragments.
                    if (!isGetCount) {
                        isGetCount = true;
                        initData();

                    }
                }


            }
        }


    }


    @Override
    public void initData() {

        // Discards a partial frame; the counts and the phase flag are kept.
        datas.clear();

        dataLenght = 0;
        // -1 lets byte 5 of the next fragment set the new length.
        sumLenght = -1;
    }

    @Override
    public void initCount() {
        // Each device's transfer counts its records from 0.
        isGetCount = false;
        // With isGetCount false, the next frame is read as a count again; the fragment buffer is
        // left for initData to clear.
        packCount = 0;
        currentCount = 0;
    }
}
