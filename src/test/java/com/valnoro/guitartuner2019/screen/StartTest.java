/*
 * Checks the path from the launcher into MainActivity. Without the microphone permission, the
 * launcher shows a message with ok and exit. Exit finishes without going on, and a denial keeps
 * the screen open. Only a grant starts MainActivity and finishes the launcher, and with the
 * permission already held it goes straight on. MainActivity's first start shows the tuner, opens
 * the drawer once, asks billing for owned purchases and shows the upgrade button while nothing is
 * purchased.
 */
package com.valnoro.guitartuner2019.screen;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.support.v4.view.GravityCompat;
import android.support.v4.widget.DrawerLayout;
import android.view.View;
import android.widget.TextView;

import com.valnoro.guitartuner2019.AppDriver;
import com.valnoro.guitartuner2019.R;
import com.valnoro.guitartuner2019.screen.instrument.InstrumentTunerFragment;
import com.valnoro.guitartuner2019.utility.SharePrefHandler;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowLog;

/** The launcher, the microphone permission and MainActivity's first start. */
@RunWith(RobolectricTestRunner.class)
public class StartTest {

    @Before
    public void setUp() throws Exception {
        AppDriver.reset();
    }

    private static Activity launcher() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        // The launcher comes from the manifest's launch intent, so the test follows whatever
        // activity is declared there.
        Intent launch = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        Class<? extends Activity> type = Class.forName(launch.getComponent().getClassName()).asSubclass(Activity.class);
        return Robolectric.buildActivity(type, launch).setup().get();
    }

    /** Whether the activity started MainActivity (passing over the permission dialog's intent). */
    private static boolean startedMain(Activity activity) {
        // Drains every recorded start, since asking for a permission also records the dialog's
        // intent; intents without a component are passed over.
        for (Intent i; (i = shadowOf(activity).getNextStartedActivity()) != null; ) {
            if (i.getComponent() != null && i.getComponent().getClassName().equals(MainActivity.class.getName())) return true;
        }
        return false;
    }

    private static boolean drawerOpen(MainActivity main) {
        return ((DrawerLayout) main.findViewById(R.id.drawer_layout)).isDrawerOpen(GravityCompat.START);
    }

    @Test
    public void launcherWithoutPermissionAsksAndGoesOnOnlyWhenGranted() throws Exception {
        Activity exit = launcher();
        assertTrue(exit instanceof PermissionRequestActivity);
        assertEquals(exit.getString(R.string.permission_message), ((TextView) exit.findViewById(R.id.message)).getText().toString());
        assertTrue(exit.findViewById(R.id.ok).isShown() && exit.findViewById(R.id.exit).isShown());
        // Exit is tried on its own launcher instance because it finishes that activity.
        exit.findViewById(R.id.exit).performClick();
        assertTrue(exit.isFinishing());
        assertFalse(startedMain(exit));

        Activity ask = launcher();
        ask.findViewById(R.id.ok).performClick();
        ShadowActivity.PermissionsRequest request = shadowOf(ask).getLastRequestedPermission();
        assertArrayEquals(new String[]{Manifest.permission.RECORD_AUDIO}, request.requestedPermissions);
        // A denial must leave the screen open and start nothing.
        ask.onRequestPermissionsResult(request.requestCode, request.requestedPermissions,
                new int[]{PackageManager.PERMISSION_DENIED});
        assertFalse(ask.isFinishing());
        assertFalse(startedMain(ask));

        // The grant is mirrored in the shadow so the activity's own permission check agrees with
        // the result it is given.
        shadowOf(ask).grantPermissions(Manifest.permission.RECORD_AUDIO);
        ask.onRequestPermissionsResult(request.requestCode, request.requestedPermissions,
                new int[]{PackageManager.PERMISSION_GRANTED});
        assertTrue(startedMain(ask));
        assertTrue(ask.isFinishing());

        // granted already: straight on
        Activity straight = launcher();
        // With the permission held, the asking layout is never shown, so there is no ok button.
        assertNull(straight.findViewById(R.id.ok));
        assertTrue(startedMain(straight));
        assertTrue(straight.isFinishing());
    }

    @Test
    public void firstMainStartShowsTunerOpensDrawerOnceAndQueriesPurchase() {
        ActivityController<MainActivity> first = AppDriver.startMain();
        MainActivity main = first.get();
        assertTrue(AppDriver.page(main) instanceof InstrumentTunerFragment);
        // The second start below shares these preferences and must find the drawer closed.
        assertTrue(drawerOpen(main));
        assertTrue(ShadowLog.getLogsForTag("BillingStandIn").stream().anyMatch(l -> l.msg.startsWith("owned purchases asked")));
        // Nothing purchased: IS_PURCHASED stays false and the upgrade button is visible.
        assertFalse(SharePrefHandler.getSharedPrefences(main).getBoolean("IS_PURCHASED", false));
        assertEquals(View.VISIBLE, main.findViewById(R.id.btn_upgrade).getVisibility());
        first.pause().stop().destroy();

        ActivityController<MainActivity> second = AppDriver.startMain();
        assertFalse(drawerOpen(second.get()));
        second.pause().stop().destroy();
    }
}
