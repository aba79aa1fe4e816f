/*
 * Static facade that hands ad load and show requests for a given type to AdManager.
 */
package com.valnoro.guitartuner2019;

import android.content.Context;

public class Ads {

    public static void load(Context context, String type) {
        AdManager.loadAd(context, type);
    }

    /**
     * Same as the two-argument load, but also passes the listener on to AdManager.
     */
    public static void load(Context context, String type, AdListener mListener) {
        AdManager.loadAdWithListener(context, type, mListener);
    }

    public static void show(Context context, String type) {
        AdManager.showAd(context, type);
    }

}
