/*
 * Checks whether the device can give a location and sends the user to the system screen where
 * location is switched on.
 */
package com.ezon.health.utils_lib;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.location.LocationManager;
import android.provider.Settings;

public class GpsStatusUtils {

    /**
     * True when GPS or network location is switched on.
     */
    public static boolean isEnable(Context context) {
        LocationManager lm = (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
        // Without a location service this gives false; either provider being on is enough.
        return lm != null && (lm.isProviderEnabled(LocationManager.GPS_PROVIDER)
                || lm.isProviderEnabled(LocationManager.NETWORK_PROVIDER));
    }

    /**
     * Opens the system's location settings.
     */
    public static void showGpsSetting(Activity activity) {
        // No result is awaited, so the caller should check again on return.
        activity.startActivity(new Intent(Settings.ACTION_LOCATION_SOURCE_SETTINGS));
    }
}
