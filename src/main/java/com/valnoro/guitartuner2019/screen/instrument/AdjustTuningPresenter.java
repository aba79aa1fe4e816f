/*
 * Edits a single tuning on behalf of the view. start renders the strings and selects the first
 * one; string taps reach editNote, which records the tapped string's tag as the current position.
 * Up and down step that note by one semitone, and changeTuning swaps in a whole tuning.
 * jobComplete either opens the save dialog, after which saveTuning persists a CustomTuning, or
 * finishes unchanged.
 */
package com.valnoro.guitartuner2019.screen.instrument;

import android.view.View;

import com.valnoro.guitartuner2019.constant.Instrument;
import com.valnoro.guitartuner2019.constant.Note;
import com.valnoro.guitartuner2019.model.orm.CustomTuning;
import com.valnoro.guitartuner2019.utility.SharePrefHandler;

import org.json.JSONArray;

/**
 * Holds the tuning being edited: a copy of the notes, the selected string and whether anything was
 * changed since the tuning was picked.
 */
public class AdjustTuningPresenter implements AdjustTuningContract.Presenter {
    private AdjustTuningContract.View mView;
    private Instrument mInstrument;
    private Note[] mNotes;
    private String mName;
    /**
     * Index into mNotes of the string being edited. It is read from the tapped view's tag, so
     * string views must be tagged with their 0-based index.
     */
    private int mPosition = 0;
    /**
     * True only after a note actually changed; it decides whether jobComplete asks to save.
     */
    private boolean mEdited = false;

    public AdjustTuningPresenter(AdjustTuningContract.View view, Instrument instrument, Note[] notes, String name) {
        this.mView = view;
        this.mInstrument = instrument;
        // A copy, so editing never writes into a shared Tuning constant's array.
        this.mNotes = notes.clone();
        this.mName = name;
        // Registers with the view inside the constructor, so the view can already call back before
        // start runs.
        this.mView.setPresenter(this);
    }

    @Override
    public void start() {
        mView.initViews();
        mView.setupStringViews(mNotes, true);
        mView.clickFirstNote();
        // The default of true means the tutorial keeps appearing until something stores false
        // under this key.
        if (SharePrefHandler.getSharedPrefences().getBoolean("SHOW_CUSTOM_TUNING_TUTORIAL", true)) {
            mView.showTutorials();
        }
    }

    @Override
    public void editNote(View view) {
        // The tag must be an Integer, because the cast unboxes it; the position then indexes
        // mNotes for the panel and the sound.
        mPosition = (int) view.getTag();
        mView.clearNoteSelection();
        mView.showNoteSelected(view, true);
        mView.showEditPannel(view, true);
        mView.showPanelContent(mNotes[mPosition]);
        mView.playSound(mNotes[mPosition]);
    }

    @Override
    public void upNoteAtPosition() {
        moveNote(1);
    }

    @Override
    public void downNoteAtPosition() {
        moveNote(-1);
    }

    /**
     * Moves the selected note by semitones within G0..B5 (ordinals 1..last, never NONE).
     */
    private void moveNote(int step) {
        // Example: if the selected note is the last Note value, up gives min(last, last + 1) =
        // last, so nothing changes. Likewise down from G0 gives max(G0, G0 - 1) = G0.
        int ordinal = Math.max(Note.G0.ordinal(), Math.min(Note.values().length - 1, mNotes[mPosition].ordinal() + step));
        // Only a real change sets mEdited, so pressing up at the top of the range and then
        // finishing does not prompt to save.
        if (Note.values()[ordinal] != mNotes[mPosition]) {
            mNotes[mPosition] = Note.values()[ordinal];
            mEdited = true;
        }
        // The views are redrawn and the sound replayed even when clamping left the note unchanged.
        // false redraws without animation.
        mView.setupStringViews(mNotes, false);
        mView.showNoteSelected(mPosition, true);
        mView.showPanelContent(mNotes[mPosition]);
        mView.playSound(mNotes[mPosition]);
    }

    @Override
    public void changeTuning(String name, Note[] notes) {
        mName = name;
        // Copied again so later steps never write into the caller's array. mEdited is cleared and
        // the first string reselected, so a freshly picked tuning counts as unedited.
        mNotes = notes.clone();
        mEdited = false;
        mPosition = 0;
        mView.setupStringViews(mNotes, true);
        mView.showEditPannel(null, false);
        mView.clickFirstNote();
    }

    @Override
    public String getTuningName() {
        return mName;
    }

    @Override
    public String getNewNoteJson() {
        JSONArray array = new JSONArray();
        for (Note note : mNotes) {
            array.put(note.toString());
        }
        // Each note's toString() is added in string order, so the array's positions match
        // mPosition.
        return array.toString();
    }

    @Override
    public void saveTuning(String name) {
        // Stores the instrument's enum name, the user's name and the JSON notes as a new Sugar
        // record; nothing here checks for an existing tuning with the same name.
        new CustomTuning(mInstrument.name(), name, getNewNoteJson()).save();
    }

    @Override
    public void jobComplete() {
        // An unedited tuning finishes straight away with RESULT_OK; an edited one goes through the
        // save dialog first.
        if (mEdited) {
            mView.showSaveCustomTuningDialog();
        } else {
            mView.finishWithResultOK();
        }
    }
}
