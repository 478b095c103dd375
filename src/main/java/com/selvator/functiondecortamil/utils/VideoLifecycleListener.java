/*
 * Video lifecycle callback whose only override calls the superclass a().
 */
package com.selvator.functiondecortamil.utils;

import com.google.android.gms.ads.VideoController;

final class VideoLifecycleListener extends VideoController.VideoLifecycleCallbacks {
    @Override
    public void a() {
        super.a();
    }
}
