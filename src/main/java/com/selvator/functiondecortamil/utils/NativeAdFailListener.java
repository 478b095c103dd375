package com.selvator.functiondecortamil.utils;

import android.util.Log;

import com.google.android.gms.ads.AdListener;

final class NativeAdFailListener extends AdListener {
    @Override
    public void onAdFailedToLoad(int i) {
        Log.d("AppLog", "onAdFailedToLoad Native 1: " + i);
    }

    @Override
    public void d() {

    }
}
