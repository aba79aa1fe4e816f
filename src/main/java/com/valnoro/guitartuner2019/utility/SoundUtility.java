package com.valnoro.guitartuner2019.utility;

import android.content.Context;
import android.media.AudioAttributes;
import android.media.SoundPool;
import android.util.SparseIntArray;

import com.valnoro.guitartuner2019.constant.Note;

import org.json.JSONArray;
import org.json.JSONException;

/**
 * Note lookups and short sound playback through one shared SoundPool.
 */
public class SoundUtility {

    private static SoundPool sSoundPool;
    // raw resource -> loaded sound id
    private static final SparseIntArray sSoundIds = new SparseIntArray();
    // sound id -> beat index, for sounds asked for before their load completed
    private static final SparseIntArray sWaiting = new SparseIntArray();
    // beat index -> the stream last started for that beat
    private static final SparseIntArray sStreams = new SparseIntArray();

    /**
     * Parses a JSON array of Note.toString() values, e.g. ["E2","A2","D3"]; unknown names give
     * NONE, malformed JSON an empty array.
     */
    public static Note[] getNoteFromString(String json) {
        try {
            JSONArray array = new JSONArray(json);
            Note[] notes = new Note[array.length()];
            for (int i = 0; i < notes.length; i++) {
                notes[i] = Note.NONE;
                for (Note note : Note.values()) {
                    if (note != Note.NONE && note.toString().equals(array.getString(i))) {
                        notes[i] = note;
                    }
                }
            }
            return notes;
        } catch (JSONException e) {
            e.printStackTrace();
            return new Note[0];
        }
    }

    /**
     * Index in Note.values() of the note nearest in frequency; never NONE (index 0).
     */
    public static int findNoteIndexByPitch(float pitch) {
        Note[] notes = Note.values();
        int minIndex = 1;
        for (int i = 2; i < notes.length; i++) {
            if (Math.abs(notes[i].getFrequency() - pitch) < Math.abs(notes[minIndex].getFrequency() - pitch)) {
                minIndex = i;
            }
        }
        return minIndex;
    }

    /**
     * Pitch as a percentage of the center pitch: 100 is exact, 99.5 to 100.5 counts as in tune.
     */
    public static float getCloseness(float centerPitch, float pitch) {
        return 100 * pitch / centerPitch;
    }

    public static void playSound(Context context, int rawRes) {
        playSound(context, rawRes, -1);
    }

    /**
     * Plays a raw sound once. A beat index (0 and up) stops only that beat's previous sound, so
     * beats never cut each other off; -1 stops nothing.
     */
    public static synchronized void playSound(Context context, int rawRes, int index) {
        int soundId = sSoundIds.get(rawRes);
        if (soundId == 0) {
            soundId = getSoundPool().load(context.getApplicationContext(), rawRes, 1);
            sSoundIds.put(rawRes, soundId);
        }
        // play() answers 0 while the sound is still loading; then it plays once loaded.
        if (!start(soundId, index)) {
            sWaiting.put(soundId, index);
        }
    }

    /**
     * The shared pool, created on first use.
     */
    public static synchronized SoundPool getSoundPool() {
        if (sSoundPool == null) {
            sSoundPool = new SoundPool.Builder()
                    .setMaxStreams(10)
                    .setAudioAttributes(new AudioAttributes.Builder()
                            .setUsage(AudioAttributes.USAGE_MEDIA)
                            .setContentType(AudioAttributes.CONTENT_TYPE_SONIFICATION)
                            .build())
                    .build();
            sSoundPool.setOnLoadCompleteListener(new SoundPool.OnLoadCompleteListener() {
                @Override
                public void onLoadComplete(SoundPool soundPool, int sampleId, int status) {
                    synchronized (SoundUtility.class) {
                        int index = sWaiting.get(sampleId, Integer.MIN_VALUE);
                        sWaiting.delete(sampleId);
                        if (status == 0 && index != Integer.MIN_VALUE) {
                            start(sampleId, index);
                        }
                    }
                }
            });
        }
        return sSoundPool;
    }

    private static boolean start(int soundId, int index) {
        if (index >= 0 && sStreams.get(index) != 0) {
            sSoundPool.stop(sStreams.get(index));
        }
        int streamId = sSoundPool.play(soundId, 1f, 1f, 1, 0, 1f);
        if (index >= 0) {
            sStreams.put(index, streamId);
        }
        return streamId != 0;
    }
}
