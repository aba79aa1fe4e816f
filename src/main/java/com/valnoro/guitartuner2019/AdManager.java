package com.valnoro.guitartuner2019;

import android.content.Context;
import android.util.Log;

import com.valnoro.guitartuner2019.manager.AdsManager;

/**
 * Behind Ads: hands every call on to AdsManager's interstitial, the one ad loaded and shown without
 * a container, whatever the type.
 */
public class AdManager {
    private static final String TAG = "AdManager";

    public static void loadAd(Context context, String type) {
        loadAdWithListener(context, type, null);
    }

    /**
     * The listener, where given, hears onAdLoaded once AdsManager reports the interstitial ready.
     */
    public static void loadAdWithListener(Context context, String type, final AdListener listener) {
        Log.d(TAG, "load " + type);
        AdsManager.getInstance().loadInterstitial(new AdsManager.InterstitialAdListener() {
            @Override
            public void onInterstitialAdReady() {
                if (listener != null) listener.onAdLoaded();
            }
        });
    }

    public static void showAd(Context context, String type) {
        Log.d(TAG, "show " + type);
        AdsManager.getInstance().showInterstitial();
    }
}
