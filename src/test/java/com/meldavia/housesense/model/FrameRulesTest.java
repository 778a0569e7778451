/*
 * Checks the frame rules behind the sensor jobs: a checksum test on a built frame, and the history
 * model fed a header frame and then a record frame in slices of at most 20 bytes. Each test drives
 * one HistoryServiceModelImp under a fixed address, and its listener writes every callback into
 * calls, so the assertions check both what reached the database and the order of the callbacks.
 */
package com.meldavia.housesense.model;

import com.meldavia.host.Tx0Sensor;
import com.meldavia.housesense.AppTest;
import com.meldavia.housesense.bean.HistoryLastInfo;
import com.meldavia.housesense.bean.db.DaoHandle;
import com.meldavia.housesense.event.HistroyServiceEvent;
import com.meldavia.housesense.uitils.BleByteUtils;

import org.junit.Test;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

/**
 * The frame rules the sensor jobs rest on: checksums, and history records reassembled from
 * notifications of at most 20 bytes.
 */
public class FrameRulesTest extends AppTest {
    private static final String MAC = "C0:00:00:00:00:01";
    private final List<String> calls = new ArrayList<>();
    private final HistoryServiceModelImp model = new HistoryServiceModelImp(new HistroyServiceEvent.HistroyServiceListener() {
        public void stopSuccess() { calls.add("stop"); }
        public void setCurrent(int currentCount) { calls.add("current " + currentCount); }
        public void setPackCount(int packCount) { calls.add("count " + packCount); }
        public void nextDevice() { calls.add("next"); }
        public void getFail() { calls.add("fail"); }
    });

    private void notify(byte[] frame) {
        // Slices the frame as notifications would bring it: a 45-byte frame goes in as bytes 0–19,
        // 20–39 and 40–44, and Math.min keeps the last slice short instead of reading past the
        // end.
        for (int i = 0; i < frame.length; i += 20) {
            model.displayData(Arrays.copyOfRange(frame, i, Math.min(frame.length, i + 20)), MAC);
        }
    }

    private byte[] record() {
        Calendar time = Calendar.getInstance();
        time.set(2024, Calendar.MARCH, 5, 7, 8, 9);
        // The record is numbered 1, matching the count of 1 in the header frame each test sends
        // first.
        return Tx0Sensor.record(1, new Tx0Sensor.Record(time.getTimeInMillis(), -5.25f, 48, 1013.2f));
    }

    @Test
    public void checkRejectsADamagedFrame() {
        BleByteUtils utils = new BleByteUtils();
        byte[] frame = utils.setDeviceTimePack();
        assertTrue(utils.check(frame));
        // Altering one byte of a frame that passed must make check fail; a two-byte array fails as
        // well.
        frame[7]++;
        assertFalse(utils.check(frame));
        assertFalse(utils.check(new byte[]{(byte) 0xCD, 0x55}));
    }

    @Test
    public void recordSplitOverNotificationsIsSavedOnceWithItsDateTimeAndValues() {
        // Header first: its last argument is the record count, which the listener reports as count
        // 1 before the record arrives.
        notify(Tx0Sensor.frame(0x04, 0, 0, 0, 0, 0, 1));
        notify(record());

        List<HistoryLastInfo> saved = DaoHandle.getHistoryLastInfoTodayList(MAC, "2024-03-05");
        assertEquals(1, saved.size());
        HistoryLastInfo info = saved.get(0);
        assertEquals(7, info.getHours());
        assertEquals(8, info.getMinute());
        assertEquals(9, info.getSecond());
        assertEquals(-5.25f, info.getTemperatureValue(), 0.001f);
        assertEquals(48f, info.getHumidityValue(), 0.001f);
        assertEquals(1013.2f, info.getPressureValue(), 0.01f);
        // Count, current and next in this order, with no fail, are the callbacks of one complete
        // download.
        assertEquals(Arrays.asList("count 1", "current 1", "next"), calls);
    }

    @Test
    public void frameWithABadChecksumIsDropped() {
        notify(Tx0Sensor.frame(0x04, 0, 0, 0, 0, 0, 1));
        byte[] damaged = record();
        // The last byte of the record frame is altered, so after the count the model must report
        // fail and save nothing for the day.
        damaged[damaged.length - 1]++;
        notify(damaged);

        assertEquals(0, DaoHandle.getHistoryLastInfoTodayList(MAC, "2024-03-05").size());
        assertEquals(Arrays.asList("count 1", "fail"), calls);
    }
}
