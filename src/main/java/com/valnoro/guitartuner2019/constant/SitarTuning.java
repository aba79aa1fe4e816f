/*
 * Gives the sitar one tuning choice, Standard, wrapping Tuning.Sitar_standard.
 */
package com.valnoro.guitartuner2019.constant;

public enum SitarTuning {
    Standard(Tuning.Sitar_standard),
    ;
    public Tuning content;

    SitarTuning(Tuning tuning) {
        content = tuning;
    }
}
