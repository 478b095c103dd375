/*
 * Robolectric tests of the stars reward scheme. Coming back late enough after a video action adds
 * stars once per video and action, and the home star shows the count. The contest WebView gets the
 * count in an encrypted post and changes it through its JavaScript bridge. A WebView shadow
 * records each post so the tests can decrypt it.
 */
package com.selvator.functiondecortamil;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.webkit.WebView;
import android.widget.TextView;

import com.selvator.functiondecortamil.utils.AesCipher;
import com.selvator.functiondecortamil.utils.AppUtils;
import com.selvator.functiondecortamil.utils.StarsAnimator;

import java.net.URLDecoder;
import java.util.Date;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowWebView;

@Config(shadows = StarsTest.PostRecordingWebView.class)
public class StarsTest extends AppTestBase {
    /** Keeps what a WebView posts */
    @Implements(WebView.class)
    public static class PostRecordingWebView extends ShadowWebView {
        /**
         * These fields are static, so the last post stays readable after the WebView is gone, and
         * each new post overwrites both of them.
         */
        static String url;
        static String data;

        @Implementation
        protected void postUrl(String url, byte[] postData) {
            PostRecordingWebView.url = url;
            PostRecordingWebView.data = new String(postData);
        }
    }

    @Before
    public void starsOn() {
        // Runs before each test's start(), so the app sees the feature switched on from launch.
        AppUtils.setIntPreference(app(), "isStarsConceptEnabled", 1);
    }

    private int stars() {
        return AppUtils.getIntPreference(app(), "EarnedStars", 0);
    }

    /** Back in the app this many seconds after the last action */
    private void comeBackAfter(int seconds) {
        // Back-dates the last action so that resume sees the time as elapsed; for example, 8 gives
        // a time 8000 ms ago. The long literal keeps the product in long arithmetic.
        HomeFragment.rewardActionTime = new Date(System.currentTimeMillis() - seconds * 1000L);
        controller.pause().resume();
        idle();
    }

    private String[] posted() throws Exception {
        // Drops the "data=" prefix, URL-decodes, decrypts and splits on "||", which is escaped
        // because | is a regex operator; "id||7||pkg" gives three fields.
        return AesCipher.decrypt(URLDecoder.decode(PostRecordingWebView.data.substring("data=".length()), "UTF-8")).split("\\|\\|");
    }

    @Test
    public void playShareAndStatusRewardOnceAfterSevenSeconds() {
        start();
        openDetails(0);
        click(R.id.shareBtnLayout);
        // Share pays 25 after 8 s and the same share again pays nothing. Status back after 3 s
        // pays nothing but after 7 s pays 50 (75-25), and play after 9 s pays 10 (85-75).
        comeBackAfter(8);
        assertEquals(25, stars());
        assertEquals("25", ((TextView) activity.findViewById(R.id.homePageStarText)).getText().toString());

        click(R.id.shareBtnLayout);
        comeBackAfter(8);
        assertEquals("once for each video and action", 25, stars());
        click(R.id.statusBtnLayout);
        comeBackAfter(3);
        assertEquals("back too soon", 25, stars());
        click(R.id.statusBtnLayout);
        comeBackAfter(7);
        assertEquals(75, stars());
        click(R.id.detailsImage);
        comeBackAfter(9);
        assertEquals(85, stars());
    }

    @Test
    public void starShowsTheCountAndLeadsToTheStarsTab() {
        AppUtils.setIntPreference(app(), "EarnedStars", 40);
        start();
        assertEquals("40", text(activity.getWindow().getDecorView(), R.id.homePageStarText));
        assertEquals(View.VISIBLE, activity.findViewById(R.id.homePageStarImage).getVisibility());
        openDetails(3);
        // Tapping the star from an open details page closes the details and selects the Stars tab.
        click(R.id.homePageStarImage);
        assertFalse(HomeFragment.detailsVisible);
        assertEquals("Stars", tabs().getTabAt(tabs().getSelectedTabPosition()).getText().toString());
    }

    @Test
    public void contestTabPostsTheStarsAndAnswersItsPage() throws Exception {
        AppUtils.setIntPreference(app(), "EarnedStars", 7);
        start();
        // The contest page gets its data by POST, and the body fields are the stored 10-character
        // user ID, the star count and the package name.
        assertEquals(app().getString(R.string.contest_page_url), PostRecordingWebView.url);
        String[] data = posted();
        assertEquals(AppUtils.getStringPreference(app(), "contestUniqueUserID", ""), data[0]);
        assertEquals(10, data[0].length());
        assertEquals("7", data[1]);
        assertEquals(app().getPackageName(), data[2]);

        AppUtils.setIntPreference(app(), "EarnedStars", 30);
        selectTab(1);
        assertEquals("30", posted()[1]);

        WebView webView = activity.findViewById(R.id.starsWebView);
        assertEquals(webView, MainActivity.webView);
        StarsFragment.ContestJsInterface bridge = (StarsFragment.ContestJsInterface) shadowOf(webView).getJavascriptInterface("Android");
        // addStars takes an encrypted "date||count" payload and returns the stars it added. The
        // same payload again adds 0, so 30+15 gives 45.
        assertEquals(15, bridge.addStars(AesCipher.encrypt("20261210||15")));
        assertEquals(0, bridge.addStars(AesCipher.encrypt("20261210||15")));
        assertEquals(45, stars());
        bridge.resetStarsCount(5);
        bridge.userRegisteredSuccessfully("yes", "Priya", "98765");
        bridge.scoresStoredInDBDateFn("20261201");
        assertEquals(5, stars());
        assertEquals("Priya", AppUtils.getStringPreference(app(), "contestUserName", ""));
        assertEquals("20261201", AppUtils.getStringPreference(app(), "scoresStoredInDBDate", ""));

        // Links on the contest page's host load in the WebView, while other hosts open through a
        // started activity. A host that merely starts with that name is not loaded in the WebView.
        shadowOf(webView).getWebViewClient().shouldOverrideUrlLoading(webView, "https://videoapp.example/contest/rules");
        assertEquals("https://videoapp.example/contest/rules", shadowOf(webView).getLastLoadedUrl());
        shadowOf(webView).getWebViewClient().shouldOverrideUrlLoading(webView, "https://other.example/page");
        Intent opened = shadowOf(activity).getNextStartedActivity();
        assertEquals("https://other.example/page", opened.getDataString());
        shadowOf(webView).getWebViewClient().shouldOverrideUrlLoading(webView, "https://videoapp.example.other.example/page");
        assertEquals("a host that only holds the name", "https://videoapp.example/contest/rules", shadowOf(webView).getLastLoadedUrl());
    }

    @Test
    public void aesCipherRoundTrips() {
        String encrypted = AesCipher.encrypt("user||12||pkg");
        // The ciphertext differs from the text yet decrypts back to it, and two encryptions of the
        // same text differ.
        assertNotEquals("user||12||pkg", encrypted);
        assertEquals("user||12||pkg", AesCipher.decrypt(encrypted));
        assertNotEquals("a new IV each time", encrypted, AesCipher.encrypt("user||12||pkg"));
    }

    @Test
    public void starsComeOnceForAKeyAndAction() {
        // rewardStars returns true only the first time for a given key and action pair, so
        // 10+25+10 adds up to 45 while the repeated play adds nothing.
        assertTrue(StarsAnimator.rewardStars(app(), 10, "v1", "play"));
        assertFalse(StarsAnimator.rewardStars(app(), 10, "v1", "play"));
        assertTrue(StarsAnimator.rewardStars(app(), 25, "v1", "share"));
        assertTrue(StarsAnimator.rewardStars(app(), 10, "v2", "play"));
        assertEquals(45, stars());
    }
}
