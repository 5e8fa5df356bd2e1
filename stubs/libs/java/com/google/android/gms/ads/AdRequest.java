package com.google.android.gms.ads;

/**
 * Stand-in for AdMob's request (an ad service that can't be had here): it asks for nothing.
 */
public class AdRequest {
    private AdRequest() {
    }

    public static class Builder {
        public Builder addTestDevice(String deviceId) {
            return this;
        }

        public AdRequest build() {
            return new AdRequest();
        }
    }
}
