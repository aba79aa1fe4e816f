/*
 * The rabab's Standard wraps Tuning.Banjo_Open_G, the same constant BanjoTuning.Standard wraps.
 */
package com.valnoro.guitartuner2019.constant;

public enum RababTuning {
    Standard(Tuning.Banjo_Open_G);
    public Tuning content;
    RababTuning(Tuning tuning) {
        content = tuning;
    }
}
