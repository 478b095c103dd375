// Stand-in for the Mobile Ads SDK's InterstitialAd: no ad server answers loadAd, so it is never loaded
// unless a test calls deliverAd(); c() shows a loaded ad and close() ends it as the user would.
package com.google.android.gms.ads;

import android.content.Context;

public final class InterstitialAd {
    private String adUnitId;
    private AdListener adListener = new AdListener();
    private boolean loaded;

    public InterstitialAd(Context context) {
    }

    public void a(String adUnitId) {
        this.adUnitId = adUnitId;
    }

    public void a(AdListener adListener) {
        this.adListener = adListener;
    }

    public void loadAd(AdRequest request) {
    }

    public boolean b() {
        return loaded;
    }

    public void c() {
        if (loaded) {
            loaded = false;
            adListener.e();
        }
    }

    public void deliverAd() {
        loaded = true;
        adListener.d();
    }

    public void close() {
        adListener.a();
    }
}
