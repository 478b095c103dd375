/*
 * Checks the Firebase-facing paths: remote config stored at start when its version is newer,
 * anonymous sign-in, push messages handled in the background and the foreground, new-token
 * handling with topic subscriptions, and an address carried by the launch intent. Helpers build a
 * config map, set the app's process importance, build a push whose payload is a JSON string under
 * data, list posted notifications and capture local broadcasts.
 */
package com.selvator.functiondecortamil;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.ActivityManager;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Bitmap;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.google.firebase.auth.FirebaseAuth;
import com.google.firebase.firestore.FirebaseFirestore;
import com.google.firebase.messaging.FirebaseMessaging;
import com.google.firebase.messaging.RemoteMessage;
import com.selvator.functiondecortamil.service.MyFirebaseMessagingService;
import com.selvator.functiondecortamil.utils.AppUtils;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONObject;
import org.junit.Test;
import org.robolectric.Robolectric;

public class FirebaseTest extends AppTestBase {
    /**
     * Local broadcasts caught by listenFor, in order of delivery.
     */
    private final List<Intent> broadcasts = new ArrayList<>();

    /**
     * Values a remote config can carry; the version decides whether start stores them.
     */
    private static Map<String, Object> config(int version) {
        Map<String, Object> config = new HashMap<>();
        config.put("configVersion", version);
        config.put("removedVideos", "fdTamil0002");
        config.put("fullScreenAdInterval", 3);
        config.put("nativeAdListOffset", 4);
        config.put("isStarsConceptEnabled", 1);
        config.put("contestPageURL", "https://videoapp.example/contest2/");
        // Stored by the app as the string "true" under enableListViewAd, as the first test checks.
        config.put("enableListViewAdNew", true);
        config.put("defaultAdRCPMin", 8);
        config.put("defaultAdRCPDay", 80);
        config.put("logAdReqUDIDToServer", 0);
        config.put("blockedUDIDs", "device7");
        return config;
    }

    private static void appInForeground(boolean foreground) {
        ActivityManager.RunningAppProcessInfo process = new ActivityManager.RunningAppProcessInfo();
        process.processName = app().getPackageName();
        // Only the importance differs between the foreground and background cases.
        process.importance = foreground ? ActivityManager.RunningAppProcessInfo.IMPORTANCE_FOREGROUND
                : ActivityManager.RunningAppProcessInfo.IMPORTANCE_CACHED;
        // The shadow's process list is replaced by this one entry for the app.
        shadowOf((ActivityManager) app().getSystemService(Context.ACTIVITY_SERVICE)).setProcesses(Collections.singletonList(process));
    }

    private static RemoteMessage push(String image, boolean withTimestamp) throws Exception {
        // The title carries HTML bold tags, which the posted notification shows stripped.
        JSONObject data = new JSONObject().put("title", "New <b>video</b>").put("message", "Golu ideas")
                .put("playStoreURL", "").put("htmlBrowserURL", "https://videoapp.example/golu")
                .put("is_background", false).put("image", image).put("payload", new JSONObject());
        // Without the timestamp the push is neither shown nor broadcast, as the last push test
        // checks.
        if (withTimestamp) {
            data.put("timestamp", "2026-12-10 09:30:00");
        }
        // The whole payload travels as one JSON string under the data key.
        return new RemoteMessage("sender", Collections.singletonMap("data", data.toString()), null);
    }

    private List<Notification> notifications() {
        return shadowOf((NotificationManager) app().getSystemService(Context.NOTIFICATION_SERVICE)).getAllNotifications();
    }

    private void listenFor(String action) {
        // Every intent with the given action is collected into broadcasts.
        LocalBroadcastManager.getInstance(app()).registerReceiver(new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                broadcasts.add(intent);
            }
        }, new IntentFilter(action));
    }

    @Test
    public void startStoresANewerRemoteConfigAndSkipsOneNotNewer() {
        try {
            // Version 5 is placed as the current config before the first start.
            FirebaseFirestore.e().a("config").put("current", config(5));
            start();
            // The stored version becomes 5, and the config values are copied into preferences.
            assertEquals(5, AppUtils.getIntPreference(app(), "latestConfigVersion", 0));
            assertEquals("fdTamil0002", AppUtils.getStringPreference(app(), "removedVideos", ""));
            assertEquals(3, AppUtils.getIntPreference(app(), "fullScreenAdInterval", 0));
            assertEquals(1, AppUtils.getIntPreference(app(), "isStarsConceptEnabled", 0));
            assertEquals("https://videoapp.example/contest2/", AppUtils.getStringPreference(app(), "contestPageURL", ""));
            assertEquals("true", AppUtils.getStringPreference(app(), "enableListViewAd", ""));
            assertEquals(80, AppUtils.getIntPreference(app(), "defaultAdRCPDay", 0));
            assertEquals("device7", AppUtils.getStringPreference(app(), "blockedUDIDs", ""));

            AppUtils.setStringPreference(app(), "removedVideos", "");
            // The stored version is already 5, so this start copies nothing and the cleared
            // removedVideos stays empty.
            start();
            assertEquals("", AppUtils.getStringPreference(app(), "removedVideos", ""));
        } finally {
            // Put back with version 0 so later tests do not start with config 5 in place.
            FirebaseFirestore.e().a("config").put("current", config(0));
        }
    }

    @Test
    public void startSignsInAnonymously() {
        // Cleared first, so a non-null user afterwards proves that start signed in.
        MainActivity.currentUser = null;
        start();
        assertNotNull(MainActivity.currentUser);
        assertEquals(FirebaseAuth.getInstance().b(), MainActivity.currentUser);
    }

    @Test
    public void pushInTheBackgroundPostsANotificationWithItsPicture() throws Exception {
        // Port 0 lets the system pick a free port; the server answers with an 8 by 8 PNG as the
        // push image.
        HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/golu.png", exchange -> {
            ByteArrayOutputStream png = new ByteArrayOutputStream();
            Bitmap.createBitmap(8, 8, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, png);
            exchange.sendResponseHeaders(200, png.size());
            try (OutputStream body = exchange.getResponseBody()) {
                body.write(png.toByteArray());
            }
        });
        server.start();
        try {
            appInForeground(false);
            MyFirebaseMessagingService service = Robolectric.setupService(MyFirebaseMessagingService.class);
            // The image address uses the local server's actual port.
            service.onMessageReceived(push("http://127.0.0.1:" + server.getAddress().getPort() + "/golu.png", true));
        } finally {
            // Stopped in finally so the port is released even if handling throws.
            server.stop(0);
        }
        Notification notification = notifications().get(0);
        assertEquals("New video", notification.extras.getString(Notification.EXTRA_TITLE));
        assertEquals("Golu ideas", notification.extras.getCharSequence(Notification.EXTRA_TEXT).toString());
        // A picture in the extras shows that the image was fetched and attached.
        assertNotNull(notification.extras.get(Notification.EXTRA_PICTURE));
        Intent opened = shadowOf(notification.contentIntent).getSavedIntent();
        assertEquals("https://videoapp.example/golu", opened.getStringExtra("htmlBrowserURL"));
        // The empty playStoreURL of the push is not passed on to the intent.
        assertNull(opened.getStringExtra("playStoreURL"));
    }

    @Test
    public void pushInTheForegroundIsBroadcast() throws Exception {
        appInForeground(true);
        listenFor("pushNotification");
        Robolectric.setupService(MyFirebaseMessagingService.class).onMessageReceived(push("", true));
        idle();
        assertEquals("Golu ideas", broadcasts.get(0).getStringExtra("message"));
        // In the foreground the message is broadcast instead of posted.
        assertTrue(notifications().isEmpty());
    }

    @Test
    public void pushLackingAFieldIsLoggedNotShown() throws Exception {
        appInForeground(false);
        listenFor("pushNotification");
        Robolectric.setupService(MyFirebaseMessagingService.class).onMessageReceived(push("", false));
        idle();
        assertTrue(notifications().isEmpty());
        assertTrue(broadcasts.isEmpty());
    }

    @Test
    public void newTokenIsSavedAndSubscribesTheTopics() {
        start();
        // Cleared so that only subscriptions made for the new token are checked.
        FirebaseMessaging.getInstance().subscribedTopics.clear();
        Robolectric.setupService(MyFirebaseMessagingService.class).b("token-1");
        idle();
        assertEquals("token-1", app().getSharedPreferences("ah_firebase", 0).getString("regId", null));
        assertTrue(FirebaseMessaging.getInstance().subscribedTopics.containsAll(java.util.Arrays.asList("global", "tamil", "app300")));
        // Besides the fixed topics, one topic is tamil followed by digits.
        assertTrue(FirebaseMessaging.getInstance().subscribedTopics.stream().anyMatch(t -> t.matches("tamil\\d+")));
    }

    @Test
    public void notificationAddressIsOpened() {
        Intent intent = new Intent(app(), MainActivity.class).putExtra("playStoreURL", "https://play.google.com/store/apps/details?id=x");
        // The extra makes start launch a view intent for that address.
        start(intent);
        Intent opened = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, opened.getAction());
        assertEquals("https://play.google.com/store/apps/details?id=x", opened.getDataString());
    }
}
