/*
 * Pop-up menu anchored under a view, built from one inflated layout whose four entries each launch
 * a screen. The constructor wires the entries through open(), which closes the menu and then
 * starts the chosen activity from the hosting activity. showPopupWindow toggles the menu, so the
 * same button both opens and closes it.
 */
package com.meldavia.housesense.view;

import android.app.Activity;
import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;

import com.meldavia.housesense.R;
import com.meldavia.housesense.ui.Download.DataDownloadActivity;
import com.meldavia.housesense.ui.Manage.DeviceManageActivity;
import com.meldavia.housesense.ui.Manage.SettingActivity;
import com.meldavia.housesense.ui.Room.PlaceRoomLIstActivity;

/**
 * The main menu under the home page's title bar; each entry opens its screen.
 */
public class HomeTopPopWindow extends PopupWindow {

    private View conentView;
    /**
     * The hosting activity, which starts each chosen screen.
     */
    private Activity activity;

    public HomeTopPopWindow(Activity context) {
        activity = context;
        conentView = LayoutInflater.from(context).inflate(R.layout.home_top_popup, null);
        setContentView(conentView);
        setWidth(ViewGroup.LayoutParams.WRAP_CONTENT);
        setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        // Being focusable and outside-touchable, with a background drawable set, lets a touch
        // outside the menu or a back press close it. The colour 0 is fully transparent, so the
        // layout's own background shows.
        setFocusable(true);
        setOutsideTouchable(true);
        setBackgroundDrawable(new ColorDrawable(0));
        setAnimationStyle(android.R.style.Animation_Dialog);
        // Each id must exist in home_top_popup, or findViewById returns null and the constructor
        // throws.
        open(R.id.menu_device_manage, DeviceManageActivity.class);
        open(R.id.menu_room_manage, PlaceRoomLIstActivity.class);
        open(R.id.menu_setting, SettingActivity.class);
        open(R.id.menu_data_download, DataDownloadActivity.class);
    }

    private void open(int id, Class<? extends Activity> screen) {
        conentView.findViewById(id).setOnClickListener(v -> {
            // The menu is dismissed first so that it is not still showing over the home page when
            // the user comes back.
            dismiss();
            activity.startActivity(new Intent(activity, screen));
        });
    }

    /**
     * Shows the menu under the anchor, or closes it if it is already showing.
     */
    public void showPopupWindow(View parent) {
        if (!isShowing()) {
            showAsDropDown(parent);
        } else {
            dismiss();
        }
    }
}
