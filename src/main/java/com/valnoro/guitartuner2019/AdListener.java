/*
 * Ad lifecycle callbacks that do nothing by default, so a subclass overrides only the events it
 * needs.
 */
package com.valnoro.guitartuner2019;

public class AdListener {

    /**
     * Static, so a single flag is shared by every listener.
     */
    public static boolean adShown = false;

    public void onAdLoaded() {
    }

    public void onAdError() {
    }

    public void onAdClicked() {
    }

    public void onAdDisplayed() {
    }

    public void onAdDismissed() {

    }

    public void onAdImpression() {
    }
}
