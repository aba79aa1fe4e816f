/*
 * Lists the five-string bass tuning choices, each wrapping one Tuning constant in content;
 * Standard wraps Tuning.Bass_5_String_Standard_B.
 */
package com.valnoro.guitartuner2019.constant;

public enum Bass5StringTuning {
    Standard(Tuning.Bass_5_String_Standard_B),
    Bass_5_String_Tenor_Standard(Tuning.Bass_5_String_Tenor_Standard),
    Bass_5_String_Standard_C(Tuning.Bass_5_String_Standard_C),
    Bass_5_String_FBEAD(Tuning.Bass_5_String_FBEAD),
    Bass_5_String_Drop_A(Tuning.Bass_5_String_Drop_A),
    /**
     * This lone semicolon closes a list that ends in a comma, so new entries can be appended.
     */
    ;
    public Tuning content;

    Bass5StringTuning(Tuning tuning) {
        content = tuning;
    }
}
