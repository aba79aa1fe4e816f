/*
 * A measure whose type defaults to 4, with its list of beats.
 */
package com.valnoro.guitartuner2019.model;

import java.util.ArrayList;
import java.util.List;

public class TempoMeasure {
    public int type = 4;
    public List<TempoBeat> beats = new ArrayList<TempoBeat>();

    private TempoMeasure() {
    }

    public TempoMeasure(int type) {
        this.type = type;
    }

    /**
     * Copies the list but shares the TempoBeat objects, so editing a beat's fields affects both
     * measures.
     */
    public TempoMeasure duplicate() {
        TempoMeasure m = new TempoMeasure();
        m.type = type;
        m.beats = new ArrayList<>(beats);
        return m;
    }
}
