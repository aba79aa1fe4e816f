/*
 * Defines the playable beat sounds, each pairing a BeatType with a display name, a raw sound
 * resource and a drawable icon. The guitar entries run chromatically from D2 to B5 and use the
 * same R.raw resources as the matching Note constants, for example GuitarD2 and Note.D2 both point
 * at R.raw.d2. The three drum entries have their own sounds and icons. findBeatSoundByName scans
 * values() in declaration order, so where entries share a name the earliest one is returned.
 */
package com.valnoro.guitartuner2019.constant;

import com.valnoro.guitartuner2019.R;

public enum BeatSound {
	/**
	 * These 46 guitar entries all share the ic_note icon and one name value, so a name lookup
	 * yields only the first of them.
	 */
	GuitarD2(BeatType.Guitar, "", R.raw.d2, R.drawable.ic_note),
	GuitarDs2(BeatType.Guitar, "", R.raw.ds2, R.drawable.ic_note),
	GuitarE2(BeatType.Guitar, "", R.raw.e2, R.drawable.ic_note),
	GuitarF2(BeatType.Guitar, "", R.raw.f2, R.drawable.ic_note),
	GuitarFs2(BeatType.Guitar, "", R.raw.fs2, R.drawable.ic_note),
	GuitarG2(BeatType.Guitar, "", R.raw.g2, R.drawable.ic_note),
	GuitarGs2(BeatType.Guitar, "", R.raw.gs2, R.drawable.ic_note),
	GuitarA2(BeatType.Guitar, "", R.raw.a2, R.drawable.ic_note),
	GuitarAs2(BeatType.Guitar, "", R.raw.as2, R.drawable.ic_note),
	GuitarB2(BeatType.Guitar, "", R.raw.b2, R.drawable.ic_note),
	GuitarC3(BeatType.Guitar, "", R.raw.c3, R.drawable.ic_note),
	GuitarCs3(BeatType.Guitar, "", R.raw.cs3, R.drawable.ic_note),
	GuitarD3(BeatType.Guitar, "", R.raw.d3, R.drawable.ic_note),
	GuitarDs3(BeatType.Guitar, "", R.raw.ds3, R.drawable.ic_note),
	GuitarE3(BeatType.Guitar, "", R.raw.e3, R.drawable.ic_note),
	GuitarF3(BeatType.Guitar, "", R.raw.f3, R.drawable.ic_note),
	GuitarFs3(BeatType.Guitar, "", R.raw.fs3, R.drawable.ic_note),
	GuitarG3(BeatType.Guitar, "", R.raw.g3, R.drawable.ic_note),
	GuitarGs3(BeatType.Guitar, "", R.raw.gs3, R.drawable.ic_note),
	GuitarA3(BeatType.Guitar, "", R.raw.a3, R.drawable.ic_note),
	GuitarAs3(BeatType.Guitar, "", R.raw.as3, R.drawable.ic_note),
	GuitarB3(BeatType.Guitar, "", R.raw.b3, R.drawable.ic_note),
	GuitarC4(BeatType.Guitar, "", R.raw.c4, R.drawable.ic_note),
	GuitarCs4(BeatType.Guitar, "", R.raw.cs4, R.drawable.ic_note),
	GuitarD4(BeatType.Guitar, "", R.raw.d4, R.drawable.ic_note),
	GuitarDs4(BeatType.Guitar, "", R.raw.ds4, R.drawable.ic_note),
	GuitarE4(BeatType.Guitar, "", R.raw.e4, R.drawable.ic_note),
	GuitarF4(BeatType.Guitar, "", R.raw.f4, R.drawable.ic_note),
	GuitarFs4(BeatType.Guitar, "", R.raw.fs4, R.drawable.ic_note),
	GuitarG4(BeatType.Guitar, "", R.raw.g4, R.drawable.ic_note),
	GuitarGs4(BeatType.Guitar, "", R.raw.gs4, R.drawable.ic_note),
	GuitarA4(BeatType.Guitar, "", R.raw.a4, R.drawable.ic_note),
	GuitarAs4(BeatType.Guitar, "", R.raw.as4, R.drawable.ic_note),
	GuitarB4(BeatType.Guitar, "", R.raw.b4, R.drawable.ic_note),
	GuitarC5(BeatType.Guitar, "", R.raw.c5, R.drawable.ic_note),
	GuitarCs5(BeatType.Guitar, "", R.raw.cs5, R.drawable.ic_note),
	GuitarD5(BeatType.Guitar, "", R.raw.d5, R.drawable.ic_note),
	GuitarDs5(BeatType.Guitar, "", R.raw.ds5, R.drawable.ic_note),
	GuitarE5(BeatType.Guitar, "", R.raw.e5, R.drawable.ic_note),
	GuitarF5(BeatType.Guitar, "", R.raw.f5, R.drawable.ic_note),
	GuitarFs5(BeatType.Guitar, "", R.raw.fs5, R.drawable.ic_note),
	GuitarG5(BeatType.Guitar, "", R.raw.g5, R.drawable.ic_note),
	GuitarGs5(BeatType.Guitar, "", R.raw.gs5, R.drawable.ic_note),
	GuitarA5(BeatType.Guitar, "", R.raw.a5, R.drawable.ic_note),
	GuitarAs5(BeatType.Guitar, "", R.raw.as5, R.drawable.ic_note),
	GuitarB5(BeatType.Guitar, "", R.raw.b5, R.drawable.ic_note),
	/**
	 * Drum1 and Drum2 carry display names that findBeatSoundByName can match, e.g. "snare" returns
	 * Drum2.
	 */
	Drum1(BeatType.Drum, "Bass drum", R.raw.drum1, R.drawable.ic_drum),
	Drum2(BeatType.Drum, "Snare", R.raw.drum2, R.drawable.ic_side_drum),
	Drum3(BeatType.Drum, "", R.raw.drum3, R.drawable.ic_cymbals);

	/**
	 * These fields are public and not final, so an assignment anywhere changes the value every
	 * user of the constant sees.
	 */
	public BeatType type;
	public String name;
	/**
	 * sound_res holds an R.raw id, icon_res an R.drawable id.
	 */
	public int sound_res;
	public int icon_res;

	BeatSound(
				final BeatType beatType,
				final String beatName,
				final int res_id,
				final int icon
	) {
		type = beatType;
		name = beatName;
		sound_res = res_id;
		icon_res = icon;
	}

	/**
	 * Matches name against each constant's name ignoring case and returns the first hit, or null
	 * when none matches; name must not be null, since it is the receiver of equalsIgnoreCase and
	 * would throw NullPointerException.
	 */
	public static BeatSound findBeatSoundByName(String name) {
		for (BeatSound beatSound : BeatSound.values()) {
			if (name.equalsIgnoreCase(beatSound.name))
				return beatSound;
		}
		return null;
	}
}
