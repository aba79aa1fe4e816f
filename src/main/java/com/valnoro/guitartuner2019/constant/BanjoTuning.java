/*
 * Gives the banjo one tuning choice, Standard, wrapping a shared Tuning constant.
 */
package com.valnoro.guitartuner2019.constant;

public enum BanjoTuning {
    Standard(Tuning.Banjo_Open_G);
    public Tuning content;
    BanjoTuning(Tuning tuning) {
        content = tuning;
    }
}
