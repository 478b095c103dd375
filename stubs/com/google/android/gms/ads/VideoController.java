// Stand-in for the Mobile Ads SDK's VideoController: a() tells whether the ad has video; the stand-in's ads have none.
package com.google.android.gms.ads;

public final class VideoController {
    private VideoLifecycleCallbacks callbacks;

    public boolean a() {
        return false;
    }

    /**
     * The callbacks are kept but never called, unlike the Mobile Ads SDK, which calls them as an
     * ad's video plays.
     */
    public void setVideoLifecycleCallbacks(VideoLifecycleCallbacks callbacks) {
        this.callbacks = callbacks;
    }

    public static class VideoLifecycleCallbacks {
        public void a() {
        }
    }
}
