/*
 * Starts MainActivity on the instrument tuner with DEFAULT_INSTRUMENT set to 1. The tests check
 * how tones, string taps, tab changes, the adjust result and closing the first drawer change its
 * views and stored preferences. setUp keeps the strings container: names reads each child's note
 * text, and aComplete reads the fourth child's check mark. tearDown shuts the engine down through
 * the activity lifecycle.
 */
package com.valnoro.guitartuner2019.screen.instrument;

import static com.valnoro.guitartuner2019.AppDriver.*;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.support.design.widget.TabLayout;
import android.support.v4.view.GravityCompat;
import android.support.v4.widget.DrawerLayout;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.valnoro.guitartuner2019.R;
import com.valnoro.guitartuner2019.constant.Note;
import com.valnoro.guitartuner2019.screen.MainActivity;
import com.valnoro.guitartuner2019.utility.SharePrefHandler;
import com.valnoro.guitartuner2019.utility.SoundUtility;
import com.valnoro.guitartuner2019.view.PitchIndicatorView;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;


/** The instrument tuner, MainActivity's first page. */
@RunWith(RobolectricTestRunner.class)
public class InstrumentTunerFragmentTest {
    private ActivityController<MainActivity> main;
    private MainActivity activity;
    private ViewGroup strings;

    @Before
    public void setUp() throws Exception {
        reset();
        // Instrument ordinal 1 is the one whose strings read GCEA, as the first test asserts.
        SharePrefHandler.getEditor(RuntimeEnvironment.getApplication()).putInt("DEFAULT_INSTRUMENT", 1).commit();
        main = startMain();
        activity = main.get();
        strings = activity.findViewById(R.id.strings);
    }

    @After
    public void tearDown() {
        main.pause().stop().destroy(); // ends the engine threads, also after a failed assert
    }

    @Test
    public void toneAtTheAStringCompletesItAndOneThreePercentOffDoesNot() throws Exception {
        assertEquals("GCEA", names());
        final PitchIndicatorView indicator = activity.findViewById(R.id.pitch_indicator);
        // 3% above 440 is 453.2 Hz. The indicator still centres on A's 440, yet the string must
        // not be marked complete.
        feedTone(440 * 1.03);
        assertTrue(poll(50, () -> indicator.getCenterPitch() == 440f));
        // A false poll over 30 steps shows the check mark stays off while the sharp tone plays.
        assertFalse(poll(30, this::aComplete));
        feedTone(440);
        // At exactly 440 the A string, the fourth child, gets its check mark.
        assertTrue(poll(50, this::aComplete));
        assertEquals(440f, indicator.getCenterPitch(), 0);
    }

    @Test
    public void tapTabAndAdjustResult() {
        // Tapping the first string plays G4's sound and centres the indicator on G4's frequency.
        strings.getChildAt(0).performClick();
        idle(200);
        assertTrue(shadowOf(SoundUtility.getSoundPool()).wasResourcePlayed(Note.G4.getMp3()));
        assertEquals(Note.G4.frequency, ((PitchIndicatorView) activity.findViewById(R.id.pitch_indicator)).getCenterPitch(), 0);

        ((TabLayout) activity.findViewById(R.id.tabs)).getTabAt(2).select();
        idle(200);
        assertEquals(2, SharePrefHandler.getSharedPrefences(activity).getInt("DEFAULT_INSTRUMENT", -1));
        assertEquals("EADG", names());

        activity.findViewById(R.id.adjust).performClick();
        Intent started = shadowOf(activity).getNextStartedActivityForResult().intent;
        assertEquals(AdjustTuningActivity.class.getName(), started.getComponent().getClassName());
        // Hands back the result the adjust screen would give. The notes array has two entries, so
        // two strings, D and A, appear under the returned name.
        shadowOf(activity).receiveResult(started, Activity.RESULT_OK,
                new Intent().putExtra("name", "Drop").putExtra("notes", "[\"D2\",\"A2\"]"));
        idle(200);
        assertEquals("DA", names());
        assertEquals("Drop", ((TextView) activity.findViewById(R.id.tuning_name)).getText().toString());
    }

    @Test
    public void closingTheFirstDrawerShowsTheTabsTutorialOnce() {
        ((DrawerLayout) activity.findViewById(R.id.drawer_layout)).closeDrawer(GravityCompat.START);
        settleDrawer(activity);
        ViewGroup content = activity.findViewById(android.R.id.content);
        View prompt = content.getChildAt(content.getChildCount() - 1);
        assertTrue(texts(prompt).contains(activity.getString(R.string.tutorial_instrument_tabs)));
        prompt.performClick();
        idle(100);
        // After the click the prompt is gone, leaving the content view's one original child, and
        // the flag is stored as false.
        assertEquals(1, content.getChildCount());
        assertFalse(SharePrefHandler.getSharedPrefences(activity).getBoolean("SHOW_INSTRUMENT_TUNER_TUTORIAL", true));
    }

    /**
     * Joins the note text of each string in order, e.g. GCEA.
     */
    private String names() {
        StringBuilder s = new StringBuilder();
        for (int i = 0; i < strings.getChildCount(); i++) {
            s.append(((TextView) strings.getChildAt(i).findViewById(R.id.note)).getText());
        }
        return s.toString();
    }

    private boolean aComplete() {
        // showComplete() puts the check mark on the string's TuningProgressView; setProgress clears it
        return ((android.widget.ImageView) strings.getChildAt(3).findViewById(R.id.progress)).getDrawable() != null;
    }
}
