/*
 * Builds and posts notifications on one channel under one fixed id. The constructor creates the
 * channel on Android O and later. Both show methods go through builder(), which sets the tap
 * intent, icon and time, and then through post(). The image variant downloads its picture first
 * and falls back to plain text when that gives null. Static helpers play the default notification
 * sound and tell whether the app is in the foreground.
 */
package com.selvator.functiondecortamil.utils;

import android.app.ActivityManager;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.media.RingtoneManager;
import android.os.Build;
import android.util.Log;

import androidx.core.app.NotificationCompat;

import com.selvator.functiondecortamil.R;
import com.selvator.functiondecortamil.service.LocalNotificationReceiver;

import java.text.SimpleDateFormat;

/**
 * Posts the push notifications
 */
public class NotificationHelper {
    public static final String CHANNEL_ID = "functiondecortamil_notifications";
    /**
     * Every post uses this id, so a new notification replaces the one still shown instead of
     * adding another.
     */
    private static final int NOTIFICATION_ID = 200;
    private final Context context;

    public NotificationHelper(Context context) {
        this.context = context;
        // Channels exist only from Android O. This runs for each helper made, and creating a
        // channel again with an existing id does not add a second one.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            NotificationChannel channel = new NotificationChannel(CHANNEL_ID,
                    context.getString(R.string.app_name), NotificationManager.IMPORTANCE_DEFAULT);
            ((NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE)).createNotificationChannel(channel);
        }
    }

    public void showNotification(String title, String message, String timestamp, Intent intent) {
        post(builder(title, message, timestamp, intent).setStyle(new NotificationCompat.BigTextStyle().bigText(message)));
    }

    public void showNotificationWithImage(String title, String message, String timestamp, Intent intent, String imageUrl) {
        Bitmap bitmap = LocalNotificationReceiver.downloadBitmap(imageUrl);
        // If there is no picture, the big text style is used instead, so the notification is still
        // posted.
        if (bitmap == null) {
            showNotification(title, message, timestamp, intent);
            return;
        }
        post(builder(title, message, timestamp, intent).setLargeIcon(bitmap).setStyle(
                new NotificationCompat.BigPictureStyle().setBigContentTitle(title).setSummaryText(message).bigPicture(bitmap)));
    }

    private NotificationCompat.Builder builder(String title, String message, String timestamp, Intent intent) {
        // Every notification uses request code 0. FLAG_CANCEL_CURRENT cancels the earlier
        // PendingIntent and makes a new one that carries this intent's extras.
        PendingIntent contentIntent = PendingIntent.getActivity(context, 0, intent, PendingIntent.FLAG_CANCEL_CURRENT);
        return new NotificationCompat.Builder(context, CHANNEL_ID)
                .setSmallIcon(R.drawable.ic_small_icon)
                .setContentTitle(title)
                .setContentText(message)
                .setContentIntent(contentIntent)
                .setWhen(timeMillis(timestamp))
                .setAutoCancel(true);
    }

    private void post(NotificationCompat.Builder builder) {
        ((NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE)).notify(NOTIFICATION_ID, builder.build());
    }

    private static long timeMillis(String timestamp) {
        try {
            // Reads year-month-day hours:minutes:seconds in 24-hour form and the device's default
            // time zone; a null or badly formed value lands in the catch.
            return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").parse(timestamp).getTime();
        } catch (Exception e) {
            Log.d("TAVREL", "Timestamp not readable: " + timestamp);
            // Falling back to the current time still lets the notification be posted.
            return System.currentTimeMillis();
        }
    }

    public static void playNotificationSound(Context context) {
        try {
            // A failure to get or play the ringtone, including a null ringtone, is only printed,
            // so callers never see an exception.
            RingtoneManager.getRingtone(context, RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION)).play();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * True unless one of this app's processes is in the foreground
     */
    public static boolean isAppInBackground(Context context) {
        ActivityManager activityManager = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        // Only a process at IMPORTANCE_FOREGROUND whose name equals the package name counts; an
        // app that is visible but not in front is reported as background.
        for (ActivityManager.RunningAppProcessInfo process : activityManager.getRunningAppProcesses()) {
            if (process.importance == ActivityManager.RunningAppProcessInfo.IMPORTANCE_FOREGROUND
                    && process.processName.equals(context.getPackageName())) {
                return false;
            }
        }
        return true;
    }
}
