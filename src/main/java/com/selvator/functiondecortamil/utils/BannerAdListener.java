package com.selvator.functiondecortamil.utils;

import android.util.Log;

import com.google.android.gms.ads.AdListener;

final class BannerAdListener extends AdListener {
    @Override
    public void onAdFailedToLoad(int i) {
        Log.d("AppLog", "onAdFailedToLoad Banner: " + i);
    }

    @Override
    public void d() {
        Log.d("AppLog", "onAdLoaded Banner");
    }
}
