/*
 * Robolectric tests of the More and Our Free Apps tabs: each test starts the app and selects a tab
 * by index. It then checks either the intents the shadow activity recorded or the URL that tab's
 * shadow WebView last loaded.
 */
package com.selvator.functiondecortamil;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.webkit.WebView;

import org.junit.Test;

public class MoreTest extends AppTestBase {
    @Test
    public void moreTabOpensTheStorePageAndThePrivacyPolicy() {
        start();
        selectTab(4);
        click(R.id.openPlayStore);
        Intent store = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, store.getAction());
        assertEquals("https://play.google.com/store/apps/details?id=com.selvator.functiondecortamil", store.getDataString());
        click(R.id.openPrivacyPolicy);
        // The privacy address is not a fixed link: it is the string resource with the package name
        // appended.
        assertEquals(app().getString(R.string.privacy_policy_url) + "com.selvator.functiondecortamil",
                shadowOf(activity).getNextStartedActivity().getDataString());
    }

    @Test
    public void ourFreeAppsTabLoadsItsPage() {
        start();
        selectTab(3);
        assertEquals(app().getString(R.string.our_apps_url), shadowOf((WebView) page(3).getView()).getLastLoadedUrl());
    }
}
