/*
 * Gives the sanshin two tuning choices, Standard and First_Raised, each wrapping a Tuning
 * constant.
 */
package com.valnoro.guitartuner2019.constant;

public enum SanshinTuning {
	Standard(Tuning.Sanshin_Standard),
	First_Raised(Tuning.Sanshin_1_string_raise);

	public Tuning content;

	SanshinTuning(Tuning tuning) {
		content = tuning;
	}
}
