/*
 * Defines the note table: each constant holds a pitch letter, an octave, a frequency in hertz and
 * the raw sound resource that plays it. After NONE the entries climb one semitone at a time from
 * G0 to B5, so ordinal order matches pitch order. Frequencies follow equal temperament around A4 =
 * 440 Hz, each step multiplying by 2^(1/12), about 1.059463: A4 440 times that gives 466.16 for
 * AS4, and A3, A5 are 220 and 880. The octave number changes at C, not A, so B0 is octave 0 and C1
 * is octave 1.
 */
package com.valnoro.guitartuner2019.constant;

import com.valnoro.guitartuner2019.R;

public enum Note {

	/**
	 * NONE has frequency -1, below every real pitch, and reuses G0's sound resource, so mp3 always
	 * holds a valid id.
	 */
	NONE("", 0, -1, R.raw.g0),
	G0("G", 0, 24.499714f, R.raw.g0),
	GS0("G#", 0, 25.956543f, R.raw.gs0),
	A0("A", 0, 27.5f, R.raw.a0),
	AS0("A#", 0, 29.135235f, R.raw.as0),
	B0("B", 0, 30.867706f, R.raw.b0),
	C1("C", 1, 32.703194f, R.raw.c1),
	CS1("C#", 1, 34.647827f, R.raw.cs1),
	D1("D", 1, 36.708096f, R.raw.d1),
	DS1("D#", 1, 38.890873f, R.raw.ds1),
	E1("E", 1, 41.203445f, R.raw.e1),
	F1("F", 1, 43.653526f, R.raw.f1),
	FS1("F#", 1, 46.249302f, R.raw.fs1),
	G1("G", 1, 48.999428f, R.raw.g1),
	GS1("G#", 1, 51.913086f, R.raw.gs1),
	A1("A", 1, 55.000000f, R.raw.a1),
	AS1("A#", 1, 58.270470f, R.raw.as1),
	B1("B", 1, 61.735413f, R.raw.b1),
	C2("C", 2, 65.406390f, R.raw.c2),
	CS2("C#", 2, 69.295654f, R.raw.cs2),
	D2("D", 2, 73.416190f, R.raw.d2),
	DS2("D#", 2, 77.781746f, R.raw.ds2),
	E2("E", 2, 82.406890f, R.raw.e2),
	F2("F", 2, 87.307060f, R.raw.f2),
	FS2("F#", 2, 92.498604f, R.raw.fs2),
	G2("G", 2, 97.998856f, R.raw.g2),
	GS2("G#", 2, 103.826170f, R.raw.gs2),
	A2("A", 2, 110.000000f, R.raw.a2),
	AS2("A#", 2, 116.540940f, R.raw.as2),
	B2("B", 2, 123.470825f, R.raw.b2),
	C3("C", 3, 130.812780f, R.raw.c3),
	CS3("C#", 3, 138.591310f, R.raw.cs3),
	D3("D", 3, 146.832380f, R.raw.d3),
	DS3("D#", 3, 155.563490f, R.raw.ds3),
	E3("E", 3, 164.813780f, R.raw.e3),
	F3("F", 3, 174.614120f, R.raw.f3),
	FS3("F#", 3, 184.997210f, R.raw.fs3),
	G3("G", 3, 195.997710f, R.raw.g3),
	GS3("G#", 3, 207.652340f, R.raw.gs3),
	A3("A", 3, 220.000000f, R.raw.a3),
	AS3("A#", 3, 233.081880f, R.raw.as3),
	B3("B", 3, 246.941650f, R.raw.b3),
	C4("C", 4, 261.625580f, R.raw.c4),
	CS4("C#", 4, 277.182620f, R.raw.cs4),
	D4("D", 4, 293.664760f, R.raw.d4),
	DS4("D#", 4, 311.126980f, R.raw.ds4),
	E4("E", 4, 329.627560f, R.raw.e4),
	F4("F", 4, 349.228240f, R.raw.f4),
	FS4("F#", 4, 369.994420f, R.raw.fs4),
	G4("G", 4, 391.995420f, R.raw.g4),
	GS4("G#", 4, 415.304700f, R.raw.gs4),
	A4("A", 4, 440.000000f, R.raw.a4),
	AS4("A#", 4, 466.160000f, R.raw.as4),
	B4("B", 4, 493.883300f, R.raw.b4),
	C5("C", 5, 523.251160f, R.raw.c5),
	CS5("C#", 5, 554.365230f, R.raw.cs5),
	D5("D", 5, 587.329500f, R.raw.d5),
	DS5("D#", 5, 622.253970f, R.raw.ds5),
	E5("E", 5, 659.255100f, R.raw.e5),
	F5("F", 5, 698.456500f, R.raw.f5),
	FS5("F#", 5, 739.988830f, R.raw.fs5),
	G5("G", 5, 783.990840f, R.raw.g5),
	GS5("G#", 5, 830.609400f, R.raw.gs5),
	A5("A", 5, 880.000000f, R.raw.a5),
	AS5("A#", 5, 932.327500f, R.raw.as5),
	B5("B", 5, 987.766600f, R.raw.b5);

	/**
	 * All four fields are final, so each note's data is fixed once its constant is built.
	 */
	public final String note;
	public final int octave;
	public final float frequency;
	public final int mp3;

	Note(final String n, final int o, final float f, final int resId) {
		note = n;
		octave = o;
		frequency = f;
		mp3 = resId;
	}

	public float getFrequency() {
		return frequency;
	}

	public int getMp3() {
		return mp3;
	}

	public String getNote() {
		return note;
	}

	public int getOctave() {
		return octave;
	}

	/**
	 * Joins pitch and octave, e.g. CS4 prints "C#4" and A4 prints "A4".
	 */
	@Override
	public String toString() {
		return note + octave;
	}
}
