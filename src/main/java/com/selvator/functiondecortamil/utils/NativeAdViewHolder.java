/*
 * Holds one native ad row of the video list, handing its ad view to AdManager once, when the
 * holder is created.
 */
package com.selvator.functiondecortamil.utils;

import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.google.android.gms.ads.formats.UnifiedNativeAdView;

/**
 * View holder of a native ad in the video list (R.layout.ad_unified_list)
 */
public class NativeAdViewHolder extends RecyclerView.ViewHolder {
    private final UnifiedNativeAdView adView;

    public NativeAdViewHolder(View view) {
        super(view);
        // The row's root must be a ViewGroup whose first child is a UnifiedNativeAdView; any other
        // layout fails here with a ClassCastException.
        adView = (UnifiedNativeAdView) ((ViewGroup) view).getChildAt(0);
        AdManager.registerNativeAdViews(adView);
    }

    public UnifiedNativeAdView getAdView() {
        return adView;
    }
}
