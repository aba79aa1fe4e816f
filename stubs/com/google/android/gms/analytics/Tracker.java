// Stand-in for com.google.android.gms.analytics.Tracker: logs every hit with the current screen name.
package com.google.android.gms.analytics;

import android.util.Log;

import java.util.Map;

public class Tracker {
    static final String TAG = "GoogleAnalytics";
    private final String config;
    private String screenName;

    Tracker(String config) {
        this.config = config;
    }

    public void setScreenName(String screenName) {
        this.screenName = screenName;
    }

    /**
     * Only logs; the library dispatches the hit to Analytics.
     */
    public void send(Map<String, String> hit) {
        Log.d(TAG, "send (" + config + ") screen " + screenName + " " + hit);
    }
}
