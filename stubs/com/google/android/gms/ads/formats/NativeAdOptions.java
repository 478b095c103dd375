// Stand-in for the Mobile Ads SDK's NativeAdOptions and its Builder.
package com.google.android.gms.ads.formats;

import com.google.android.gms.ads.VideoOptions;

/**
 * Keeps only video options in this stub; the SDK's builder also takes image and ad-choices
 * settings.
 */
public final class NativeAdOptions {
    private final VideoOptions videoOptions;

    private NativeAdOptions(VideoOptions videoOptions) {
        this.videoOptions = videoOptions;
    }

    public static final class Builder {
        private VideoOptions videoOptions;

        public Builder setVideoOptions(VideoOptions videoOptions) {
            this.videoOptions = videoOptions;
            return this;
        }

        public NativeAdOptions a() {
            return new NativeAdOptions(videoOptions);
        }
    }
}
