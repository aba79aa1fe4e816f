/*
 * Application subclass that starts the ad, analytics and SDK libraries at launch and stores itself
 * in a static field for global access. It lazily creates one Firebase Analytics instance and one
 * Google Analytics tracker. Each log method builds a Bundle from its arguments and sends a
 * Firebase event whose name is composed from them.
 */
package com.valnoro.guitartuner2019;

import android.app.Application;
import android.content.Context;
import android.os.Bundle;

import com.sdk.SdkInitializer;
import com.google.android.gms.ads.MobileAds;
import com.google.android.gms.analytics.GoogleAnalytics;
import com.google.android.gms.analytics.Tracker;
import com.google.firebase.FirebaseApp;
import com.google.firebase.analytics.FirebaseAnalytics;

public class App extends Application {

    private FirebaseAnalytics mFirebaseAnalytics;
    private Tracker mTracker;

    /**
     * Assigned in onCreate; until then it is null.
     */
    static App instance;

    public static Context getContext() {
        // Throws NullPointerException if called before onCreate assigns instance.
        return instance.getApplicationContext();
    }

    public static App getInstance() {
        return instance;
    }

    /**
     * Synchronized, so concurrent first calls still create only one instance.
     */
    public synchronized FirebaseAnalytics getDefaultTracker() {
        if (mFirebaseAnalytics == null) {
            mFirebaseAnalytics = FirebaseAnalytics.getInstance(this);
        }
        return mFirebaseAnalytics;
    }

    public synchronized Tracker getGaTracker() {
        if (mTracker == null) {
            mTracker = GoogleAnalytics.getInstance(this).newTracker(R.xml.global_tracker);
        }
        return mTracker;
    }

    public void logFirebaseAd(String lastState, String state) {

        Bundle bundle = new Bundle();
        bundle.putString("event", state);
        bundle.putString("name", lastState);

        // For lastState "banner" and state "loaded", the event name is ad_banner_loaded.
        getDefaultTracker().logEvent("ad" + "_" + lastState + "_" + state, bundle);
    }

    public void logFirebaseEvent(String lastState, String state) {

        Bundle bundle = new Bundle();
        bundle.putString("type", lastState);
        bundle.putString("name", state);
        getDefaultTracker().logEvent("event_" + state, bundle);

    }

    public void logFirebassScreen(String last) {

        Bundle bundle = new Bundle();
        bundle.putString("screen", last);
        getDefaultTracker().logEvent("screen_" + last, bundle);

    }

    public void logInstrumentScreen(String data) {
        Bundle bundle = new Bundle();
        bundle.putString("screen", data);
        getDefaultTracker().logEvent("instrument_" + data, bundle);
    }

    @Override
    public void onCreate() {
        super.onCreate();
        Apps.initial(this);
        SdkInitializer.init(this);
        // Set only after Apps.initial and SdkInitializer.init have run, so code running inside
        // those two calls cannot use getContext yet.
        instance = this;
        MobileAds.initialize(this, getString(R.string.admob_app_id));
        FirebaseApp.initializeApp(this);
    }
}
