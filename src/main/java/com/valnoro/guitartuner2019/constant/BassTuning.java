/*
 * Lists the four-string bass tuning choices, each wrapping one Tuning constant in content.
 */
package com.valnoro.guitartuner2019.constant;

public enum BassTuning {
    /**
     * Declaration order sets ordinal() and the order of values(), so inserting an entry shifts
     * every later ordinal.
     */
    Standard(Tuning.Bass_Standard),
    Bass_DropD(Tuning.Bass_DropD),
    Bass_Semitone(Tuning.Bass_Semitone),
    Bass_DropDSemitone(Tuning.Bass_DropDSemitone),
    Bass_BEAD(Tuning.Bass_BEAD),
    Bass_OpenA(Tuning.Bass_OpenA),
    Bass_OpenE(Tuning.Bass_OpenE),
    Bass_Tenor(Tuning.Bass_Tenor),
    Bass_Piccolo(Tuning.Bass_Piccolo),
    Bass_DropB(Tuning.Bass_DropB),
    Bass_OLD_SKOOL_STANDARD(Tuning.Bass_OLD_SKOOL_STANDARD);

    public Tuning content;

    BassTuning(Tuning tuning) {
        content = tuning;
    }
}
