package com.valnoro.guitartuner2019.constant;

public enum MandolinTuning {
    Standard(Tuning.Mandolin_Standard);

    public Tuning content;

    MandolinTuning(Tuning tuning) {
        content = tuning;
    }
}
