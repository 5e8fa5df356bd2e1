package com.google.android.gms.ads;

/**
 * Stand-in for AdMob's listener (an ad service that can't be had here).
 */
public abstract class AdListener {
    public void onAdLoaded() {
    }

    public void onAdClosed() {
    }

    public void onAdFailedToLoad(int errorCode) {
    }
}
