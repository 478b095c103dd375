/*
 * Copies remote configuration fields from each document of a Firestore query result into app
 * preferences when the query succeeds, and logs the error otherwise. The ad limits, logging flag
 * and blocklist it stores are the values AdManager.shouldRequestAd reads on each ad request.
 */
package com.selvator.functiondecortamil.utils;

import android.content.Context;
import android.util.Log;

import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;
import com.google.firebase.firestore.QueryDocumentSnapshot;
import com.google.firebase.firestore.QuerySnapshot;

final class ConfigLoadListener implements OnCompleteListener<QuerySnapshot> {
    final Context context;

    ConfigLoadListener(Context context) {
        this.context = context;
    }

    @Override
    public void onComplete(Task<QuerySnapshot> task) {
        if (task.isSuccessful()) {
            // Every document writes the same keys, so with several documents the last one
            // processed wins.
            for (QueryDocumentSnapshot document : task.getResult()) {
                Log.d("AppLog", "New Config Loaded: " + document.b() + " => " + document.a() + " " + Integer.parseInt(document.a("configVersion").toString()));
                // All writes share one try, so a missing or non-numeric field skips the remaining
                // writes for that document, while values already written stay.
                try {
                    AppUtils.setStringPreference(context, "removedVideos", document.a("removedVideos").toString());
                    AppUtils.setIntPreference(context, "fullScreenAdInterval", Integer.parseInt(document.a("fullScreenAdInterval").toString()));
                    AppUtils.setIntPreference(context, "nativeAdListOffset", Integer.parseInt(document.a("nativeAdListOffset").toString()));
                    AppUtils.setIntPreference(context, "isStarsConceptEnabled", Integer.parseInt(document.a("isStarsConceptEnabled").toString()));
                    AppUtils.setStringPreference(context, "contestPageURL", document.a("contestPageURL").toString());
                    // The value read from enableListViewAdNew is stored under the key
                    // enableListViewAd.
                    AppUtils.setStringPreference(context, "enableListViewAd", document.a("enableListViewAdNew").toString());

                    // Request profile configuration
                    AppUtils.setIntPreference(context, "defaultAdRCPMin", Integer.parseInt(document.a("defaultAdRCPMin").toString()));
                    AppUtils.setIntPreference(context, "defaultAdRCPDay", Integer.parseInt(document.a("defaultAdRCPDay").toString()));
                    AppUtils.setIntPreference(context, "logAdReqUDIDToServer", Integer.parseInt(document.a("logAdReqUDIDToServer").toString()));
                    AppUtils.setStringPreference(context, "blockedUDIDs", document.a("blockedUDIDs").toString());
                    // Written last, so latestConfigVersion changes only when every field before it
                    // was stored.
                    AppUtils.setIntPreference(context, "latestConfigVersion", Integer.parseInt(document.a("configVersion").toString()));
                }
                catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }
        else Log.d("AppLog", "Error getting documents: ", task.getException());
    }
}
