/*
 * Static startup helpers that start a Firestore query on "config", start anonymous sign-in and
 * register a local broadcast receiver. Each passes its asynchronous result to a separate class:
 * ConfigLoadListener, AnonymousSignInListener or FirebaseMessageReceiver.
 */
package com.selvator.functiondecortamil.utils;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.IntentFilter;
import android.util.Log;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.google.firebase.auth.FirebaseAuth;
import com.google.firebase.firestore.FirebaseFirestore;

public class AppBootstrap {
    public static void fetchRemoteConfig(Context context) {

        try {
            FirebaseFirestore db = FirebaseFirestore.e();
            Log.d("AppLog", "Start getting documents");
            // Defaults to 0 when no version has been saved; the value goes into the query chain
            // with the "configVersion" field name.
            int latestConfigVersion = AppUtils.getIntPreference(context, "latestConfigVersion", 0);
            db.a("config").a("configVersion", latestConfigVersion).a().addOnCompleteListener(new ConfigLoadListener(context));
        }
        catch (Exception e) {
            Log.d("AppLog", "Error getting documents");
            e.printStackTrace();
        }
    }

    public static void signInAnonymously(FirebaseAuth auth, Activity activity) {

        // The activity-scoped listener follows the activity's lifecycle, per the Tasks API.
        auth.c().addOnCompleteListener(activity, new AnonymousSignInListener(auth));

    }

    /**
     * Registers the receiver of "registrationComplete" and "pushNotification"; the caller unregisters it
     */
    public static BroadcastReceiver registerMessageReceiver(Activity activity) {
        BroadcastReceiver receiver = new FirebaseMessageReceiver(activity);
        IntentFilter filter = new IntentFilter("registrationComplete");
        filter.addAction("pushNotification");
        LocalBroadcastManager.getInstance(activity).registerReceiver(receiver, filter);
        return receiver;
    }

}
