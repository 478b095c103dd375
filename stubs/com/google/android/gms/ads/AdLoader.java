// Stand-in for the Mobile Ads SDK's AdLoader and its Builder: no ad server answers loadAd, so a native ad
// arrives only when a test hands one to deliverAd() of the loader that last asked for one.
package com.google.android.gms.ads;

import android.content.Context;

import com.google.android.gms.ads.formats.NativeAdOptions;
import com.google.android.gms.ads.formats.UnifiedNativeAd;

public final class AdLoader {
    public static AdLoader lastRequested;

    private final UnifiedNativeAd.OnUnifiedNativeAdLoadedListener loadedListener;

    private AdLoader(UnifiedNativeAd.OnUnifiedNativeAdLoadedListener loadedListener) {
        this.loadedListener = loadedListener;
    }

    public void loadAd(AdRequest request) {
        lastRequested = this;
    }

    public void deliverAd(UnifiedNativeAd ad) {
        loadedListener.onUnifiedNativeAdLoaded(ad);
    }

    public static final class Builder {
        private UnifiedNativeAd.OnUnifiedNativeAdLoadedListener loadedListener;
        private NativeAdOptions options;
        private AdListener adListener;

        public Builder(Context context, String adUnitId) {
        }

        public Builder forUnifiedNativeAd(UnifiedNativeAd.OnUnifiedNativeAdLoadedListener listener) {
            this.loadedListener = listener;
            return this;
        }

        public Builder withNativeAdOptions(NativeAdOptions options) {
            this.options = options;
            return this;
        }

        public Builder withAdListener(AdListener listener) {
            this.adListener = listener;
            return this;
        }

        public AdLoader a() {
            return new AdLoader(loadedListener);
        }
    }
}
