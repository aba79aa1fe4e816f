/*
 * Lists ukulele tunings, each holding its shared Tuning constant in content, whose notes and
 * labels callers read.
 */
package com.valnoro.guitartuner2019.constant;

public enum UkuleleTuning {
    Standard(Tuning.Ukulele_Standard),
    Ukulele_ADFB(Tuning.Ukulele_ADFB),
    Ukulele_GCEA(Tuning.Ukulele_GCEA),
    Ukulele_SlackKey(Tuning.Ukulele_SlackKey),
    Ukulele_Slide(Tuning.Ukulele_Slide),
    Ukulele_Baritone(Tuning.Ukulele_Baritone);

    public Tuning content;

    UkuleleTuning(final Tuning content) {
        this.content = content;
    }
}
