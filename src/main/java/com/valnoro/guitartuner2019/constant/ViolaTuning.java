/*
 * Lists viola tunings, and content points to the shared Tuning constant.
 */
package com.valnoro.guitartuner2019.constant;

public enum ViolaTuning {
    Standard(Tuning.Viola_Standard);

    public Tuning content;

    ViolaTuning(final Tuning content) {
        this.content = content;
    }
}
