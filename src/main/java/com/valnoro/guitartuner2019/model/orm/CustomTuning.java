/*
 * Sugar ORM record for a user-defined tuning, holding instrument, name and the notes as one
 * string.
 */
package com.valnoro.guitartuner2019.model.orm;

import com.orm.SugarRecord;
import com.valnoro.guitartuner2019.constant.Note;
import com.valnoro.guitartuner2019.utility.SoundUtility;

public class CustomTuning extends SugarRecord {
    String instrument;
    String name;
    String notes;

    /**
     * Sugar ORM builds loaded rows through this no-argument constructor.
     */
    public CustomTuning() {
    }

    public CustomTuning(String ins, String name, String notes) {
        this.instrument = ins;
        this.name = name;
        this.notes = notes;
    }

    public String getInstrument() {
        return instrument;
    }

    public String getName() {
        return name;
    }

    /**
     * Parses the stored string on each call through SoundUtility, which defines the string's
     * format.
     */
    public Note[] getNoteArray() {
        return SoundUtility.getNoteFromString(notes);
    }

    public String getNotes() {
        return notes;
    }
}
