/*
 * Decides which lobby cards appear and where, pushing each one to the view through
 * LobbyContract.View. start() adds the tuner, frequency and metronome cards at once, plus the
 * rate-us card when the stored flag allows. Two remote-config fetches then add the welcome card
 * and possibly a native ad from their callbacks. Because those callbacks can arrive after the
 * fixed cards, their priorities act as insertion indexes into whatever list exists at that moment.
 * All card output goes through the view passed to the constructor.
 */
package com.valnoro.guitartuner2019.screen.lobby;

import android.support.annotation.NonNull;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdLoader;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.NativeExpressAdView;
import com.google.android.gms.ads.VideoOptions;
import com.google.android.gms.ads.formats.NativeAdOptions;
import com.google.android.gms.ads.formats.NativeAppInstallAd;
import com.google.android.gms.ads.formats.NativeContentAd;
import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;
import com.google.firebase.analytics.FirebaseAnalytics;
import com.valnoro.guitartuner2019.App;
import com.valnoro.guitartuner2019.R;
import com.valnoro.guitartuner2019.constant.FirebaseReference;
import com.valnoro.guitartuner2019.manager.AdsManager;
import com.valnoro.guitartuner2019.utility.FirebaseRemoteConfigHelper;
import com.valnoro.guitartuner2019.utility.SharePrefHandler;

public class LobbyPresenter implements LobbyContract.Presenter {
    private final String TAG = LobbyPresenter.class.getSimpleName();

    private NativeExpressAdView adView;
    private LobbyContract.View mView;


    /**
     * Registers itself with the view right away, so the view holds its presenter before start() is
     * called.
     */
    public LobbyPresenter(LobbyContract.View view) {
        this.mView = view;
        this.mView.setPresenter(this);
    }

    private void prepareNativeAdCard() {

        // Only a successful fetch continues; on failure no ad is requested.
        FirebaseRemoteConfigHelper.fetch(new OnCompleteListener<Void>() {
            @Override
            public void onComplete(@NonNull Task<Void> task) {
                if (task.isSuccessful()) {
                    FirebaseRemoteConfigHelper.activateFetched();

                    // The ad type is recorded as an analytics user property, and any value other
                    // than "facebook" leads to an AdMob native ad request.
                    final String adsType = FirebaseRemoteConfigHelper.getString(FirebaseReference.CONFIG_AD_TYPE);

                    FirebaseAnalytics
                            .getInstance(App.getInstance())
                            .setUserProperty("AdTypeExperiment", adsType);

                    if (!adsType.equals("facebook")) {
                        showAdmobNative();
                    }
                }
            }
        });

    }

    private void prepareWelcomeCard() {
        // Show the welcome card first until this version's news has been seen
        final int finalPriority;
        // The priority is fixed before the fetch starts: a stored version below 91, including the
        // default 0 on a first run, puts the card at index 0. Otherwise the priority is 10, which
        // places the card last whenever the list holds ten cards or fewer.
        if (SharePrefHandler.getSharedPrefences(mView.getContext()).getLong("WELCOME_SHOW_VERSION", 0) < 91) {
            finalPriority = 0;
        } else {
            finalPriority = 10;
        }

        FirebaseRemoteConfigHelper.fetch(new OnCompleteListener<Void>() {
            @Override
            public void onComplete(@NonNull Task<Void> task) {
                // This callback does not check task.isSuccessful, so the welcome card is shown
                // whatever the fetch outcome, with whatever text getString then returns.
                FirebaseRemoteConfigHelper.activateFetched();

                String text = FirebaseRemoteConfigHelper.getString(FirebaseReference.WHATS_NEW);
                mView.showWelcomeCard(finalPriority, text);

                try {
                    // Storing 91 makes later starts take the priority-10 branch; a failure here is
                    // only printed.
                    SharePrefHandler.getEditor(App.getInstance())
                            .putLong("WELCOME_SHOW_VERSION", 91L)
                            .apply();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
    }

    private void showAdmobNative() {
        try {
            VideoOptions videoOptions = new VideoOptions.Builder()
                    .setStartMuted(true)
                    .build();

            NativeAdOptions adOptions = new NativeAdOptions.Builder()
                    .setImageOrientation(2)
                    .setVideoOptions(videoOptions)
                    .build();

            AdRequest request = new AdRequest.Builder()
                    .addTestDevice("B7827F3FFC86C97261D4BD4A6DDDEBCE")
                    .build();

            // Priority 1 puts the ad at index 1, right after the first card, or at the end if the
            // list is shorter than that when the ad arrives.
            int priority = 1;

            // Both ad formats are requested; each listener forwards its ad with the same priority,
            // and the view keeps only the first native ad it receives.
            AdLoader adLoader = new AdLoader.Builder(mView.getContext(), mView.getContext().getString(R.string.ads_admob_native))
                    .forAppInstallAd(new NativeAppInstallAd.OnAppInstallAdLoadedListener() {
                        @Override
                        public void onAppInstallAdLoaded(NativeAppInstallAd nativeAppInstallAd) {
                            mView.showAdmobAppInstallAd(priority, nativeAppInstallAd);
                        }
                    })
                    .forContentAd(new NativeContentAd.OnContentAdLoadedListener() {
                        @Override
                        public void onContentAdLoaded(NativeContentAd nativeContentAd) {
                            mView.showAdmobContentAd(priority, nativeContentAd);
                        }
                    })
                    .withAdListener(new AdListener() {
                        @Override
                        public void onAdLoaded() {
                            super.onAdLoaded();
                        }
                    })
                    .withNativeAdOptions(adOptions)
                    .build();

            adLoader.loadAd(request);
        } catch (NullPointerException e) {
            e.printStackTrace();
        }
    }

    @Override
    public void start() {
        prepareWelcomeCard();
        // Requested in ascending priority, so with only these cards present, 2, 3 and 4 each
        // exceed the list size and append after the tuner card at index 0.
        mView.showTunerCard(0);
        mView.showFrequencyCard(2);
        mView.showMetronomeCard(3);

        // Ad cards are only attempted when AdsManager allows ads.
        if (AdsManager.isShowAds()) {
            prepareNativeAdCard();
        }

        // The rate-us card shows unless SHOW_RATE_US has been stored as false.
        if (SharePrefHandler.getSharedPrefences(App.getInstance())
                .getBoolean("SHOW_RATE_US", true)) {
            mView.showRateUsCard(4);
        }
    }
}
