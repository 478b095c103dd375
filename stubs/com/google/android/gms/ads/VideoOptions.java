// Stand-in for the Mobile Ads SDK's VideoOptions and its Builder: a(boolean) starts muted, a() builds.
package com.google.android.gms.ads;

public final class VideoOptions {
    private final boolean startMuted;

    private VideoOptions(boolean startMuted) {
        this.startMuted = startMuted;
    }

    public static final class Builder {
        private boolean startMuted;

        public Builder a(boolean startMuted) {
            this.startMuted = startMuted;
            return this;
        }

        public VideoOptions a() {
            return new VideoOptions(startMuted);
        }
    }
}
