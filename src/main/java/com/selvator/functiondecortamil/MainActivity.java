/*
 * Hosts the home screen and starts the app's background work. On first creation it adds a
 * HomeFragment to the main container. It then fetches remote config, signs in anonymously,
 * registers a message receiver, schedules notifications, and opens any link the launching intent
 * carries. Back presses close the details view first, then step back in the shared web view, and
 * only then leave the activity.
 */
package com.selvator.functiondecortamil;

import android.content.BroadcastReceiver;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.webkit.WebView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.google.firebase.auth.FirebaseAuth;
import com.google.firebase.auth.FirebaseUser;
import com.selvator.functiondecortamil.utils.AppBootstrap;
import com.selvator.functiondecortamil.utils.AppUtils;

public class MainActivity extends AppCompatActivity {
    /**
     * Read by onBackPressed, which steps back in it while it has history; null means there is no
     * page to step back in.
     */
    public static WebView webView;
    public static FirebaseUser currentUser;
    private BroadcastReceiver messageReceiver;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        // After a recreation the fragment manager restores its own HomeFragment, so adding one
        // here again would stack a second copy.
        if (savedInstanceState == null) {
            getSupportFragmentManager().beginTransaction().add(R.id.mainContainer, new HomeFragment()).commit();
        }

        AppBootstrap.fetchRemoteConfig(this);
        AppBootstrap.signInAnonymously(FirebaseAuth.getInstance(), this);
        // Kept so onDestroy can unregister this same receiver from LocalBroadcastManager.
        messageReceiver = AppBootstrap.registerMessageReceiver(this);
        AppUtils.scheduleNotifications(this, getSharedPreferences("myAppPreferencesFile", MODE_PRIVATE));

        // a push notification may carry an address to open
        String url = getIntent().getStringExtra("playStoreURL");
        // When both extras are present, playStoreURL wins; with neither, nothing is opened.
        if (url == null) {
            url = getIntent().getStringExtra("htmlBrowserURL");
        }
        if (url != null) {
            startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(url)));
        }
    }

    @Override
    public void onBackPressed() {
        if (HomeFragment.detailsVisible) {
            HomeFragment.hideDetails(this);
        } else if (webView != null && webView.canGoBack()) {
            webView.goBack();
        } else {
            super.onBackPressed();
        }
    }

    @Override
    protected void onDestroy() {
        LocalBroadcastManager.getInstance(this).unregisterReceiver(messageReceiver);
        super.onDestroy();
    }
}
