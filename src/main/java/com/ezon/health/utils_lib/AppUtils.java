/*
 * Helpers that ask the system whether this app is in the foreground or a named service is running,
 * and that keep an activity's screen on or let it turn off. Each method is static and keeps no
 * state.
 */
package com.ezon.health.utils_lib;

import android.app.Activity;
import android.app.ActivityManager;
import android.content.Context;
import android.view.WindowManager;

import java.util.List;

public class AppUtils {

    /**
     * True while this app's process runs in the foreground.
     */
    public static boolean isAppForeground(Context context) {
        // Only a foreground process whose process name equals the package name counts, so a
        // separately named process of the app does not.
        ActivityManager am = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        List<ActivityManager.RunningAppProcessInfo> processes = am.getRunningAppProcesses();
        // The platform may return null instead of an empty list; both give false.
        if (processes != null) {
            for (ActivityManager.RunningAppProcessInfo info : processes) {
                if (info.importance == ActivityManager.RunningAppProcessInfo.IMPORTANCE_FOREGROUND
                        && context.getPackageName().equals(info.processName)) {
                    return true;
                }
            }
        }
        return false;
    }

    /**
     * True when a service of this class name is running.
     */
    public static boolean isServiceExisted(Context context, String className) {
        ActivityManager am = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        // Integer.MAX_VALUE sets no limit on the list, and the class name must match in full.
        for (ActivityManager.RunningServiceInfo info : am.getRunningServices(Integer.MAX_VALUE)) {
            if (info.service.getClassName().equals(className)) {
                return true;
            }
        }
        return false;
    }

    /**
     * Keeps the screen on, or lets it turn off again, on the UI thread.
     */
    public static void keepScreenLongLight(Activity activity, boolean keepOn) {
        // Window flags must be changed on the UI thread, so the change is posted there from any
        // caller.
        activity.runOnUiThread(() -> {
            if (keepOn) {
                activity.getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
            } else {
                activity.getWindow().clearFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
            }
        });
    }
}
