/*
 * Drives the home menu's data download screen on a simulated phone and checks what the app shares.
 * Sensors are bound with back-dated bind times, the app is left to fetch their records, and a room
 * and a date range are picked on wheel popups and dialogs. Download is then tapped, and the shared
 * .xls is read back through its content address with jxl. The helpers read the latest popup,
 * dialog or offered intent, so each must run right after the tap that produced it. The tests cover
 * the written rows, the file name built from the range, the refusals shown as toasts, and the
 * listing of the history folder.
 */
package com.meldavia.housesense.ui;

import android.app.Dialog;
import android.content.Intent;
import android.net.Uri;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.meldavia.host.Phone;
import com.meldavia.host.Tx0Sensor;
import com.meldavia.housesense.AppTest;
import com.meldavia.housesense.R;
import com.meldavia.housesense.bean.DeviceInfo;
import com.meldavia.housesense.bean.db.DaoHandle;
import com.meldavia.housesense.view.loopView.LoopView;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.InputStream;
import java.nio.file.Files;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.List;
import java.util.Locale;

import jxl.Sheet;
import jxl.Workbook;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

/**
 * Export of a room's history to an .xls file, and the list of exported files, from the home menu.
 */
public class ExportTest extends AppTest {
    /**
     * 86,400,000 ms. The long literal makes products such as days * DAY long: 30 * DAY is
     * 2,592,000,000, which is past Integer.MAX_VALUE.
     */
    private static final long DAY = 24 * 3600 * 1000L;

    /**
     * Robolectric keeps only the most recent popup, so this must be read right after the tap that
     * opened the wanted popup.
     */
    private View popup() {
        return shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView();
    }

    /**
     * Taps the left menu button, then the download entry in the popup, and runs 500 ms so the
     * export screen is current when this returns.
     */
    private void openExport(Phone phone) {
        phone.tap(R.id.left_fl);
        phone.tap(popup().findViewById(R.id.menu_data_download));
        phone.run(500);
    }

    private String text(Phone phone, int id) {
        return ((TextView) phone.current().findViewById(id)).getText().toString();
    }

    /**
     * Uses the yyyyMMdd form that the export screen shows and that exported file names are built
     * from, so assertions can compare strings directly.
     */
    private static String day(Calendar date) {
        return new SimpleDateFormat("yyyyMMdd", Locale.US).format(date.getTime());
    }

    /**
     * Keeps the current time of day, so compare results only through day(), not as instants.
     */
    private static Calendar daysFromToday(int days) {
        Calendar date = Calendar.getInstance();
        date.add(Calendar.DAY_OF_MONTH, days);
        return date;
    }

    /** A sensor bound that many days ago, so that its records since then are downloaded. */
    private Tx0Sensor boundSince(String mac, String room, int days) {
        Tx0Sensor sensor = new Tx0Sensor(mac);
        DeviceInfo device = bind(sensor, room, false);
        // The bind time lies in the past by whole days, and the next line writes the change to the
        // database. This must happen before startApp so the app reads the back-dated time.
        device.setBindTime(System.currentTimeMillis() - days * DAY);
        DaoHandle.updateDeviceInfo(device);
        return sensor;
    }

    /** The home card of this room. */
    private View card(Phone phone, String room) {
        RecyclerView cards = phone.current().findViewById(R.id.contentLayout).findViewById(R.id.list_view);
        // Only attached children are checked, so the card must be laid out on screen; otherwise
        // the loop ends in the AssertionError below.
        for (int i = 0; i < cards.getChildCount(); i++) {
            View card = cards.getChildAt(i);
            if (room.equals(((TextView) card.findViewById(R.id.location_name)).getText().toString())) {
                return card;
            }
        }
        throw new AssertionError("no card " + room);
    }

    /** Opens the date row's wheels, turns them to the date, then closes them with a tap beside them. */
    private void pickDate(Phone phone, int row, int shownRow, Calendar date) throws Exception {
        // Reads the date the row shows now because the year wheel is moved relative to it. For
        // example, a shown year of 2024 at item 5 with a target of 2023 scrolls to item 4. The
        // month and day wheels are set absolutely: month index as in Calendar (0 to 11), day index
        // = day of month − 1.
        Calendar shown = Calendar.getInstance();
        shown.setTime(new SimpleDateFormat("yyyyMMdd", Locale.US).parse(text(phone, shownRow)));
        phone.tap(row);
        phone.run(500);
        Dialog dialog = ShadowDialog.getLatestDialog();
        LoopView year = dialog.findViewById(R.id.year);
        scroll(phone, year, year.getSelectedItem() + date.get(Calendar.YEAR) - shown.get(Calendar.YEAR));
        scroll(phone, dialog.findViewById(R.id.month), date.get(Calendar.MONTH));
        scroll(phone, dialog.findViewById(R.id.day), date.get(Calendar.DAY_OF_MONTH) - 1);
        // Tapping the dialog's first content child, beside the wheels, is what closes it; the 1000
        // ms run lets the screen take the new date.
        phone.tap(((ViewGroup) dialog.findViewById(android.R.id.content)).getChildAt(0));
        phone.run(1000);
    }

    /** The share intent the app offers within a few seconds (the file is written off the main thread), or null. */
    private static Intent shared(Phone phone) {
        // Polls 50 times, each time sleeping 100 ms of real time for the writer thread and running
        // 100 ms of simulated time, so it gives up after about 5 s. The found intent is removed
        // from phone.offered so a later call cannot return it again. Returning right after the
        // removal keeps the loop from iterating a list it has changed.
        for (int i = 0; i < 50; i++) {
            for (Intent offered : phone.offered) {
                if (Intent.ACTION_SEND.equals(offered.getAction())) {
                    phone.offered.remove(offered);
                    return offered;
                }
            }
            Phone.realTime(100);
            phone.run(100);
        }
        return null;
    }

    /** The rows of the shared .xls, read through the shared address, each as "cell|cell|...". */
    private List<String> rows(Intent share) throws Exception {
        assertEquals("application/vnd.ms-excel", share.getType());
        List<String> rows = new ArrayList<>();
        // Opens the EXTRA_STREAM Uri through the content resolver; the stream is closed by
        // try-with-resources even when jxl fails. Only the first sheet is read.
        try (InputStream in = context.getContentResolver().openInputStream(share.getParcelableExtra(Intent.EXTRA_STREAM))) {
            Sheet sheet = Workbook.getWorkbook(in).getSheet(0);
            for (int r = 0; r < sheet.getRows(); r++) {
                StringBuilder row = new StringBuilder();
                for (int c = 0; c < sheet.getColumns(); c++) {
                    row.append(c == 0 ? "" : "|").append(sheet.getCell(c, r).getContents());
                }
                rows.add(row.toString());
            }
        }
        return rows;
    }

    private static String record(String room, long time, String values) {
        // The seconds are the literal "00", so a record taken at 14:37:52 is expected as 14:37:00.
        return room + "|" + new SimpleDateFormat("yyyy-MM-dd HH:mm:00", Locale.US).format(time) + "|" + values;
    }

    @Test
    public void exportWritesTheChosenRoomsRecordsOfTheRangeToAnXlsAndOffersIt() throws Exception {
        Tx0Sensor kitchen = boundSince("C0:00:00:00:00:01", "Kitchen", 30);
        Tx0Sensor study = boundSince("C0:00:00:00:00:02", "Study", 30);
        long now = System.currentTimeMillis();
        // Three records at 10, 3 and 1 days ago; with a start 5 days back, only the last two fall
        // in the range checked below.
        study.records.add(new Tx0Sensor.Record(now - 10 * DAY, 20.5f, 40, 1001.5f));
        study.records.add(new Tx0Sensor.Record(now - 3 * DAY, 21.5f, 41, 1002.5f));
        study.records.add(new Tx0Sensor.Record(now - DAY, 22.5f, 42, 1003.5f));
        Phone phone = startApp(kitchen, study);
        // 30 s of simulated time lets startup with two sensors finish before any tap.
        phone.run(30000);
        // Opening the room downloads its records from the sensor.
        phone.tap(card(phone, "Study"));
        phone.run(10000);
        phone.back();
        openExport(phone);

        phone.tap(R.id.room_rl);
        // Wheel item 1 is the second bound room, Study, as the next assertion confirms.
        scroll(phone, popup().findViewById(R.id.room_loop_view), 1);
        phone.tap(popup().findViewById(R.id.done));
        assertEquals("Study", text(phone, R.id.room_tv));
        pickDate(phone, R.id.start_time_rl, R.id.start_time_tv, daysFromToday(-5));
        assertEquals(day(daysFromToday(-5)), text(phone, R.id.start_time_tv));
        // Only the start is picked; the end keeps its default of today.
        assertEquals(day(daysFromToday(0)), text(phone, R.id.end_time_tv));
        phone.tap(R.id.tv_download);
        Intent share = shared(phone);

        assertEquals(context.getString(R.string.data_downloading_success), ShadowToast.getTextOfLatestToast());
        assertEquals(day(daysFromToday(-5)) + "_" + day(daysFromToday(0)) + ".xls",
                ((Uri) share.getParcelableExtra(Intent.EXTRA_STREAM)).getLastPathSegment());
        // Humidity is given as an integer (41) but the sheet holds 41.0. The record from 10 days
        // ago is absent because it falls before the start.
        assertEquals(Arrays.asList("Room|Time|Temperature(Celsius)|Humidity(%)|Pressure(hpa)",
                record("Study", now - 3 * DAY, "21.5|41.0|1002.5"),
                record("Study", now - DAY, "22.5|42.0|1003.5")), rows(share));
    }

    @Test
    public void anEndBeforeTheStartOrARangeOverThreeMonthsIsRefused() throws Exception {
        Tx0Sensor kitchen = boundSince("C0:00:00:00:00:01", "Kitchen", 0);
        Phone phone = startApp(kitchen);
        phone.run(15000);
        openExport(phone);
        Calendar start = daysFromToday(0);
        // Four months back from today. The end then follows to start + 3 months, which is still a
        // month in the past and allowed.
        start.add(Calendar.MONTH, -4);
        Calendar threeMonthsOn = (Calendar) start.clone();
        threeMonthsOn.add(Calendar.MONTH, 3);

        // The end follows the start to three months on, which is allowed.
        pickDate(phone, R.id.start_time_rl, R.id.start_time_tv, start);
        assertEquals(day(threeMonthsOn), text(phone, R.id.end_time_tv));
        phone.tap(R.id.tv_download);
        assertEquals(day(start) + "_" + day(threeMonthsOn) + ".xls",
                ((Uri) shared(phone).getParcelableExtra(Intent.EXTRA_STREAM)).getLastPathSegment());

        // An end of today makes the range four months, which is refused with
        // more_than_three_month.
        pickDate(phone, R.id.end_time_rl, R.id.end_time_tv, daysFromToday(0));
        phone.tap(R.id.tv_download);
        assertEquals(context.getString(R.string.more_than_three_month), ShadowToast.getTextOfLatestToast());
        // Moves the end to one day before the start, which is refused with
        // start_time_more_than_end_time.
        start.add(Calendar.DAY_OF_MONTH, -1);
        pickDate(phone, R.id.end_time_rl, R.id.end_time_tv, start);
        phone.tap(R.id.tv_download);
        assertEquals(context.getString(R.string.start_time_more_than_end_time), ShadowToast.getTextOfLatestToast());
        assertNull(shared(phone));
    }

    @Test
    public void withNoDeviceTheExportIsRefused() {
        Phone phone = startApp();
        openExport(phone);

        phone.tap(R.id.room_rl);
        // With nothing bound, the room row only toasts, so no room is chosen and download asks for
        // one.
        assertEquals(context.getString(R.string.no_device), ShadowToast.getTextOfLatestToast());
        phone.tap(R.id.tv_download);
        assertEquals(context.getString(R.string.pls_select_room), ShadowToast.getTextOfLatestToast());
        assertNull(shared(phone));
    }

    @Test
    public void exportedFilesAreListedByNameAndATapOffersOne() throws Exception {
        // Seeds the app's external history folder with a .xls and a .txt before startup; only .xls
        // names are expected in the list.
        File history = new File(context.getExternalFilesDir(null), "history");
        history.mkdirs();
        Files.write(new File(history, "20200101_20200131.xls").toPath(), new byte[]{1});
        Files.write(new File(history, "notes.txt").toPath(), new byte[]{2});
        Tx0Sensor kitchen = boundSince("C0:00:00:00:00:01", "Kitchen", 0);
        Phone phone = startApp(kitchen);
        phone.run(15000);
        openExport(phone);
        // Downloads with the defaults (start and end today), adding today_today.xls; the sensor
        // was bound today with no records.
        phone.tap(R.id.tv_download);
        // Consumes this export's share so the one read at the end comes from the list tap.
        shared(phone);

        phone.tap(R.id.right_btn);
        phone.run(500);
        RecyclerView list = phone.current().findViewById(R.id.recyclerView);
        List<String> names = new ArrayList<>();
        for (int i = 0; i < list.getChildCount(); i++) {
            names.add(((TextView) list.getChildAt(i).findViewById(R.id.tv_file_name)).getText().toString());
        }
        String today = day(daysFromToday(0));
        // The listing is expected to hold the seeded file first and today's export second, with
        // notes.txt left out.
        assertEquals(Arrays.asList("20200101_20200131.xls", today + "_" + today + ".xls"), names);
        phone.tap(list.getChildAt(1));
        // The empty export holds the header plus one row of "null" cells.
        assertEquals(Arrays.asList("Room|Time|Temperature(Celsius)|Humidity(%)|Pressure(hpa)", "null|null|null|null|null"),
                rows(shared(phone)));
    }
}
