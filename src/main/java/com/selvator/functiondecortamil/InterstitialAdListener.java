package com.selvator.functiondecortamil;

import android.util.Log;

import com.selvator.functiondecortamil.utils.AdManager;

class InterstitialAdListener extends com.google.android.gms.ads.b_2 {
    final HomeFragment fragment;

    InterstitialAdListener(HomeFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void a() {
        com.google.android.gms.ads.d_2.a_2 adRequestBuilder = new com.google.android.gms.ads.d_2.a_2();
        adRequestBuilder.b("B3EEABB8EE11C2BE770B684D95219ECB");
        adRequestBuilder.b("38A07C92DFCF471FE989709716DF6032");
        com.google.android.gms.ads.d_2 adRequest = adRequestBuilder.a();

        if (AdManager.shouldRequestAd(fragment.k())) {
            HomeFragment.interstitialAd.a(adRequest);
        }
        HomeFragment.startDetailsActivity(HomeFragment.detailsAdCode);
    }

    @Override
    public void a(int errorCode) {
        Log.d("APPLOG", "onAdFailedToLoad Full Screen: " + errorCode);
    }

    @Override
    public void c() {
        Log.d("APPLOG", "onAdLeftApplication");
        HomeFragment.startDetailsActivity(HomeFragment.detailsAdCode);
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
