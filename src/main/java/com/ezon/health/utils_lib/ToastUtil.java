package com.ezon.health.utils_lib;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.widget.Toast;

/**
 * Shows a toast from any thread; it is posted to the main thread.
 */
public class ToastUtil {

    public static void show(String text, Context context) {
        show(text, context, Toast.LENGTH_SHORT);
    }

    public static void showLong(String text, Context context) {
        show(text, context, Toast.LENGTH_LONG);
    }

    private static void show(String text, Context context, int duration) {
        new Handler(Looper.getMainLooper()).post(() -> Toast.makeText(context, text, duration).show());
    }
}
