// Stand-in for AdMob's com.google.android.gms.ads.AdListener: the ad events, empty by default.
package com.google.android.gms.ads;

public class AdListener {
    public void onAdLoaded() {
    }

    public void onAdOpened() {
    }

    public void onAdClosed() {
    }
}
