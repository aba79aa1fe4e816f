/*
 * Named tempo preset with a bpm value and its measures.
 */
package com.valnoro.guitartuner2019.model;

import java.util.List;

public class TempoSet {
    public String name;
    public int bpm;
    public List<TempoMeasure> measures;
}
