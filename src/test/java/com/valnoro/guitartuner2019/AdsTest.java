/*
 * Checks that Ads.load for "admob" reports onAdLoaded and leaves AdsManager's interstitial ready.
 * It then checks that Ads.show logs a show and uses that interstitial up.
 */
package com.valnoro.guitartuner2019;

import static org.junit.Assert.*;

import com.valnoro.guitartuner2019.manager.AdsManager;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLog;

/** Ads' static calls reach AdsManager's interstitial through AdManager. */
@RunWith(RobolectricTestRunner.class)
public class AdsTest {

    @Before
    public void setUp() throws Exception {
        // AdsManager keeps its instance in a static field, so each test starts from a cleared one.
        AppDriver.reset();
    }

    @Test
    public void loadHearsOnAdLoadedAndShowShowsTheInterstitial() {
        final boolean[] loaded = {false};
        Ads.load(RuntimeEnvironment.getApplication(), "admob", new AdListener() {
            @Override
            public void onAdLoaded() {
                loaded[0] = true;
            }
        });
        // The load reports through the main looper, so without this idle loaded would still be
        // false.
        AppDriver.idle(100);
        assertTrue(loaded[0]);
        assertTrue(AdsManager.getInstance().isReady());

        Ads.show(RuntimeEnvironment.getApplication(), "admob");
        // The show is seen only through its log line under "Ads". After it, isReady stays false
        // until another load.
        assertTrue(ShadowLog.getLogsForTag("Ads").stream().anyMatch(l -> l.msg.endsWith("show, loaded true")));
        assertFalse(AdsManager.getInstance().isReady());
    }
}
