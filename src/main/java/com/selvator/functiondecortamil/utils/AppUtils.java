/*
 * Static helpers shared across the app: typed access to one private preferences file, child text
 * of a DOM element, date labels for list positions, HTML parsing, random strings, screen unit
 * conversion, liked-video bookkeeping, sharing and a daily alarm. Liked videos are kept as one
 * comma-joined string of ids under savedVideos, which isVideoSaved reads and toggleSavedVideo
 * rewrites.
 */
package com.selvator.functiondecortamil.utils;

import android.app.Activity;
import android.app.AlarmManager;
import android.app.PendingIntent;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.text.Html;
import android.text.Spanned;
import android.util.DisplayMetrics;
import android.widget.Toast;

import com.selvator.functiondecortamil.service.LocalNotificationReceiver;

import org.w3c.dom.Element;
import org.w3c.dom.NodeList;

import java.security.SecureRandom;
import java.text.SimpleDateFormat;
import java.util.Calendar;

public class AppUtils {
    private static final String PREFERENCES_FILE = "myAppPreferencesFile";
    private static final String SAVED_VIDEOS = "savedVideos";

    /**
     * Every accessor goes through this one file, so a key written by any helper is visible to all
     * the others.
     */
    private static SharedPreferences preferences(Context context) {
        return context.getSharedPreferences(PREFERENCES_FILE, Context.MODE_PRIVATE);
    }

    public static int getIntPreference(Context context, String key, int defaultValue) {
        return preferences(context).getInt(key, defaultValue);
    }

    public static void setIntPreference(Context context, String key, int value) {
        // apply writes to disk in the background, but the in-memory value changes at once, so a
        // get right after sees it.
        preferences(context).edit().putInt(key, value).apply();
    }

    public static String getStringPreference(Context context, String key, String defaultValue) {
        return preferences(context).getString(key, defaultValue);
    }

    public static void setStringPreference(Context context, String key, String value) {
        preferences(context).edit().putString(key, value).apply();
    }

    /**
     * Text of the element's first child with this tag, "" when it has none
     */
    public static String getXmlValue(String tag, Element element) {
        NodeList nodes = element.getElementsByTagName(tag);
        // getElementsByTagName searches the whole subtree, so the first match may be a nested
        // descendant.
        return nodes.getLength() == 0 ? "" : nodes.item(0).getTextContent();
    }

    /**
     * The list is newest first: the video at this position dates from that many days ago
     */
    public static String formatDateForPosition(int position) {
        Calendar calendar = Calendar.getInstance();
        // Position 0 is today and position 3 is three days back; a negative day count rolls across
        // month and year ends.
        calendar.add(Calendar.DAY_OF_YEAR, -position);
        // No locale is given, so month names follow the device default.
        return new SimpleDateFormat("dd MMM yyyy").format(calendar.getTime());
    }

    public static Spanned parseHtml(String html) {
        return Html.fromHtml(html);
    }

    public static String generateRandomString(int length) {
        String chars = "ABCDEFGHIJKLMNOPQRSTUVWXYZabcdefghijklmnopqrstuvwxyz0123456789";
        SecureRandom random = new SecureRandom();
        StringBuilder builder = new StringBuilder(length);
        for (int i = 0; i < length; i++) {
            // Each of the 62 characters is equally likely; length 0 gives "", and a negative
            // length throws from the StringBuilder.
            builder.append(chars.charAt(random.nextInt(chars.length())));
        }
        return builder.toString();
    }

    public static int dpToPx(Context context, int dp) {
        // Rounds to the nearest pixel: 10 dp at density 1.5 gives 15.
        return Math.round(dp * context.getResources().getDisplayMetrics().density);
    }

    public static float getScreenHeightDp(Activity activity) {
        DisplayMetrics metrics = activity.getResources().getDisplayMetrics();
        // For example, 1920 pixels at density 3.0 give 640.
        return metrics.heightPixels / metrics.density;
    }

    public static boolean isVideoSaved(Context context, VideoItem video) {
        // The commas on both sides stop partial matches: with "a1,b2" stored, b2 matches ",b2,"
        // but b does not.
        return ("," + getStringPreference(context, SAVED_VIDEOS, "") + ",").contains("," + video.getVideoId() + ",");
    }

    /**
     * Likes the video or takes the like back: 1 when it is now liked, 0 when it no longer is
     */
    public static int toggleSavedVideo(Context context, VideoItem video) {
        String saved = "," + getStringPreference(context, SAVED_VIDEOS, "") + ",";
        String id = video.getVideoId();
        int liked = saved.contains("," + id + ",") ? 0 : 1;
        // Traced: "" becomes ",," and then ",,x", stored as x; toggling x again turns ",x," into
        // ",", stored as "". Removing b2 from "a1,b2,c3" leaves ",a1,c3,", stored as "a1,c3".
        saved = liked == 1 ? saved + id : saved.replace("," + id + ",", ",");
        setStringPreference(context, SAVED_VIDEOS, saved.replaceAll("^,+|,+$", ""));
        return liked;
    }

    /**
     * Shares the video's title and address as text; with status true straight to WhatsApp, for its status
     */
    public static void shareVideo(Context context, VideoItem video, boolean status) {
        Intent intent = new Intent(Intent.ACTION_SEND);
        intent.setType("text/plain");
        intent.putExtra(Intent.EXTRA_TEXT, video.getTitle() + "\nhttps://www.youtube.com/watch?v=" + video.getVideoId());
        // With status set, the intent goes only to that package; otherwise the user picks an app
        // from a chooser titled with the video title.
        if (status) {
            intent.setPackage("com.whatsapp");
        } else {
            intent = Intent.createChooser(intent, video.getTitle());
        }
        // The context may not be an activity, and starting an activity from any other context
        // requires a new task.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        try {
            context.startActivity(intent);
        } catch (ActivityNotFoundException e) {
            // Reached when no installed app can take the intent.
            Toast.makeText(context, "WhatsApp is not installed", Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Daily repeating alarm that broadcasts to LocalNotificationReceiver
     */
    public static void scheduleNotifications(Context context, SharedPreferences preferences) {
        Intent intent = new Intent(context, LocalNotificationReceiver.class);
        // Request code 0 and an equal intent return the same PendingIntent, so a later call
        // replaces the earlier alarm instead of adding one.
        PendingIntent pendingIntent = PendingIntent.getBroadcast(context, 0, intent, PendingIntent.FLAG_UPDATE_CURRENT);
        AlarmManager alarmManager = (AlarmManager) context.getSystemService(Context.ALARM_SERVICE);
        // First due a day from now and then daily; inexact timing lets the system batch it, and
        // RTC_WAKEUP wakes the device.
        alarmManager.setInexactRepeating(AlarmManager.RTC_WAKEUP, System.currentTimeMillis() + AlarmManager.INTERVAL_DAY,
                AlarmManager.INTERVAL_DAY, pendingIntent);
    }
}
