/*
 * Checks ad placement on MainActivity against the current page and the purchase state. The banner
 * shows on other pages but hides on home, where a native card appears in the list instead. Tapping
 * the balloon shows the interstitial once, records the time under "ad_time" and keeps the balloon
 * hidden for two minutes. After a purchase no banner, balloon, native card or interstitial log
 * appears.
 */
package com.valnoro.guitartuner2019.screen;

import static org.junit.Assert.*;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;

import com.google.android.gms.ads.AdView;
import com.valnoro.guitartuner2019.AppDriver;
import com.valnoro.guitartuner2019.R;
import com.valnoro.guitartuner2019.manager.AdsManager;
import com.valnoro.guitartuner2019.utility.SharePrefHandler;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLog;

/** Banner, balloon with its interstitial and two-minute gap, native ad card; none once purchased. */
@RunWith(RobolectricTestRunner.class)
public class MainActivityAdsTest {

    @Before
    public void setUp() throws Exception {
        AppDriver.reset();
    }

    @Test
    public void adsFollowPagesAndInterstitialKeepsItsGap() {
        ActivityController<MainActivity> c = AppDriver.startMain();
        MainActivity a = c.get();
        ViewGroup banner = a.findViewById(R.id.banner_container);
        View balloon = a.findViewById(R.id.balloon);
        assertEquals(View.VISIBLE, banner.getVisibility());
        assertTrue(banner.getChildAt(0) instanceof AdView);
        assertEquals(View.VISIBLE, balloon.getVisibility());

        AppDriver.pick(a, R.id.nav_home);
        assertEquals(View.GONE, banner.getVisibility());
        assertTrue(hasNativeCard(a));
        AppDriver.pick(a, R.id.nav_metronome);
        assertEquals(View.VISIBLE, banner.getVisibility());

        long before = System.currentTimeMillis();
        balloon.performClick();
        assertEquals(View.GONE, balloon.getVisibility());
        assertEquals(1, shows());
        // The stored show time is what the gap check reads back later.
        assertTrue(SharePrefHandler.getSharedPrefences().getLong("ad_time", 0) >= before);
        assertFalse(AdsManager.getInstance().isReady());

        c.recreate();   // loads a new interstitial; Back from a non-home page asks to show it
        AppDriver.idle(500);
        c.get().onBackPressed();
        AppDriver.idle(500);
        // Still one show: the Back request falls inside the two-minute gap, so the new
        // interstitial is not shown.
        assertEquals(1, shows());
        assertNotEquals(View.VISIBLE, c.get().findViewById(R.id.balloon).getVisibility());

        // Setting the stored time 121 seconds back puts it just past a 120 s gap, so the next
        // resume brings the balloon back.
        SharePrefHandler.getEditor().putLong("ad_time", System.currentTimeMillis() - 121000).apply();
        c.pause().resume();
        assertEquals(View.VISIBLE, c.get().findViewById(R.id.balloon).getVisibility());
        c.pause().stop().destroy();
    }

    @Test
    public void purchasedShowsNoAds() {
        // Set before the start, so MainActivity sees the purchased state from creation.
        AdsManager.setAsPurchased(true);
        ActivityController<MainActivity> c = AppDriver.startMain();
        MainActivity a = c.get();
        AppDriver.pick(a, R.id.nav_home);
        assertFalse(hasNativeCard(a));
        AppDriver.pick(a, R.id.nav_metronome);
        assertEquals(View.GONE, a.findViewById(R.id.banner_container).getVisibility());
        assertEquals(View.GONE, a.findViewById(R.id.balloon).getVisibility());
        assertTrue(ShadowLog.getLogsForTag("Ads").stream().noneMatch(l -> l.msg.startsWith("interstitial")));
        c.pause().stop().destroy();
    }

    private static boolean hasNativeCard(MainActivity a) {
        // Looks in the current page's list, so it must be called while home is shown.
        RecyclerView recycler = AppDriver.page(a).getView().findViewById(R.id.recycler);
        for (int i = 0; i < recycler.getAdapter().getItemCount(); i++) {
            if (recycler.getAdapter().getItemViewType(i) == 11) return true;
        }
        return false;
    }

    private static long shows() {
        // Counts only lines ending "show, loaded true", so a show asked for with nothing loaded is
        // not counted.
        return ShadowLog.getLogsForTag("Ads").stream().filter(l -> l.msg.endsWith("show, loaded true")).count();
    }
}
