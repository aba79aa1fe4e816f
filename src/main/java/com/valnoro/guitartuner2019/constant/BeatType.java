/*
 * Categories a BeatSound is tagged with through its type field.
 */
package com.valnoro.guitartuner2019.constant;

public enum BeatType {
	Drum,
	Guitar,
	Bass
}
