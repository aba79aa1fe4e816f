/*
 * Shows banner and interstitial ads unless a stored purchase flag is set. The singleton's
 * constructor starts a remote config fetch that picks the ad network type from a config string, so
 * which branch later calls take depends on whether that fetch has finished. loadInterstitial
 * stores a listener, which is called at once if an interstitial is already usable or else when a
 * fresh load completes. showInterstitial records the show time in shared preferences, and isReady
 * reads that time to hold back the next interstitial for two minutes.
 */
package com.valnoro.guitartuner2019.manager;

import android.content.SharedPreferences;
import android.support.annotation.NonNull;
import android.widget.LinearLayout;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.InterstitialAd;
import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;
import com.google.firebase.analytics.FirebaseAnalytics;
import com.valnoro.guitartuner2019.App;
import com.valnoro.guitartuner2019.R;
import com.valnoro.guitartuner2019.constant.FirebaseReference;
import com.valnoro.guitartuner2019.utility.FirebaseRemoteConfigHelper;
import com.valnoro.guitartuner2019.utility.SharePrefHandler;

public class AdsManager {
    /**
     * Created on the first getInstance call, so that first call also starts the remote config
     * fetch in the constructor.
     */
    static AdsManager instance;
    private AdView admobBanner;
    private InterstitialAd admobInterstitialAd;

    private enum AdType {
        Admob, Facebook
    }

    /**
     * Stays Admob until a remote config fetch succeeds, and is then set from the fetch callback.
     */
    private AdType type = AdType.Admob;

    public static AdsManager getInstance() {
        if (instance == null) instance = new AdsManager();
        return instance;
    }

    /**
     * Holds the listener from the latest loadInterstitial call; the load callback reads this field
     * when the load finishes, so a later call changes who gets notified.
     */
    private InterstitialAdListener listener;

    public void onDestory() {
    }

    public static boolean isShowAds() {
        return !isPurchase();
    }

    /**
     * Builds a new banner view on each call and appends it to the container; loadBanner clears the
     * container first, so only one banner stays in it.
     */
    private void reqAdmobBanner(LinearLayout container) {
        admobBanner = new AdView(App.getInstance());

        AdRequest request = new AdRequest.Builder()
                .addTestDevice("8D879A6FF7D3B7C461BDC21A46B35682")
                .build();

        admobBanner.setAdSize(AdSize.BANNER);
        admobBanner.setAdUnitId(App.getInstance().getString(R.string.ads_admob_banner_home));
        admobBanner.loadAd(request);

        container.addView(admobBanner);
    }

    private void reqAdmobInterstitial(InterstitialAdListener listener) {
        admobInterstitialAd = new InterstitialAd(App.getInstance());
        admobInterstitialAd.setAdUnitId(App.getInstance().getString(R.string.ads_admob_interstitial));
        // Replaced in showInterstitial, so the ready notification only fires for loads started
        // here.
        admobInterstitialAd.setAdListener(new AdListener() {
            @Override
            public void onAdLoaded() {
                super.onAdLoaded();
                if (AdsManager.this.listener != null)
                    AdsManager.this.listener.onInterstitialAdReady();
            }
        });

        AdRequest request = new AdRequest.Builder()
                .addTestDevice("4E44AC7749A4D84FA84D3B85388ACE00")
                .build();

        admobInterstitialAd.loadAd(request);
    }

    /**
     * The flag defaults to false when it was never written, so ads show until setAsPurchased(true)
     * is called.
     */
    public static boolean isPurchase() {
        return SharePrefHandler.getSharedPrefences().getBoolean("IS_PURCHASED", false);
    }

    /**
     * True only when an Admob interstitial is loaded and the two-minute hold since the last show
     * has passed; every other case returns false.
     */
    public boolean isReady() {
        if (type == AdType.Admob) {
            if (admobInterstitialAd != null && admobInterstitialAd.isLoaded()) {
                if (!inTimeDuration()) return true;
            }
        } else if (type == AdType.Facebook) {
        }
        return false;
    }

    public AdsManager() {
        // The fetch is asynchronous, and a failed fetch leaves type unchanged.
        FirebaseRemoteConfigHelper.fetch(new OnCompleteListener<Void>() {
            @Override
            public void onComplete(@NonNull Task<Void> task) {
                if (task.isSuccessful()) {
                    FirebaseRemoteConfigHelper.activateFetched();

                    String adType = FirebaseRemoteConfigHelper.getString(FirebaseReference.CONFIG_AD_TYPE);

                    // Records the fetched value as a user property, so analytics can group users
                    // by the ad type they got.
                    FirebaseAnalytics.getInstance(App.getInstance()).setUserProperty("AdTypeExperiment", adType);

                    // Any value other than "facebook", including an empty string, selects Admob.
                    if (adType.equals("facebook")) {
                        type = AdType.Facebook;
                    } else {
                        type = AdType.Admob;
                    }
                }
            }
        });
    }

    /**
     * Written with apply, which updates the in-memory preferences at once, so isPurchase sees the
     * new value right away.
     */
    public static void setAsPurchased(boolean isValued) {
        SharePrefHandler.getEditor().putBoolean("IS_PURCHASED", isValued).apply();
    }

    public void loadBanner(LinearLayout container) {
        // Purchased users get no banner, and the container keeps its current views.
        if (isPurchase()) return;

        container.removeAllViews();
        if (type == AdType.Admob) {
            reqAdmobBanner(container);
        } else if (type == AdType.Facebook) {
        }
    }

    public void loadInterstitial(InterstitialAdListener listener) {
        // The listener is stored before the purchase check, so it replaces the previous one even
        // when no ad will load.
        this.listener = listener;
        if (!isShowAds()) return;

        // When an ad is already loaded and out of the hold period, the listener is called right
        // away and no new load is made.
        if (isReady()) {
            if (listener != null) listener.onInterstitialAdReady();
        } else {
            if (type == AdType.Admob) {
                reqAdmobInterstitial(listener);
            } else if (type == AdType.Facebook) {
            }
        }
    }

    public void showInterstitial() {
        if (isReady()) {
            SharedPreferences.Editor ed = SharePrefHandler.getSharedPrefences(App.getInstance()).edit();
            // The time is written before show is called, so the two-minute hold starts even if
            // showing throws.
            ed.putLong("ad_time", System.currentTimeMillis()).apply();

            if (type == AdType.Admob) {
                try {
                    // Replaces the load listener; opening the ad logs an impression event.
                    admobInterstitialAd.setAdListener(new AdListener() {
                        @Override
                        public void onAdClosed() {
                            super.onAdClosed();
                        }

                        @Override
                        public void onAdOpened() {
                            super.onAdOpened();
                            App.getInstance().logFirebaseAd("interstitial", "impression");
                        }
                    });
                    admobInterstitialAd.show();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            } else if (type == AdType.Facebook) {
            }
        }
    }

    private boolean inTimeDuration() {
        SharedPreferences prefs = SharePrefHandler.getSharedPrefences(App.getInstance());
        long lastAdsTime = prefs.getLong("ad_time", 0);

        // Example: a last show at T and a current time of T+90000 ms gives 90000 < 120000, so the
        // method returns true and the ad is held back; with no stored time, the default 0 makes
        // the difference the full clock value, so it returns false.
        return System.currentTimeMillis() - lastAdsTime < 1000 * 60 * 2 /*Hide Ads in 2min*/;
    }

    public interface InterstitialAdListener {
        public void onInterstitialAdReady();
    }
}
