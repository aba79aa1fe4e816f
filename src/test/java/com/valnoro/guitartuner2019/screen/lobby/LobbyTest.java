/*
 * Opens the lobby from the drawer and checks its card list: which card types appear and in what
 * order. It also checks the welcome card's news and tutorials switch, the instrument grid, the
 * frequency card's two buttons and the rate-us buttons, and that leaving stops the card
 * animations. openLobby starts MainActivity on its first call in a test and reuses it afterwards.
 * It picks Home and lays the RecyclerView out 20000 px tall so each card gets a holder. card and
 * click find a card by its view type, and prefs reads the app's shared preferences to check what
 * each action stored.
 */
package com.valnoro.guitartuner2019.screen.lobby;

import static com.valnoro.guitartuner2019.screen.lobby.model.BaseCard.*;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.animation.AnimationHandler;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.ActivityInfo;
import android.content.pm.ResolveInfo;
import android.net.Uri;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.GridView;
import android.widget.TextView;

import com.valnoro.guitartuner2019.AppDriver;
import com.valnoro.guitartuner2019.R;
import com.valnoro.guitartuner2019.constant.Instrument;
import com.valnoro.guitartuner2019.screen.MainActivity;
import com.valnoro.guitartuner2019.screen.frequency.FrequencyFragment;
import com.valnoro.guitartuner2019.screen.instrument.InstrumentTunerFragment;
import com.valnoro.guitartuner2019.screen.metronome.NewMetronomeFragment;
import com.valnoro.guitartuner2019.utility.SharePrefHandler;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowChoreographer;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class LobbyTest {
    private ActivityController<MainActivity> main;
    private RecyclerView list;
    private final SharedPreferences prefs = SharePrefHandler.getSharedPrefences(RuntimeEnvironment.getApplication());

    @Before
    public void setUp() throws Exception {
        AppDriver.reset();
    }

    @After
    public void tearDown() {
        if (main != null) main.pause().stop().destroy();
    }

    /** Home from the drawer, remote-config fetches done, the list laid out; answers the card types in order. */
    private List<Integer> openLobby() {
        // Only the first call starts the activity. Later calls pick Home again in the same
        // activity.
        if (main == null) main = AppDriver.startMain();
        AppDriver.pick(main.get(), R.id.nav_home);
        AppDriver.idle(300);
        list = ((LobbyFragment) AppDriver.page(main.get())).vRecycler;
        // The tall exact height lets each card bind at once, so card can fetch any listed card's
        // holder.
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(20000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 20000);
        List<Integer> types = new ArrayList<>();
        for (int i = 0; i < list.getAdapter().getItemCount(); i++) types.add(list.getAdapter().getItemViewType(i));
        return types;
    }

    private View card(int type) {
        for (int i = 0; i < list.getAdapter().getItemCount(); i++) {
            // Returns the first card of that type; a type missing from the list fails the test.
            if (list.getAdapter().getItemViewType(i) == type) return list.findViewHolderForAdapterPosition(i).itemView;
        }
        throw new AssertionError("no card " + type);
    }

    private void click(int type, int id) {
        card(type).findViewById(id).performClick();
        AppDriver.idle(400);
    }

    @Test
    public void cardsWelcomeSwitchAndInstrumentGrid() {
        // The stored default instrument is listed first in the grid, here BASS6.
        prefs.edit().putInt("DEFAULT_INSTRUMENT", Instrument.BASS6.ordinal()).commit();
        List<Integer> types = openLobby();
        assertEquals(WELCOME, (int) types.get(0));
        // The cast makes remove take out one Integer by value rather than by index. The ad card's
        // position is not fixed, so it is dropped before the order is compared.
        assertTrue(types.remove((Integer) ADVERTISEMENT_ADMOB));
        assertEquals(Arrays.asList(WELCOME, INSTRUMENT, FREQUENCY, METRONOME, RATEUS), types);

        String news = ((TextView) card(WELCOME).findViewById(R.id.message)).getText().toString();
        assertTrue(news, news.startsWith("New custom tunings: save your own tuning"));
        CompoundButton tutorials = card(WELCOME).findViewById(R.id.switch1);
        assertTrue(tutorials.isChecked());
        // Unchecking turns all three tutorial flags off, and checking turns them back on.
        tutorials.setChecked(false);
        for (String key : new String[]{"SHOW_CUSTOM_TUNING_TUTORIAL", "SHOW_INSTRUMENT_TUNER_TUTORIAL", "SHOW_METRONOME_TUTORIAL"}) {
            assertFalse(key, prefs.getBoolean(key, true));
        }
        tutorials.setChecked(true);
        assertTrue(prefs.getBoolean("SHOW_METRONOME_TUTORIAL", false) && prefs.getBoolean("SHOW_CUSTOM_TUNING_TUTORIAL", false)
                && prefs.getBoolean("SHOW_INSTRUMENT_TUNER_TUTORIAL", false));

        GridView grid = card(INSTRUMENT).findViewById(R.id.grid);
        assertEquals(Instrument.BASS6, grid.getAdapter().getItem(0));
        assertEquals(Instrument.BASS, grid.getAdapter().getItem(3)); // BASS6, GUITAR, UKULELE, BASS
        // Grid position 3 is BASS. Clicking it stores BASS as the default and switches the page to
        // the tuner.
        grid.performItemClick(null, 3, 0);
        AppDriver.idle(400);
        assertEquals(Instrument.BASS.ordinal(), prefs.getInt("DEFAULT_INSTRUMENT", -1));
        assertTrue(AppDriver.page(main.get()) instanceof InstrumentTunerFragment);
    }

    @Test
    public void leavingTheLobbyStopsItsCardAnimations() {
        ShadowChoreographer.setPaused(true); // the clock then moves with idle alone
        openLobby();
        assertEquals(4, AnimationHandler.getAnimationCount()); // ripple and swing on two cards
        AppDriver.pick(main.get(), R.id.nav_about);
        AppDriver.idle(1000); // the lobby's slide-out ends
        assertEquals(0, AnimationHandler.getAnimationCount());
    }

    @Test
    public void frequencyCardOpensFrequencyAndMetronome() {
        openLobby();
        // The first click leaves the lobby, so openLobby runs again before the second button.
        click(FREQUENCY, R.id.frequency_start);
        assertTrue(AppDriver.page(main.get()) instanceof FrequencyFragment);
        openLobby();
        click(FREQUENCY, R.id.metronome_start);
        assertTrue(AppDriver.page(main.get()) instanceof NewMetronomeFragment);
    }

    @Test
    public void rateUsGoodAndBadOpenStoreAndMailThenHideTheCard() {
        openLobby();
        MainActivity activity = main.get();
        // Cleared so the next started activity is the one the good button launches.
        shadowOf(activity).clearNextStartedActivities();
        click(RATEUS, R.id.good);
        Intent store = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, store.getAction());
        assertEquals("market", store.getData().getScheme());
        // The good button views a market URI and turns SHOW_RATE_US off.
        assertFalse(prefs.getBoolean("SHOW_RATE_US", true));

        // The flag is set back on, and a mail activity is registered so the package manager
        // resolves the mailto SENDTO intent.
        prefs.edit().putBoolean("SHOW_RATE_US", true).commit();
        ResolveInfo mailApp = new ResolveInfo();
        mailApp.activityInfo = new ActivityInfo();
        mailApp.activityInfo.packageName = "com.example.mail";
        mailApp.activityInfo.name = "com.example.mail.Compose";
        shadowOf(activity.getPackageManager()).addResolveInfoForIntent(
                new Intent(Intent.ACTION_SENDTO, Uri.parse("mailto:")), mailApp);
        click(RATEUS, R.id.bad);
        Intent mail = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_SENDTO, mail.getAction());
        assertEquals("mailto", mail.getData().getScheme());
        // The bad button starts that mailto intent and turns the flag off again.
        assertFalse(prefs.getBoolean("SHOW_RATE_US", true));

        // Leaving and reopening rebuilds the list from the stored flags, so the rate-us card is
        // missing.
        AppDriver.pick(activity, R.id.nav_about);
        List<Integer> types = openLobby();
        assertFalse(types.contains(RATEUS));
        // Outside the first start the welcome card is listed last instead of first.
        assertEquals(WELCOME, (int) types.get(types.size() - 1)); // not first start any more
    }
}
