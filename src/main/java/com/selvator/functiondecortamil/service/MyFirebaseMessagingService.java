/*
 * Handles incoming Firebase Cloud Messaging messages and the token passed to b. In
 * onMessageReceived, the text from l().a() goes to broadcastNotificationMessage, and the text of
 * j() is parsed as JSON and handed to handlePushData. Both paths broadcast the message locally and
 * play a sound when the app is not in the background. When it is in the background, handlePushData
 * instead posts a tray notification through NotificationHelper that opens MainActivity. b stores
 * the token in shared preferences, passes three topic names to FirebaseMessaging and broadcasts
 * the token locally.
 */
package com.selvator.functiondecortamil.service;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.text.TextUtils;
import android.util.Log;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.google.firebase.messaging.FirebaseMessaging;
import com.google.firebase.messaging.FirebaseMessagingService;
import com.google.firebase.messaging.RemoteMessage;
import com.selvator.functiondecortamil.MainActivity;
import com.selvator.functiondecortamil.utils.NotificationHelper;
import com.selvator.functiondecortamil.utils.AppUtils;

import java.util.Random;

import org.json.JSONException;
import org.json.JSONObject;

public class MyFirebaseMessagingService extends FirebaseMessagingService {

    private NotificationHelper notificationHelper;

    /**
     * Each call creates a new helper and stores it in the field. NEW_TASK together with CLEAR_TASK
     * makes a tap start MainActivity in a fresh task, replacing any existing one.
     */
    private void sendNotification(Context context, String title, String message, String timestamp, Intent intent) {
        notificationHelper = new NotificationHelper(context);
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        notificationHelper.showNotification(title, message, timestamp, intent);
    }

    private void sendNotificationWithImage(Context context, String title, String message, String timestamp, Intent intent, String imageUrl) {
        notificationHelper = new NotificationHelper(context);
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        notificationHelper.showNotificationWithImage(title, message, timestamp, intent, imageUrl);
    }

    /**
     * It is invoked, when the broadcast is received FCM push notification
     * Parse JSON and send individual params to the Notification helper
     */
    private void handlePushData(JSONObject json) {
        // Expects a "data" object holding title, message, playStoreURL, htmlBrowserURL,
        // is_background, image, timestamp and payload. If any of these is missing, the
        // JSONException is logged and nothing is shown. is_background and payload are only logged.
        Log.d("TAVREL", "push json: " + json.toString());
        try {
            JSONObject data = json.getJSONObject("data");
            // The title, the message and both URLs are run through parseHtml to get plain text,
            // while image and timestamp are used as received.
            String title = AppUtils.parseHtml(data.getString("title")).toString();
            String message = AppUtils.parseHtml(data.getString("message")).toString();
            String playStoreUrl = AppUtils.parseHtml(data.getString("playStoreURL")).toString();
            String htmlBrowserUrl = AppUtils.parseHtml(data.getString("htmlBrowserURL")).toString();
            boolean isBackground = data.getBoolean("is_background");
            String imageUrl = data.getString("image");
            String timestamp = data.getString("timestamp");
            JSONObject payload = data.getJSONObject("payload");

            Log.d("TAVREL", "title: " + title);
            Log.d("TAVREL", "message: " + message);
            Log.d("TAVREL", "isBackground: " + isBackground);
            Log.d("TAVREL", "payload: " + payload.toString());
            Log.d("TAVREL", "imageUrl: " + imageUrl);
            Log.d("TAVREL", "timestamp: " + timestamp);
            if (!NotificationHelper.isAppInBackground(getApplicationContext())) {
                // app is in foreground, broadcast the push message
                Intent pushNotification = new Intent("pushNotification");
                pushNotification.putExtra("message", message);
                LocalBroadcastManager.getInstance(this).sendBroadcast(pushNotification);
                // play notification sound
                new NotificationHelper(getApplicationContext());
                NotificationHelper.playNotificationSound(getApplicationContext());
            } else {
                // app is in background, show the notification in notification tray
                Intent resultIntent = new Intent(getApplicationContext(), MainActivity.class);
                resultIntent.putExtra("message", message);
                resultIntent.putExtra("isNotification", "yes");
                // Each URL extra is added only when it is non-empty and is not the literal text
                // "null", which is what a JSON null becomes when read as a string.
                if (playStoreUrl != null && !playStoreUrl.equals("") && !playStoreUrl.equals("null")) {
                    resultIntent.putExtra("playStoreURL", playStoreUrl);
                }
                if (htmlBrowserUrl != null && !htmlBrowserUrl.equals("") && !htmlBrowserUrl.equals("null")) {
                    resultIntent.putExtra("htmlBrowserURL", htmlBrowserUrl);
                }
                // TextUtils.isEmpty is true for both null and "", and either case chooses the
                // plain notification.
                if (TextUtils.isEmpty(imageUrl)) {
                    sendNotification(getApplicationContext(), title, message, timestamp, resultIntent);
                } else {
                    // image is present, show notification with image
                    sendNotificationWithImage(getApplicationContext(), title, message, timestamp, resultIntent, imageUrl);
                }
            }
        } catch (JSONException e) {
            Log.d("TAVREL", "Json Exception: " + e.getMessage());
        } catch (Exception e) {
            Log.d("TAVREL", "Exception: " + e.getMessage());
        }
    }

    /**
     * When the app is in the background this method does nothing.
     */
    private void broadcastNotificationMessage(String message) {
        // If app is in background, the notification with title and message is shown. Do not do anything.
        // If app is in foreground, broadcast the push message
        if (!NotificationHelper.isAppInBackground(getApplicationContext())) {
            Intent pushNotification = new Intent("pushNotification");
            pushNotification.putExtra("message", message);
            LocalBroadcastManager.getInstance(this).sendBroadcast(pushNotification);
            // play notification sound
            new NotificationHelper(getApplicationContext());
            NotificationHelper.playNotificationSound(getApplicationContext());
        }
    }

    @Override
    public void onMessageReceived(RemoteMessage remoteMessage) {
        Log.d("TAVREL", "From: " + remoteMessage.k());

        if (remoteMessage == null)
            return;

        // Check if message contains a notification payload.
        if (remoteMessage.l() != null) {
            Log.d("TAVREL", "Notification Body: " + remoteMessage.l().a());
            broadcastNotificationMessage(remoteMessage.l().a());
        }

        // Check if message contains a data playload.
        if (remoteMessage.j().size() > 0) {
            Log.d("TAVREL", "Data Payload: " + remoteMessage.j().toString());

            try {
                // If j() does not parse as JSON, the failure is logged and the data part of the
                // message is dropped.
                JSONObject json = new JSONObject(remoteMessage.j().toString());
                handlePushData(json);
            } catch (Exception e) {
                Log.d("TAVREL", "Exception: " + e.getMessage());
            }

        }
    }

    @Override
    public void b(String token) {
        super.b(token);

        Log.e("NEW_TOKEN", token);

        saveRegistrationId(token);

        sendRegistrationToServer(token);

        // subscribe to the global topic for all
        FirebaseMessaging.getInstance().a("global");
        FirebaseMessaging.getInstance().a("tamil");

        // pick one of ten topics at random
        Random r = new Random();
        // nextInt(10) + 1 gives a value from 1 to 10, and every value matches exactly one branch
        // below. For example, 7 gives "tamil7".
        int randomInt1 = r.nextInt(10) + 1;
        String topic = "tamil1";
        if(randomInt1 == 1) { topic = "tamil1"; }
        if(randomInt1 == 2) { topic = "tamil2"; }
        if(randomInt1 == 3) { topic = "tamil3"; }
        if(randomInt1 == 4) { topic = "tamil4"; }
        if(randomInt1 == 5) { topic = "tamil5"; }
        if(randomInt1 == 6) { topic = "tamil6"; }
        if(randomInt1 == 7) { topic = "tamil7"; }
        if(randomInt1 == 8) { topic = "tamil8"; }
        if(randomInt1 == 9) { topic = "tamil9"; }
        if(randomInt1 == 10) { topic = "tamil10"; }
        Log.d("TAVREL", "onTokenRefresh: " + topic);
        FirebaseMessaging.getInstance().a(topic);


        // Lets in-app listeners registered for "registrationComplete" receive the new token.
        Intent registrationComplete = new Intent("registrationComplete");
        registrationComplete.putExtra("token", token);
        LocalBroadcastManager.getInstance(this).sendBroadcast(registrationComplete);
    }

    /**
     * Only logs the token twice and sends nothing anywhere.
     */
    private void sendRegistrationToServer(final String token) {
        Log.d("TAVREL", "sendRegistrationToServer: " + token);
        Log.d("TAVREL", "Firebase reg id: " + token);
    }

    // saving the fcm registration id in shared preferences
    private void saveRegistrationId(String token) {
        // saving reg id to shared preferences
        SharedPreferences pref = getApplicationContext().getSharedPreferences("ah_firebase", Context.MODE_PRIVATE);
        // The token is kept under "regId" in the "ah_firebase" preferences, and commit writes it
        // synchronously before returning.
        SharedPreferences.Editor editor = pref.edit();
        editor.putString("regId", token);
        editor.commit();
    }
}
