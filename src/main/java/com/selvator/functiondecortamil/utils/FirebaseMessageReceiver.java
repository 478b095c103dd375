/*
 * Handles two broadcast actions: on registrationComplete it calls a on FirebaseMessaging with two
 * names and logs the regId stored in the ah_firebase preferences, and on pushNotification it logs
 * the message extra.
 */
package com.selvator.functiondecortamil.utils;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.util.Log;

import com.google.firebase.messaging.FirebaseMessaging;

final class FirebaseMessageReceiver extends BroadcastReceiver {
    final Activity activity;

    FirebaseMessageReceiver(Activity activity) {
        this.activity = activity;
    }
    @Override
    public void onReceive(Context context, Intent intent) {

        // checking for type intent filter
        if (intent.getAction().equals("registrationComplete")) {
            // FCM successfully registered
            // now subscribe to topics
            FirebaseMessaging.getInstance().a("global");
            FirebaseMessaging.getInstance().a("app300");
            // getString returns null until a regId has been stored, so the log then shows null.
            Log.e("AppLog", "Firebase reg id: " +
                    activity.getApplicationContext().getSharedPreferences("ah_firebase", Context.MODE_PRIVATE).getString("regId", null));

        }
        else if (intent.getAction().equals("pushNotification")) {
            // new push notification is received
            String message = intent.getStringExtra("message");

            Log.d("AppLog", "Firebase message: " + message);
        }
    }
};
