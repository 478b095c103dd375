// Stand-in for the Mobile Ads SDK's AdRequest and its Builder: b(id) adds a test device, a() builds.
package com.google.android.gms.ads;

import java.util.HashSet;
import java.util.Set;

public final class AdRequest {
    private final Set<String> testDevices;

    private AdRequest(Set<String> testDevices) {
        this.testDevices = testDevices;
    }

    public static final class Builder {
        private final Set<String> testDevices = new HashSet<>();

        public Builder b(String deviceId) {
            testDevices.add(deviceId);
            return this;
        }

        public AdRequest a() {
            return new AdRequest(testDevices);
        }
    }
}
