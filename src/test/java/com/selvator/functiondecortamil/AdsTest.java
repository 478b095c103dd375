/*
 * Drives the app through the test base to check its ads: the banner leaving and returning across
 * tabs, the interstitial shown before the details, the native ad in its home placeholder and in
 * the video list, and the per-minute, per-day and blocked-device gates on ad requests.
 */
package com.selvator.functiondecortamil;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import com.google.android.gms.ads.AdLoader;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.formats.UnifiedNativeAd;
import com.selvator.functiondecortamil.utils.AdManager;
import com.selvator.functiondecortamil.utils.AppUtils;

import org.junit.Test;
import org.robolectric.shadows.ShadowPausedAsyncTask;

public class AdsTest extends AppTestBase {
    @Test
    public void bannerLeavesOnTabFourAndComesBackOnAnother() {
        start();
        LinearLayout adMobView = activity.findViewById(R.id.adMobView);
        assertTrue(adMobView.getChildAt(0) instanceof AdView);
        selectTab(4);
        // Tab 4 takes the banner out of its container and clears the static reference.
        assertEquals(0, adMobView.getChildCount());
        assertNull(HomeFragment.bannerAd);
        selectTab(1);
        assertTrue(adMobView.getChildAt(0) instanceof AdView);
    }

    @Test
    public void interstitialShowsOnARollOfOneAndClosingItRunsTheAction() {
        // Interval 1, so the interstitial is due on the next details open once one has loaded.
        AppUtils.setIntPreference(app(), "fullScreenAdInterval", 1);
        start();
        openDetails(0);
        // Nothing has been delivered yet, so the first open goes straight to the details.
        assertTrue("no ad loaded: the details open at once", HomeFragment.detailsVisible);
        click(R.id.detailsBackButton);

        HomeFragment.interstitialAd.deliverAd();
        openDetails(1);
        assertFalse("the ad shows instead", HomeFragment.detailsVisible);
        assertFalse(HomeFragment.interstitialAd.b());
        // Closing the ad and then draining the main looper runs the held action, which opens the
        // details of video 1.
        HomeFragment.interstitialAd.close();
        idle();
        assertTrue(HomeFragment.detailsVisible);
        assertEquals("Reception stage backdrop with lights", text(activity.getWindow().getDecorView(), R.id.detailsTitle));
    }

    @Test
    public void nativeAdFillsItsPlaceholderAndTheVideoList() {
        AppUtils.setStringPreference(app(), "enableListViewAd", "1");
        // With offset 2, the list gets an ad after every two videos, at indices 2 and 5.
        AppUtils.setIntPreference(app(), "nativeAdListOffset", 2);
        start();
        AdLoader.lastRequested.deliverAd(new UnifiedNativeAd("Party hall", "Book now", "Call", null, null, "Play", 4.5, "Hall Co"));
        FrameLayout placeholder = activity.findViewById(R.id.nativeAdPlaceholderHome1);
        assertEquals("Party hall", text(placeholder, R.id.ad_headline));
        assertEquals("Hall Co", text(placeholder, R.id.ad_advertiser));

        ((VideosFragment) page(0)).loadVideos();
        // Ad rows report view type 1.
        assertEquals(1, list(0).getAdapter().getItemViewType(2));
        assertEquals(1, list(0).getAdapter().getItemViewType(5));
        assertEquals("Book now", text(row(list(0), 2).itemView, R.id.ad_body));
    }

    @Test(timeout = 20000)
    public void adRequestsStopAtTheMinuteAndDayLimitsAndForBlockedDevices() {
        Context context = app();
        AppUtils.setIntPreference(context, "defaultAdRCPMin", 2);
        // Tasks handed to AsyncTask are dropped, so the device-id log call never runs.
        ShadowPausedAsyncTask.overrideExecutor(task -> { });
        assertTrue("the device-id log call is not waited for", AdManager.shouldRequestAd(context));
        AppUtils.setIntPreference(context, "logAdReqUDIDToServer", 0);
        assertTrue(AdManager.shouldRequestAd(context));
        assertFalse(AdManager.shouldRequestAd(context));
        // The two allowed requests are counted under the day key; the refused third is not
        // counted.
        assertEquals(2, AppUtils.getIntPreference(context, "adRC" + AdManager.getDayKey(), 0));

        AppUtils.setIntPreference(context, "defaultAdRCPMin", 6);
        // Raising the minute limit to 6 lets one more request through and makes the day count 3,
        // so a day limit of 3 then refuses the next.
        assertTrue(AdManager.shouldRequestAd(context));
        AppUtils.setIntPreference(context, "defaultAdRCPDay", 3);
        assertFalse(AdManager.shouldRequestAd(context));

        AppUtils.setIntPreference(context, "defaultAdRCPDay", 100);
        AppUtils.setStringPreference(context, "blockedUDIDs", "device1,device42");
        // device42 is the id set in the test base, so this list blocks the test device.
        assertFalse(AdManager.shouldRequestAd(context));
        AppUtils.setStringPreference(context, "blockedUDIDs", "device1");
        assertTrue(AdManager.shouldRequestAd(context));
    }
}
