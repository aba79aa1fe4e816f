/*
 * Reports an activity's resume to Google Analytics as a screen view, through the app's shared
 * tracker.
 */
package com.valnoro.guitartuner2019.utility;

import android.app.Activity;

import com.google.android.gms.analytics.HitBuilders;
import com.google.android.gms.analytics.Tracker;
import com.valnoro.guitartuner2019.App;

public class GoogleAnaylticsHelper {

    /**
     * Sends a screen view named after the activity, e.g. "MainActivity".
     */
    public static void logActivityResume(Activity activity) {
        Tracker tracker = App.getInstance().getGaTracker();
        // The name stays set on the shared tracker, so later hits carry it until the next resume
        // changes it.
        tracker.setScreenName(activity.getClass().getSimpleName());
        tracker.send(new HitBuilders.ScreenViewBuilder().build());
    }
}
