/*
 * Logs banner ad outcomes under the AppLog tag: failures with their error code, and a load message
 * from d.
 */
package com.selvator.functiondecortamil.utils;

import android.util.Log;

import com.google.android.gms.ads.AdListener;

final class BannerAdListener extends AdListener {
    @Override
    public void onAdFailedToLoad(int errorCode) {
        Log.d("AppLog", "onAdFailedToLoad Banner: " + errorCode);
    }

    @Override
    public void d() {
        Log.d("AppLog", "onAdLoaded Banner");
    }
}
