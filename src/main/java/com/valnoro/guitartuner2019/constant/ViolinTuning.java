/*
 * Lists violin tunings, and content points to the shared Tuning constant.
 */
package com.valnoro.guitartuner2019.constant;

public enum ViolinTuning {
    Standard(Tuning.Violin_Standard);

    public Tuning content;

    ViolinTuning(final Tuning content) {
        this.content = content;
    }
}
