/*
 * Handles interstitial ad callbacks for HomeFragment: a() builds a new request, reloads the shared
 * static interstitial when AdManager allows it, and then runs the pending action keyed by
 * detailsAdCode, while c() runs that same action and the other callbacks only log.
 */
package com.selvator.functiondecortamil;

import android.util.Log;

import com.selvator.functiondecortamil.utils.AdManager;

class InterstitialAdListener extends com.google.android.gms.ads.AdListener {
    final HomeFragment fragment;

    InterstitialAdListener(HomeFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void a() {
        com.google.android.gms.ads.AdRequest.Builder adRequestBuilder = new com.google.android.gms.ads.AdRequest.Builder();
        adRequestBuilder.b("B3EEABB8EE11C2BE770B684D95219ECB");
        adRequestBuilder.b("38A07C92DFCF471FE989709716DF6032");
        com.google.android.gms.ads.AdRequest adRequest = adRequestBuilder.a();

        // The pending action below runs whether or not this check allows the reload, and the
        // reload starts before that action runs.
        if (AdManager.shouldRequestAd(fragment.getContext())) {
            HomeFragment.interstitialAd.loadAd(adRequest);
        }
        HomeFragment.runPendingAction(HomeFragment.detailsAdCode);
    }

    @Override
    public void onAdFailedToLoad(int errorCode) {
        // A failed load is only logged with its error code, and this callback runs no pending
        // action.
        Log.d("APPLOG", "onAdFailedToLoad Full Screen: " + errorCode);
    }

    @Override
    public void c() {
        Log.d("APPLOG", "onAdLeftApplication");
        HomeFragment.runPendingAction(HomeFragment.detailsAdCode);
    }

    @Override
    public void d() {
        Log.d("APPLOG", "onAdLoaded");
    }

    @Override
    public void e() {
        Log.d("APPLOG", "onAdOpened");
    }
}
