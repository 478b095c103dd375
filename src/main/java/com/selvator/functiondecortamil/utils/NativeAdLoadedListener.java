/*
 * Takes each newly loaded native ad, stores it in the static HomeFragment.nativeAd, and shows it
 * in the home placeholder frame of the activity passed as context.
 */
package com.selvator.functiondecortamil.utils;

import android.app.Activity;
import android.content.Context;
import android.view.LayoutInflater;
import android.widget.FrameLayout;

import com.google.android.gms.ads.formats.UnifiedNativeAd;
import com.google.android.gms.ads.formats.UnifiedNativeAdView;
import com.selvator.functiondecortamil.HomeFragment;
import com.selvator.functiondecortamil.R;

final class NativeAdLoadedListener implements UnifiedNativeAd.OnUnifiedNativeAdLoadedListener {
    final Context context;

    NativeAdLoadedListener(Context context) {
        this.context = context;
    }

    @Override
    public void onUnifiedNativeAdLoaded(UnifiedNativeAd unifiedNativeAd) {
        // The previous ad is handed to a() before its reference is overwritten.
        if( HomeFragment.nativeAd != null )
            HomeFragment.nativeAd.a();

        HomeFragment.nativeAd = unifiedNativeAd;

        // The cast requires an Activity context; if the placeholder is missing, the ad view is
        // still built but never attached.
        FrameLayout frameLayout = ((Activity)context).findViewById(R.id.nativeAdPlaceholderHome1);
        UnifiedNativeAdView adView =
                (UnifiedNativeAdView) LayoutInflater.from(context).inflate(R.layout.ad_unified, null);
        AdManager.populateNativeAdView(unifiedNativeAd, adView);
        if( frameLayout != null ) {
            frameLayout.removeAllViews();
            frameLayout.addView(adView);
        }
    }
}
