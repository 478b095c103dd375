/*
 * Logs the error code when a native ad fails to load; its d() override does nothing.
 */
package com.selvator.functiondecortamil.utils;

import android.util.Log;

import com.google.android.gms.ads.AdListener;

final class NativeAdFailListener extends AdListener {
    @Override
    public void onAdFailedToLoad(int errorCode) {
        Log.d("AppLog", "onAdFailedToLoad Native 1: " + errorCode);
    }

    @Override
    public void d() {

    }
}
