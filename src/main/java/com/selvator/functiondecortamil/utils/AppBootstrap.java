package com.selvator.functiondecortamil.utils;

import android.app.Activity;
import android.content.Context;
import android.util.Log;

import com.google.firebase.auth.FirebaseAuth;
import com.google.firebase.firestore.FirebaseFirestore;

public class AppBootstrap {
    public static void fetchRemoteConfig(Context context) {

        try {
            FirebaseFirestore db = FirebaseFirestore.e();
            Log.d("AppLog", "Start getting documents");
            int latestConfigVersion = AppUtils.getIntPreference(context, "latestConfigVersion", 0);
            db.a("config").a("configVersion", latestConfigVersion).a().addOnCompleteListener(new ConfigLoadListener(context));
        }
        catch (Exception e) {
            Log.d("AppLog", "Error getting documents");
            e.printStackTrace();
        }
    }

    public static void signInAnonymously(FirebaseAuth auth, Activity activity) {

        auth.c().addOnCompleteListener(activity, new AnonymousSignInListener(auth));

    }

}
