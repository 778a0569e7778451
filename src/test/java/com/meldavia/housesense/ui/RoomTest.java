/*
 * Robolectric tests cover room management: the room grid, new rooms with a built-in or an external
 * picture, editing and deleting rooms, and how bound devices follow a room's changes. Helpers open
 * the rooms page from the home menu, find tiles by scrolling each grid position into view, type a
 * name into the name popup and pick pictures. For external pictures, resolve entries are
 * registered with the shadow PackageManager so gallery and camera intents have a handler.
 * answerPicture then writes the picture and delivers the result to the current activity. Results
 * are read from the screen, from toasts, and from the Place and DeviceInfo rows through DaoHandle.
 */
package com.meldavia.housesense.ui;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.ResolveInfo;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.net.Uri;
import android.provider.MediaStore;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.meldavia.host.Phone;
import com.meldavia.host.Tx0Sensor;
import com.meldavia.housesense.AppTest;
import com.meldavia.housesense.R;
import com.meldavia.housesense.bean.DeviceInfo;
import com.meldavia.housesense.bean.Place;
import com.meldavia.housesense.bean.db.DaoHandle;
import com.meldavia.housesense.ui.Room.EditRoomActivity;
import com.meldavia.housesense.ui.Room.NewRoomActivity;
import com.meldavia.housesense.ui.Room.PlaceRoomLIstActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.io.OutputStream;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * Rooms, from the home menu: the list, a new room with its picture, editing and deleting one.
 */
public class RoomTest extends AppTest {

    /**
     * Callers use this right after the tap that opens a popup, so the latest one is the one just
     * shown.
     */
    private View popup() {
        return shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView();
    }

    private void openRooms(Phone phone) {
        phone.tap(R.id.left_fl);
        phone.tap(popup().findViewById(R.id.menu_room_manage));
        phone.run(500);
    }

    /** The tile with this name on the grid on screen, scrolled into view; null when there is none. */
    private View tile(Phone phone, String name) {
        // A tile off screen has no view, so each position is scrolled to and given 100 ms to lay
        // out before findViewByPosition. Tiles match on their place_name text.
        RecyclerView grid = phone.current().findViewById(R.id.image_list);
        for (int i = 0; i < grid.getAdapter().getItemCount(); i++) {
            grid.scrollToPosition(i);
            phone.run(100);
            View tile = grid.getLayoutManager().findViewByPosition(i);
            if (name.equals(((TextView) tile.findViewById(R.id.place_name)).getText().toString())) {
                return tile;
            }
        }
        return null;
    }

    /** The names of all tiles, the grid scrolled through. */
    private List<String> tiles(Phone phone) {
        RecyclerView grid = phone.current().findViewById(R.id.image_list);
        List<String> names = new ArrayList<>();
        // Names are collected in adapter order, so comparing lists checks order as well as
        // content.
        for (int i = 0; i < grid.getAdapter().getItemCount(); i++) {
            grid.scrollToPosition(i);
            phone.run(100);
            names.add(((TextView) grid.getLayoutManager().findViewByPosition(i).findViewById(R.id.place_name)).getText().toString());
        }
        return names;
    }

    private void typeName(Phone phone, String name) {
        // The name goes into name_et of the popup that place_rl opens and is accepted with
        // agree_btn. No run() follows, so callers add one when they need it.
        phone.tap(R.id.place_rl);
        ((EditText) popup().findViewById(R.id.name_et)).setText(name);
        phone.tap(popup().findViewById(R.id.agree_btn));
    }

    /** Picks the built-in picture of this room from the picture grid. */
    private void pickBuiltIn(Phone phone, int room) {
        phone.tap(R.id.room_picture_rl);
        // default_tv chooses a built-in picture, which opens a grid of room tiles where tile()
        // finds the room by name.
        phone.tap(popup().findViewById(R.id.default_tv));
        phone.run(500);
        phone.tap(tile(phone, context.getString(room)));
        phone.run(500);
    }

    private String text(Phone phone, int id) {
        return ((TextView) phone.current().findViewById(id)).getText().toString();
    }

    private Place place(String name) {
        // Exact name match; the first room with that name is returned.
        for (Place place : DaoHandle.getPlace(context)) {
            if (place.getPlaceName().equals(name)) {
                return place;
            }
        }
        return null;
    }

    private String[] builtIn() {
        // Thirteen built-in room names, in the order the grid shows them.
        int[] ids = {R.string.master_bedroom, R.string.secondary_bedroom, R.string.living_room, R.string.nursery,
                R.string.baby_room, R.string.office, R.string.kitchen, R.string.study, R.string.basement,
                R.string.dining_room, R.string.forecourt, R.string.backyard, R.string.garden};
        String[] names = new String[ids.length];
        for (int i = 0; i < ids.length; i++) {
            names[i] = context.getString(ids[i]);
        }
        return names;
    }

    /** Another app that answers this intent, as a phone's gallery and camera do. */
    private void installAppFor(Intent intent) {
        // Without a resolve entry the intent has no handler. This entry lets it resolve, so the
        // app offers that source.
        ResolveInfo info = new ResolveInfo();
        info.activityInfo = new ActivityInfo();
        info.activityInfo.packageName = "org.example.pictures";
        info.activityInfo.name = "org.example.pictures.Pick";
        shadowOf(context.getPackageManager()).addResolveInfoForIntent(intent, info);
    }

    /** A picture as a PNG file holds it. */
    private byte[] picture(int color) throws IOException {
        // A 40×30 bitmap in one colour, compressed to PNG. The quality argument has no effect on a
        // lossless format.
        Bitmap bitmap = Bitmap.createBitmap(40, 30, Bitmap.Config.ARGB_8888);
        bitmap.eraseColor(color);
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        return out.toByteArray();
    }

    /** Answers the picker or camera that the app offered, as the other app would, with this picture. */
    private void answerPicture(Phone phone, byte[] picture) throws IOException {
        // The last intent the app offered decides the answer. For a camera capture, the bytes go
        // to the EXTRA_OUTPUT uri the app supplied, and the result carries no data. For any other
        // intent, a cache file is written and its file uri is returned as data.
        Intent asked = phone.offered.get(phone.offered.size() - 1);
        Intent data = null;
        if (MediaStore.ACTION_IMAGE_CAPTURE.equals(asked.getAction())) {
            try (OutputStream out = context.getContentResolver().openOutputStream(asked.getParcelableExtra(MediaStore.EXTRA_OUTPUT))) {
                out.write(picture);
            }
        } else {
            File file = new File(context.getCacheDir(), "picked.png");
            Files.write(file.toPath(), picture);
            data = new Intent().setData(Uri.fromFile(file));
        }
        // Delivered as RESULT_OK for the intent that was asked, as the other app's answer would
        // be.
        shadowOf(phone.current()).receiveResult(asked, Activity.RESULT_OK, data);
        phone.run(500);
    }

    /** Whether the picture row shows a picture within a few seconds (it is decoded off the main thread). */
    private boolean pictureShown(Phone phone) {
        ImageView picture = phone.current().findViewById(R.id.picture_iv);
        // Up to 50 rounds of 100 ms real time plus 100 ms phone time, about 5 s, because the
        // decoding thread needs real time to pass.
        for (int i = 0; i < 50 && picture.getDrawable() == null; i++) {
            Phone.realTime(100);
            phone.run(100);
        }
        return picture.getDrawable() != null;
    }

    /** A room of the user's own, beside the built-in ones. */
    private void ownRoom(String name) {
        DaoHandle.getPlace(context);
        Place place = new Place();
        // The name is also the id, so two rooms of the same name would share an id.
        place.setId(name);
        place.setPlaceName(name);
        // The user's room gets the study's built-in picture id.
        place.setImageId(R.mipmap.min_study);
        DaoHandle.insertPlace(place);
    }

    @Test
    public void roomListShowsTheBuiltInRoomsAndTheUsersOwn() {
        ownRoom("Loft");
        Phone phone = startApp();
        openRooms(phone);

        assertTrue(phone.current() instanceof PlaceRoomLIstActivity);
        assertEquals(context.getString(R.string.room_manage), text(phone, R.id.title_sub));
        // Expected order: the 13 built-in rooms, then the user's Loft, then the new_room tile
        // last.
        List<String> expected = new ArrayList<>(Arrays.asList(builtIn()));
        expected.add("Loft");
        expected.add(context.getString(R.string.new_room));
        assertEquals(expected, tiles(phone));
    }

    @Test
    public void newRoomWithABuiltInPictureANameAndOutdoorIsListedAndOfferedForADevice() {
        Tx0Sensor sensor = new Tx0Sensor("C0:00:00:00:00:01");
        bind(sensor, context.getString(R.string.kitchen), false);
        Phone phone = startApp(sensor);
        phone.run(15000);
        openRooms(phone);
        phone.tap(tile(phone, context.getString(R.string.new_room)));
        phone.run(500);
        pickBuiltIn(phone, R.string.garden);
        typeName(phone, "Porch");
        phone.tap(R.id.environment_rl);
        // scroll() moves select_view one step, from the first entry to outdoor, as the check below
        // shows.
        scroll(phone, popup().findViewById(R.id.select_view), 1);
        phone.tap(popup().findViewById(R.id.done));
        assertEquals(context.getString(R.string.outdoor), text(phone, R.id.environment_value));
        phone.tap(R.id.next_btn);
        phone.run(500);

        assertTrue(phone.current() instanceof PlaceRoomLIstActivity);
        assertNotNull(tile(phone, "Porch"));
        Place porch = place("Porch");
        // Outdoor is stored as type 1. The picked garden picture is stored as its mipmap id rather
        // than as a file.
        assertEquals(1, porch.getType());
        assertEquals(R.mipmap.min_garden, porch.getImageId());

        // Offered when a device changes its room (the bind screens pick from the same grid).
        phone.back();
        phone.tap(R.id.left_fl);
        phone.tap(popup().findViewById(R.id.menu_device_manage));
        phone.run(500);
        // The first row of the list opens the device's detail, whose place_rl shows the same room
        // grid.
        phone.tap(((RecyclerView) phone.current().findViewById(R.id.list_view)).getChildAt(0));
        phone.run(500);
        phone.tap(R.id.place_rl);
        phone.run(500);
        phone.tap(tile(phone, "Porch"));
        phone.run(500);
        phone.tap(R.id.right_fl);
        // The device row takes the room's name as pType and its type 1 as eType.
        DeviceInfo device = DaoHandle.getDeviceInfo(sensor.mac);
        assertEquals("Porch", device.getpType());
        assertEquals(1, device.geteType());
    }

    @Test
    public void newRoomIsRefusedWithoutAPictureWithoutANameOrWithANameThatExists() {
        Phone phone = startApp();
        openRooms(phone);
        phone.tap(tile(phone, context.getString(R.string.new_room)));
        phone.run(500);

        // The checks run in order: picture first, then name, then a name no other room uses. Each
        // failed check shows a toast and stays on the page.
        phone.tap(R.id.next_btn);
        assertEquals(context.getString(R.string.please_select_picture), ShadowToast.getTextOfLatestToast());
        pickBuiltIn(phone, R.string.study);
        phone.tap(R.id.next_btn);
        assertEquals(context.getString(R.string.please_input_place), ShadowToast.getTextOfLatestToast());
        typeName(phone, context.getString(R.string.kitchen));
        phone.tap(R.id.next_btn);
        assertEquals(context.getString(R.string.this_room_already_exist), ShadowToast.getTextOfLatestToast());

        phone.run(500);
        assertTrue(phone.current() instanceof NewRoomActivity);
        // Still 13 rooms, which is the count of built-in ones, so nothing was added.
        assertEquals(13, DaoHandle.getPlace(context).size());
    }

    @Test
    public void pictureFromTheGalleryAndFromTheCameraIsShownAndSaved() throws IOException {
        // One handler each for the gallery pick and the camera capture, so both sources can be
        // offered.
        installAppFor(new Intent(Intent.ACTION_GET_CONTENT).setType("image/*"));
        installAppFor(new Intent(MediaStore.ACTION_IMAGE_CAPTURE));
        Phone phone = startApp();
        openRooms(phone);
        // photo_tv is the gallery source and camera the camera one, answered by answerPicture's
        // two branches.
        int[] sources = {R.id.photo_tv, R.id.camera};
        for (int i = 0; i < sources.length; i++) {
            phone.tap(tile(phone, context.getString(R.string.new_room)));
            phone.run(500);
            phone.tap(R.id.room_picture_rl);
            phone.tap(popup().findViewById(sources[i]));
            phone.run(500);
            // Red for the first room and blue for the second, so the two saved files differ.
            byte[] picture = picture(i == 0 ? Color.RED : Color.BLUE);
            answerPicture(phone, picture);
            assertTrue(pictureShown(phone));
            typeName(phone, "Room " + i);
            phone.tap(R.id.next_btn);
            phone.run(500);

            assertTrue(phone.current() instanceof PlaceRoomLIstActivity);
            // getImageByte holds a file path. The file must hold exactly the PNG bytes given, so
            // the picture is saved as received.
            assertArrayEquals(picture, Files.readAllBytes(new File(place("Room " + i).getImageByte()).toPath()));
        }
    }

    /** Opens the picture choice and leaves the picker or camera without a picture. */
    private void leavePicker(Phone phone, int source) {
        // For default_tv, the grid is a page left with back. For the other sources, the offered
        // intent is answered RESULT_CANCELED with no data.
        phone.tap(R.id.room_picture_rl);
        phone.tap(popup().findViewById(source));
        phone.run(500);
        if (source == R.id.default_tv) {
            phone.back();
        } else {
            shadowOf(phone.current()).receiveResult(phone.offered.get(phone.offered.size() - 1), Activity.RESULT_CANCELED, null);
            phone.run(500);
        }
    }

    @Test
    public void aPickerLeftWithoutAPictureKeepsThePictureChosenBefore() throws IOException {
        installAppFor(new Intent(MediaStore.ACTION_IMAGE_CAPTURE));
        // The built-in kitchen room gets a user photo path and image id 0 and is stored again, for
        // the last part of this test.
        Place kitchen = place(context.getString(R.string.kitchen));
        kitchen.setImageByte("/sdcard/kitchen.png");
        kitchen.setImageId(0);
        DaoHandle.insertPlace(kitchen);
        Phone phone = startApp();
        openRooms(phone);

        phone.tap(tile(phone, context.getString(R.string.new_room)));
        phone.run(500);
        phone.tap(R.id.room_picture_rl);
        phone.tap(popup().findViewById(R.id.camera));
        phone.run(500);
        answerPicture(phone, picture(Color.RED));
        // A camera picture, then the built-in grid left unused: Den still saves with its file.
        leavePicker(phone, R.id.default_tv);
        typeName(phone, "Den");
        phone.tap(R.id.next_btn);
        phone.run(500);
        assertNotNull(place("Den").getImageByte());
        phone.tap(tile(phone, context.getString(R.string.new_room)));
        phone.run(500);
        // The built-in study, then the camera cancelled: Loft keeps the study's mipmap.
        pickBuiltIn(phone, R.string.study);
        leavePicker(phone, R.id.camera);
        typeName(phone, "Loft");
        phone.tap(R.id.next_btn);
        phone.run(500);
        assertEquals(R.mipmap.min_study, place("Loft").getImageId());

        // A built-in room with a photo of the user's, saved after the built-in pictures were left.
        phone.tap(tile(phone, context.getString(R.string.kitchen)));
        phone.run(500);
        leavePicker(phone, R.id.default_tv);
        phone.tap(R.id.right_fl);
        phone.run(500);
        // The kitchen's stored path survives opening the built-in grid and saving with no choice
        // made.
        assertEquals("/sdcard/kitchen.png", place(context.getString(R.string.kitchen)).getImageByte());
    }

    @Test
    public void editRenamesARoomAndChangesItsPictureAndItsDevicesFollow() {
        ownRoom("Loft");
        Tx0Sensor sensor = new Tx0Sensor("C0:00:00:00:00:01");
        bind(sensor, "Loft", false);
        Phone phone = startApp(sensor);
        phone.run(15000);
        openRooms(phone);
        phone.tap(tile(phone, "Loft"));
        phone.run(500);
        // A room that holds a device cannot be deleted.
        assertFalse(phone.current().findViewById(R.id.delete_rl).isShown());

        // Renaming to a built-in room's name is refused on save with the same toast as for a new
        // room.
        typeName(phone, context.getString(R.string.kitchen));
        phone.tap(R.id.right_fl);
        assertEquals(context.getString(R.string.this_room_already_exist), ShadowToast.getTextOfLatestToast());
        typeName(phone, "Attic");
        pickBuiltIn(phone, R.string.basement);
        phone.tap(R.id.environment_rl);
        // The environment moves to outdoor, which the device row then holds as eType 1.
        scroll(phone, popup().findViewById(R.id.select_view), 1);
        phone.tap(popup().findViewById(R.id.done));
        phone.tap(R.id.right_fl);
        phone.run(500);

        assertTrue(phone.current() instanceof PlaceRoomLIstActivity);
        assertNotNull(tile(phone, "Attic"));
        // The room is renamed in place, so no Loft tile is left.
        assertNull(tile(phone, "Loft"));
        assertEquals(R.mipmap.min_basement, place("Attic").getImageId());
        DeviceInfo device = DaoHandle.getDeviceInfo(sensor.mac);
        assertEquals("Attic", device.getpType());
        assertEquals(1, device.geteType());
        // The device row also takes the room's new picture id, and the alarm entry takes its new
        // name.
        assertEquals(R.mipmap.min_basement, device.getImageId());
        assertEquals("Attic", DaoHandle.queAlarmDevice(sensor.mac).getPlace());
    }

    @Test
    public void builtInRoomsCannotBeRenamedOrDeleted() {
        Phone phone = startApp();
        openRooms(phone);
        phone.tap(tile(phone, context.getString(R.string.kitchen)));
        phone.run(500);

        assertTrue(phone.current() instanceof EditRoomActivity);
        // A built-in room's name and environment rows are disabled, and its delete row is hidden.
        assertFalse(phone.current().findViewById(R.id.place_rl).isEnabled());
        assertFalse(phone.current().findViewById(R.id.environment_rl).isEnabled());
        assertFalse(phone.current().findViewById(R.id.delete_rl).isShown());

        // Opened without a room, the screen edits a new one.
        Activity edit = Robolectric.buildActivity(EditRoomActivity.class).setup().get();
        // setup() runs the activity through create, start and resume with no extras, and the title
        // becomes room_edit.
        assertEquals(context.getString(R.string.room_edit), ((TextView) edit.findViewById(R.id.title_sub)).getText().toString());
    }

    @Test
    public void aUsersRoomWithNoDevicesIsDeletedAfterConfirming() {
        ownRoom("Loft");
        Phone phone = startApp();
        openRooms(phone);
        phone.tap(tile(phone, "Loft"));
        phone.run(500);

        phone.tap(R.id.delete_rl);
        assertEquals(context.getString(R.string.make_sure_delete_room), ((TextView) popup().findViewById(R.id.msg_title)).getText().toString());
        // no_btn keeps the room.
        phone.tap(popup().findViewById(R.id.no_btn));
        assertNotNull(place("Loft"));
        phone.tap(R.id.delete_rl);
        phone.tap(popup().findViewById(R.id.agree_btn));
        phone.run(500);

        assertTrue(phone.current() instanceof PlaceRoomLIstActivity);
        assertNull(tile(phone, "Loft"));
        // The room is gone from both the grid and the store.
        assertNull(place("Loft"));
    }
}
