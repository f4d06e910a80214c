package com.google.android.gms.ads;

/**
 * Stand-in for the ad service's listener, which is not rebuilt here: the interstitial stand-in
 * tells it when an ad has loaded and when it has closed.
 */
public abstract class AdListener {
    public void onAdLoaded() {
    }

    public void onAdClosed() {
    }
}
