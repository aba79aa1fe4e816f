/*
 * Checks SoundUtility's helpers. It parses a saved tuning's JSON array of note names into Note
 * values, and checks Note's short name and toString. It also tests findNoteIndexByPitch's
 * nearest-note lookup at the limits and getCloseness around the accuracy band.
 */
package com.valnoro.guitartuner2019.utility;

import static org.junit.Assert.*;

import com.valnoro.guitartuner2019.constant.Note;
import com.valnoro.guitartuner2019.constant.TuningReference;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The rules under the tuner screens: saved tunings' notes, note names, nearest note, closeness band. */
@RunWith(RobolectricTestRunner.class)
public class SoundUtilityTest {

    @Test
    public void notesNearestNoteAndCloseness() {
        // Names use # for sharps where the constants use S, so A#2 becomes AS2.
        assertArrayEquals(new Note[]{Note.E2, Note.AS2, Note.D3},
                SoundUtility.getNoteFromString("[\"E2\",\"A#2\",\"D3\"]"));
        assertEquals("G#", Note.GS3.getNote());
        assertEquals("C", Note.C4.getNote());
        assertEquals("A#2", Note.AS2.toString());

        assertEquals(Note.E2, Note.values()[SoundUtility.findNoteIndexByPitch(82.4f)]);
        assertEquals(Note.A4, Note.values()[SoundUtility.findNoteIndexByPitch(445f)]);
        assertEquals(Note.AS4, Note.values()[SoundUtility.findNoteIndexByPitch(460f)]);
        // Pitches far out of range, 0 or 10 Hz and 5000 Hz, must clamp to G0 and B5.
        assertEquals(Note.G0, Note.values()[SoundUtility.findNoteIndexByPitch(10f)]);
        assertEquals(Note.G0, Note.values()[SoundUtility.findNoteIndexByPitch(0f)]);
        assertEquals(Note.B5, Note.values()[SoundUtility.findNoteIndexByPitch(5000f)]);

        assertEquals(100f, SoundUtility.getCloseness(440f, 440f), 0f);
        // A 1 Hz miss on 200 Hz must land exactly on MAX_ACCURATION above or MIN_ACCURATION below,
        // and 1.2 Hz must pass beyond them.
        assertEquals(TuningReference.MAX_ACCURATION, SoundUtility.getCloseness(200f, 201f), 1e-4f);
        assertEquals(TuningReference.MIN_ACCURATION, SoundUtility.getCloseness(200f, 199f), 1e-4f);
        assertTrue(SoundUtility.getCloseness(200f, 201.2f) > TuningReference.MAX_ACCURATION);
        assertTrue(SoundUtility.getCloseness(200f, 198.8f) < TuningReference.MIN_ACCURATION);
    }
}
