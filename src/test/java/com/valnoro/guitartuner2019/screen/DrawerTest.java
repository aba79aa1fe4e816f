/*
 * Exercises MainActivity's navigation drawer from a fresh launch with the microphone granted. Each
 * item must show its fragment and become checked, and pages left quickly must not start the
 * engine. The chosen page must survive recreation, and Back must go home and then finish. About
 * must show name and version, share must start an invitation, and screens and card taps must reach
 * the analytics logs.
 */
package com.valnoro.guitartuner2019.screen;

import static com.valnoro.guitartuner2019.AppDriver.page;
import static com.valnoro.guitartuner2019.AppDriver.pick;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.support.design.widget.NavigationView;
import android.support.v7.widget.RecyclerView;
import android.widget.TextView;

import com.valnoro.guitartuner2019.AppDriver;
import com.valnoro.guitartuner2019.R;
import com.valnoro.guitartuner2019.model.EstimateEngine;
import com.valnoro.guitartuner2019.screen.about.AboutFragment;
import com.valnoro.guitartuner2019.screen.frequency.FrequencyFragment;
import com.valnoro.guitartuner2019.screen.instrument.InstrumentTunerFragment;
import com.valnoro.guitartuner2019.screen.lobby.LobbyFragment;
import com.valnoro.guitartuner2019.screen.metronome.NewMetronomeFragment;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLog;

import java.util.Arrays;

/** The drawer and what it opens: about, invite, analytics, all from MainActivity's drawer. */
@RunWith(RobolectricTestRunner.class)
public class DrawerTest {
    private ActivityController<MainActivity> controller;

    @Before
    public void setUp() throws Exception {
        AppDriver.reset();
        controller = AppDriver.startMain();
    }

    @After
    public void tearDown() {
        controller.pause().stop().destroy();
    }

    /** Threads running the pitch engine or its recorder (the mic in use). */
    private static long engineThreads() {
        // Counts live threads whose stack holds any class whose name starts with EstimateEngine's,
        // nested ones included. This tells whether the mic is in use without reaching into the
        // app.
        return Thread.getAllStackTraces().values().stream().filter(stack -> Arrays.stream(stack)
                .anyMatch(e -> e.getClassName().startsWith(EstimateEngine.class.getName()))).count();
    }

    private static int checked(MainActivity activity) {
        return ((NavigationView) activity.findViewById(R.id.nav_view)).getCheckedItem().getItemId();
    }

    private static boolean logged(String tag, String text) {
        return ShadowLog.getLogsForTag(tag).stream().anyMatch(item -> item.msg.contains(text));
    }

    @Test
    public void itemsShowTheirPagesBackReturnsHomeAndPageSurvivesRecreation() {
        MainActivity main = controller.get();
        long engines = 0;
        int[] items = {R.id.nav_home, R.id.nav_instrument, R.id.nav_frequency, R.id.nav_metronome, R.id.nav_about};
        Class<?>[] pages = {LobbyFragment.class, InstrumentTunerFragment.class, FrequencyFragment.class,
                NewMetronomeFragment.class, AboutFragment.class};
        for (int i = 0; i < items.length; i++) {
            pick(main, items[i]);
            assertEquals(pages[i], page(main).getClass());
            assertEquals(items[i], checked(main));
            // The baseline is taken after the first pick, the home page; the pages passed through
            // afterwards must not raise it.
            if (i == 0) engines = engineThreads();
        }
        // the tuner and frequency pages, left within their 1.2 s start delay, don't start the mic later
        AppDriver.idle(1500);
        assertEquals(engines, engineThreads());
        // Lets the drawer's closing animation finish, so the next pick acts on a settled drawer.
        AppDriver.settleDrawer(main);
        pick(main, R.id.nav_frequency);
        // Recreation rebuilds the activity, so the new instance must restore both the fragment and
        // the checked item.
        controller.recreate();
        main = controller.get();
        AppDriver.idle(400);
        assertTrue(page(main) instanceof FrequencyFragment);
        assertEquals(R.id.nav_frequency, checked(main));
        assertNull(ShadowDialog.getLatestDialog()); // no mic error for a pause before the mic started
        // From a non-home page Back returns home instead of leaving; only a second Back, from
        // home, finishes the activity.
        main.onBackPressed();
        AppDriver.idle(400);
        assertTrue(page(main) instanceof LobbyFragment);
        assertEquals(R.id.nav_home, checked(main));
        main.onBackPressed();
        assertTrue(main.isFinishing());
    }

    @Test
    public void aboutShowsNameAndVersion() {
        MainActivity main = controller.get();
        pick(main, R.id.nav_about);
        assertEquals(main.getString(R.string.app_name), ((TextView) main.findViewById(R.id.name)).getText().toString());
        // The expected text is fixed, so this fails if the build's version name changes.
        assertEquals("Version 1.0", ((TextView) main.findViewById(R.id.version)).getText().toString());
    }

    @Test
    public void shareStartsTheInvitationWithTheAppsTexts() {
        MainActivity main = controller.get();
        pick(main, R.id.nav_share);
        // The invitation is started for a result, so it shows up among starts for result rather
        // than plain starts.
        Intent invite = shadowOf(main).getNextStartedActivityForResult().intent;
        assertEquals(com.google.android.gms.appinvite.AppInviteInvitation.ACTION, invite.getAction());
        assertEquals(main.getString(R.string.invitation_title), invite.getStringExtra("title"));
        assertEquals(main.getString(R.string.invitation_message), invite.getStringExtra("message"));
        assertEquals(main.getString(R.string.invitation_cta), invite.getStringExtra("callToAction"));
        // Share does not switch page; the instrument tuner shown at startup stays.
        assertTrue(page(main) instanceof InstrumentTunerFragment);
    }

    @Test
    public void screensAndCardTapsReachTheAnalyticsStandIns() {
        MainActivity main = controller.get();
        assertTrue(logged("GoogleAnalytics", "screen MainActivity"));
        pick(main, R.id.nav_home);
        assertTrue(logged("FirebaseAnalytics", "logEvent screen_LobbyFragment "));
        RecyclerView cards = main.findViewById(R.id.recycler);
        // The rate card is the list's last item, and RecyclerView creates only children it has
        // laid out. So the list is scrolled to the end and laid out by hand at 1080 by 5000 pixels
        // before the good button can be found.
        cards.scrollToPosition(cards.getAdapter().getItemCount() - 1);
        cards.measure(0, 0);
        cards.layout(0, 0, 1080, 5000);
        main.findViewById(R.id.good).performClick();
        AppDriver.idle(100);
        assertTrue(logged("FirebaseAnalytics", "logEvent event_rate_us "));
    }
}

