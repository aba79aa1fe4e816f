/*
 * Gives the cello one tuning choice, Standard, wrapping Tuning.Cello_Standard.
 */
package com.valnoro.guitartuner2019.constant;

public enum CelloTuning {
    Standard(Tuning.Cello_Standard),
    ;
    public Tuning content;

    CelloTuning(Tuning tuning) {
        content = tuning;
    }
}
