package com.ezon.health.utils_lib;

import android.util.Log;

/**
 * Error-level log of any values, joined by spaces.
 */
public class LogUtils {
    private static final String TAG = "LogUtils";

    public static void e(Object... msg) {
        StringBuilder sb = new StringBuilder();
        for (Object o : msg) {
            sb.append(o).append(' ');
        }
        Log.e(TAG, sb.toString().trim());
    }
}
