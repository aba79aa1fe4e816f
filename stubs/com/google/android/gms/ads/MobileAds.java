// Stand-in for the AdMob SDK entry point com.google.android.gms.ads.MobileAds: logs the start.
package com.google.android.gms.ads;

import android.content.Context;
import android.util.Log;

public class MobileAds {
    public static void initialize(Context context, String applicationCode) {
        Log.d("Ads", "MobileAds.initialize " + applicationCode);
    }
}
