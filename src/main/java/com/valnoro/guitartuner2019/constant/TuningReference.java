/*
 * Holds accuracy band limits, 99.5 to 100.5, half a unit around 100.
 */
package com.valnoro.guitartuner2019.constant;

public class TuningReference {
    public static final float MAX_ACCURATION = 100.5f;
    public static final float MIN_ACCURATION = 99.5f;
}
