/*
 * Runs the donate flow end to end under Robolectric. MainActivity's upgrade button opens
 * IabActivity. A donate click there must fail while a_2.a_3.paid is false and succeed once it is
 * set. A newly created MainActivity must then hide the upgrade button, the balloon and the banner.
 * AdsManager.isPurchase is the shared state that carries the purchase from IabActivity to the
 * later MainActivity, and AppDriver.reset runs before each test.
 */
package com.valnoro.guitartuner2019.screen.purchase;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import com.a.a.a.a_2;
import com.valnoro.guitartuner2019.AppDriver;
import com.valnoro.guitartuner2019.R;
import com.valnoro.guitartuner2019.manager.AdsManager;
import com.valnoro.guitartuner2019.screen.MainActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

/** The upgrade button, the donate screen, and MainActivity once purchased. */
@RunWith(RobolectricTestRunner.class)
public class DonateTest {

    @Before
    public void setUp() throws Exception {
        AppDriver.reset();
    }

    @Test
    public void donateRemovesAdsOnlyWhenBillingPays() {
        ActivityController<MainActivity> main = AppDriver.startMain();
        main.get().findViewById(R.id.btn_upgrade).performClick();
        Intent next = shadowOf(main.get()).getNextStartedActivity();
        assertEquals(IabActivity.class.getName(), next.getComponent().getClassName());

        // Building with the captured intent gives IabActivity whatever extras MainActivity put on
        // it.
        ActivityController<IabActivity> iab = Robolectric.buildActivity(IabActivity.class, next).setup();
        AppDriver.idle(100);
        iab.get().findViewById(R.id.donate).performClick();
        // With paid false the purchase request answers response code 3. The screen must show
        // purchase_unavailable both in its message view and as a toast, leave ads on and stay
        // open.
        String unavailable = iab.get().getString(R.string.purchase_unavailable);
        assertEquals(unavailable, ((TextView) iab.get().findViewById(R.id.message)).getText().toString());
        assertEquals(unavailable, ShadowToast.getTextOfLatestToast());
        assertFalse(AdsManager.isPurchase());
        assertFalse(iab.get().isFinishing());

        // From here the a_2 service lists donate_to_remove_ads as owned and answers purchase
        // requests with code 0 instead of 3.
        a_2.a_3.paid = true;
        AppDriver.idle(100);
        iab.get().findViewById(R.id.donate).performClick();
        assertTrue(AdsManager.isPurchase());
        assertTrue(iab.get().isFinishing());
        // Tearing both down first makes the checks below run on a newly created MainActivity.
        iab.pause().stop().destroy();
        main.pause().stop().destroy();

        ActivityController<MainActivity> again = AppDriver.startMain();
        MainActivity activity = again.get();
        // Not visible lets GONE or INVISIBLE pass for the button, while the balloon and banner
        // container must be GONE.
        assertNotEquals(View.VISIBLE, activity.findViewById(R.id.btn_upgrade).getVisibility());
        assertEquals(View.GONE, activity.findViewById(R.id.balloon).getVisibility());
        assertEquals(View.GONE, activity.findViewById(R.id.banner_container).getVisibility());
        again.pause().stop().destroy();
    }
}
