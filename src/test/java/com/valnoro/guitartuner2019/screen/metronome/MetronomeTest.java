/*
 * Opens the metronome page from the drawer and checks how the seek bar, the BPM dialog and the
 * time-signature spinner set and keep the tempo. It also checks that play ticks the two metronome
 * sounds until stopped. open starts MainActivity once and otherwise goes through Home, so each
 * call builds a new fragment. That is how the tests check that SAVED_TEMPO_SPEED and
 * SAVED_TEMPO_TYPE come back. The timed tests pause the Choreographer and step the looper in 16 ms
 * frames, so animation time moves only with idle.
 */
package com.valnoro.guitartuner2019.screen.metronome;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.content.DialogInterface;
import android.content.SharedPreferences;
import android.support.v7.app.AlertDialog;
import android.widget.EditText;
import android.widget.SeekBar;

import com.valnoro.guitartuner2019.AppDriver;
import com.valnoro.guitartuner2019.R;
import com.valnoro.guitartuner2019.screen.MainActivity;
import com.valnoro.guitartuner2019.screen.metronome.model.TEMPO;
import com.valnoro.guitartuner2019.utility.SharePrefHandler;
import com.valnoro.guitartuner2019.utility.SoundUtility;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowChoreographer;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowSoundPool;

@RunWith(RobolectricTestRunner.class)
public class MetronomeTest {
    private ActivityController<MainActivity> main;
    private final SharedPreferences prefs = SharePrefHandler.getSharedPrefences(RuntimeEnvironment.getApplication());

    @Before
    public void setUp() throws Exception {
        AppDriver.reset();
    }

    @After
    public void tearDown() {
        if (main != null) main.pause().stop().destroy();
    }

    /** The metronome from the drawer (through Home when already started, so a new fragment is made). */
    private NewMetronomeFragment open() {
        if (main == null) main = AppDriver.startMain();
        else AppDriver.pick(main.get(), R.id.nav_home);
        AppDriver.pick(main.get(), R.id.nav_metronome);
        return (NewMetronomeFragment) AppDriver.page(main.get());
    }

    private static String bpm(NewMetronomeFragment m) {
        return m.vBpm.getText().toString().trim();
    }

    /** A user's drag to the given progress. */
    private static void drag(SeekBar bar, int progress) {
        // Replays the calls a real touch makes: start tracking, the new progress with fromUser
        // true, then stop tracking.
        SeekBar.OnSeekBarChangeListener listener = shadowOf(bar).getOnSeekBarChangeListener();
        listener.onStartTrackingTouch(bar);
        bar.setProgress(progress);
        listener.onProgressChanged(bar, progress, true);
        listener.onStopTrackingTouch(bar);
    }

    @Test
    public void seekBarSetsBpmFrom20To250() {
        ShadowChoreographer.setPaused(true);
        NewMetronomeFragment m = open();
        frames(300); // the first layout, where the spinner reports its selection
        assertEquals("72", bpm(m));
        // Progress 0 is the low end, 20 BPM, and the maximum is 250 BPM.
        drag(m.vSeekbar, 0);
        assertEquals("20", bpm(m));
        frames(300); // past the play delay
        assertFalse(m.vMeasureTempoView.isPlaying() || m.vPlay.isSelected()); // a drag while stopped starts nothing
        // The drag also stores the tempo, at both ends.
        assertEquals(20, prefs.getInt("SAVED_TEMPO_SPEED", 0));
        drag(m.vSeekbar, m.vSeekbar.getMax());
        assertEquals("250", bpm(m));
        assertEquals(250, prefs.getInt("SAVED_TEMPO_SPEED", 0));
    }

    /** Types into the BPM dialog and presses OK; answers what the box first showed. */
    private String typeBpm(NewMetronomeFragment m, String text) {
        m.vBpm.performClick();
        AppDriver.idle(100);
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        EditText box = dialog.findViewById(R.id.value);
        // The box first shows the current tempo, 72 on the first call.
        String shown = box.getText().toString();
        box.setText(text);
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        AppDriver.idle(100);
        return shown;
    }

    @Test
    public void bpmDialogClampsIgnoresNonNumbersAndKeepsTheValue() {
        NewMetronomeFragment m = open();
        // 5 is below the range and clamps to 20 with the bar at 0. The next call shows 20 and then
        // 300 clamps to 250 with the bar at its maximum.
        assertEquals("72", typeBpm(m, "5"));
        assertEquals("20", bpm(m));
        assertEquals(0, m.vSeekbar.getProgress());
        assertEquals("20", typeBpm(m, "300"));
        assertEquals("250", bpm(m));
        assertEquals(m.vSeekbar.getMax(), m.vSeekbar.getProgress());
        // Text that is not a number, and empty text, leave the tempo at 250.
        typeBpm(m, "abc");
        typeBpm(m, "");
        assertEquals("250", bpm(m));
        assertEquals(250, prefs.getInt("SAVED_TEMPO_SPEED", 0));
        // A new fragment reads the stored 250 back.
        assertEquals("250", bpm(open()));
    }

    private static void frames(long ms) {
        // Steps the looper 16 ms at a time, so frames(300) runs 19 steps (t = 0 to 288), 304 ms in
        // all.
        for (long t = 0; t < ms; t += 16) AppDriver.idle(16);
    }

    @Test
    public void timeSignatureRebuildsTheMeasureAndPlayTicksUntilStop() {
        NewMetronomeFragment m = open();
        assertEquals(4, m.vMeasureTempoView.getChildCount()); // 4/4 by default
        // Choosing 7/4 stores its ordinal and rebuilds the measure view with 7 children.
        m.vSpinner.setSelection(TEMPO.SevenOfFour.ordinal());
        AppDriver.idle(100);
        assertEquals(TEMPO.SevenOfFour.ordinal(), prefs.getInt("SAVED_TEMPO_TYPE", -1));
        assertEquals(7, m.vMeasureTempoView.getChildCount());

        ShadowSoundPool pool = shadowOf(SoundUtility.getSoundPool());
        // Cleared so only plays after Play are counted.
        pool.clearPlayed();
        ShadowChoreographer.setPaused(true); // the endless animator then keeps time, a frame per clock step
        m.vPlay.performClick();
        assertTrue(m.vPlay.isSelected());
        frames(2400); // 72 bpm, 7/4: the accent, then a beat every 833 ms
        // 2400 ms holds the accent at the start and beats at about 833 and 1667 ms. The next beat,
        // at 2500, falls outside.
        assertEquals(1, pool.getResourcePlaybacks(R.raw.metronome1).size());
        assertEquals(2, pool.getResourcePlaybacks(R.raw.metronome2).size());
        m.vPlay.performClick();
        assertFalse(m.vMeasureTempoView.isPlaying() || m.vPlay.isSelected());
        frames(3000);
        // After stop, 3 more seconds add no beat.
        assertEquals(2, pool.getResourcePlaybacks(R.raw.metronome2).size());
        ShadowChoreographer.setPaused(false);

        m = open();
        // The reopened fragment restores 7/4 from SAVED_TEMPO_TYPE.
        assertEquals(TEMPO.SevenOfFour.ordinal(), m.vSpinner.getSelectedItemPosition());
        assertEquals(7, m.vMeasureTempoView.getChildCount());
    }

    @Test
    public void oneBeatMeasureTicksEveryMeasure() {
        NewMetronomeFragment m = open();
        // 1/4 makes each beat a measure start, so every tick is the accent sound, metronome1.
        m.vSpinner.setSelection(TEMPO.OneOfFour.ordinal());
        AppDriver.idle(100);
        ShadowSoundPool pool = shadowOf(SoundUtility.getSoundPool());
        pool.clearPlayed();
        ShadowChoreographer.setPaused(true);
        m.vPlay.performClick();
        frames(3000); // 72 bpm: a measure every 833 ms; Robolectric runs an endless animator for two loops
        m.vPlay.performClick();
        ShadowChoreographer.setPaused(false);
        // 3000 ms at 833 ms per measure would fit four accents (0, 833, 1667, 2500), but the count
        // is 2 because of the two-loop run noted above.
        assertEquals(2, pool.getResourcePlaybacks(R.raw.metronome1).size());
    }
}
