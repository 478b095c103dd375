// Stand-in for the Mobile Ads SDK's UnifiedNativeAd: an ad's assets as the constructor gets them (from a test;
// no ad server sends one). e() headline, c() body, d() call to action, f() icon, h() price, j() store,
// i() star rating, b() advertiser, k() video controller, a() destroy.
package com.google.android.gms.ads.formats;

import com.google.android.gms.ads.VideoController;

public class UnifiedNativeAd extends NativeAd {
    private final String headline, body, callToAction, price, store, advertiser;
    private final NativeAd.Image icon;
    private final Double starRating;
    private final VideoController videoController = new VideoController();
    private boolean destroyed;

    public UnifiedNativeAd(String headline, String body, String callToAction, NativeAd.Image icon,
                           String price, String store, Double starRating, String advertiser) {
        this.headline = headline;
        this.body = body;
        this.callToAction = callToAction;
        this.icon = icon;
        this.price = price;
        this.store = store;
        this.starRating = starRating;
        this.advertiser = advertiser;
    }

    public String e() {
        return headline;
    }

    public String c() {
        return body;
    }

    public String d() {
        return callToAction;
    }

    public NativeAd.Image f() {
        return icon;
    }

    public String h() {
        return price;
    }

    public String j() {
        return store;
    }

    public Double i() {
        return starRating;
    }

    public String b() {
        return advertiser;
    }

    public VideoController k() {
        return videoController;
    }

    public void a() {
        destroyed = true;
    }

    public interface OnUnifiedNativeAdLoadedListener {
        void onUnifiedNativeAdLoaded(UnifiedNativeAd ad);
    }
}
