// Stand-in for the Mobile Ads SDK's AdListener: a() closed, onAdFailedToLoad, c() left the app, d() loaded, e() opened.
package com.google.android.gms.ads;

public class AdListener {
    public void a() {
    }

    public void onAdFailedToLoad(int errorCode) {
    }

    public void c() {
    }

    public void d() {
    }

    public void e() {
    }
}
