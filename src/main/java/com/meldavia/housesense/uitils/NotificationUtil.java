/*
 * Builds and posts a high-importance system notification from a title and text, on one channel
 * shared by every notification the app posts this way. On Android 8.0 and later the channel is
 * registered before each post. A later call with the same notifyId replaces the earlier
 * notification.
 */
package com.meldavia.housesense.uitils;

import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.content.Context;
import android.os.Build;
import android.support.v4.app.NotificationCompat;

import com.meldavia.housesense.R;

/**
 * Alarm and battery notifications. A notification with the same id replaces the one before it.
 */
public class NotificationUtil {
    private static final String CHANNEL_ID = "house_sense_alarm";

    public static void shwoNotify(Context context, String title, String text, int notifyId) {
        NotificationManager manager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        // If the notification service can't be obtained, nothing is posted.
        if (manager == null) {
            return;
        }
        // Channels exist only from Android 8.0. Registering an existing channel id again leaves
        // its importance unchanged, so calling this on every post is harmless.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            manager.createNotificationChannel(new NotificationChannel(CHANNEL_ID,
                    context.getString(R.string.alarm_title), NotificationManager.IMPORTANCE_HIGH));
        }
        // Tapping the notification removes it, because auto-cancel is set.
        manager.notify(notifyId, new NotificationCompat.Builder(context, CHANNEL_ID)
                .setSmallIcon(R.mipmap.warning)
                .setContentTitle(title)
                .setContentText(text)
                .setAutoCancel(true)
                .build());
    }
}
