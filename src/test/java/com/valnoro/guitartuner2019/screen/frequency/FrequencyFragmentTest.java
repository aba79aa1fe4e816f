/*
 * Drives MainActivity to the frequency page, feeds tones through the AppDriver helpers and checks
 * the note, octave and offset texts. It also checks that leaving the page early never reads the
 * recorder. Each test keeps its controller in a field so tearDown can shut the activity down. The
 * shows helper polls the three TextViews through text.
 */
package com.valnoro.guitartuner2019.screen.frequency;

import static com.valnoro.guitartuner2019.AppDriver.*;
import static org.junit.Assert.*;

import android.os.SystemClock;
import android.widget.TextView;

import com.valnoro.guitartuner2019.R;
import com.valnoro.guitartuner2019.screen.MainActivity;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAudioRecord;

import java.util.concurrent.atomic.AtomicInteger;

/** The frequency meter from the drawer, fed through the microphone. */
@RunWith(RobolectricTestRunner.class)
public class FrequencyFragmentTest {
    private ActivityController<MainActivity> main;
    private MainActivity activity;

    @After
    public void tearDown() {
        if (main != null) main.pause().stop().destroy(); // ends the engine threads, also after a failed assert
    }

    @Test
    public void toneShowsNoteOctaveAndOffsetAndSilenceClearsThem() throws Exception {
        reset();
        main = startMain();
        activity = main.get();
        pick(activity, R.id.nav_frequency);
        assertTrue(page(activity) instanceof FrequencyFragment);

        feedTone(442);
        assertTrue(shows("A", 4));
        // The offset is a signed number followed by " Hz". Stripping the suffix leaves something
        // parseFloat takes. 442 Hz is 2 Hz above A4 at 440, so the reading must start with "+" and
        // lie within 0.15 of 2.
        float offset = Float.parseFloat(text(R.id.mhz).replace(" Hz", ""));
        assertTrue(text(R.id.mhz), text(R.id.mhz).startsWith("+") && Math.abs(offset - 2) < 0.15);

        feedTone(82.41);
        assertTrue(shows("E", 2));

        // Silence must empty all three fields, which shows("", -1) checks through its mhz clause.
        feedTone(0);
        assertTrue(shows("", -1));
        // Looper time, then a real second for the engine threads, then more looper time, so
        // anything they posted has run; the fields must still be empty afterwards.
        idle(1000);
        Thread.sleep(1000);
        idle(100);
        assertEquals("", text(R.id.note) + text(R.id.octave) + text(R.id.mhz));
    }

    @Test
    public void leavingBeforeTheDelayedStartKeepsTheMicrophoneOff() throws Exception {
        reset();
        main = startMain();
        activity = main.get();
        pick(activity, R.id.nav_frequency);
        // Counts every microphone read. Each read sleeps 10 ms and claims a full buffer, so a
        // running engine would pile up reads.
        AtomicInteger reads = new AtomicInteger();
        ShadowAudioRecord.setSourceProvider(record -> new ShadowAudioRecord.AudioRecordSource() {
            @Override
            public int readInShortArray(short[] buffer, int offset, int length, boolean blocking) {
                reads.incrementAndGet();
                SystemClock.sleep(10);
                return length;
            }
        });
        pick(activity, R.id.nav_home); // within the page's 1.2 s start delay
        // 1.5 s of looper time passes the 1.2 s delay, and the real sleep gives any reader thread
        // time to call the source.
        idle(1500);
        Thread.sleep(300);
        assertEquals(0, reads.get());
    }

    /** Polls until the note text is the given one and the octave text names the octave (-1: empty). */
    private boolean shows(String note, int octave) throws Exception {
        // Built from the octave_value resource, so the expected text follows that resource's
        // format.
        String octaveText = octave < 0 ? "" : activity.getString(R.string.octave_value, octave);
        return poll(60, () -> note.equals(text(R.id.note)) && octaveText.equals(text(R.id.octave))
                && (octave >= 0 || text(R.id.mhz).isEmpty()));
    }

    private String text(int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }
}
