/*
 * Lists the time signatures the metronome offers, as beats per measure over note value; the beat
 * count sets how many beat views a measure gets and how long it plays.
 */
package com.valnoro.guitartuner2019.screen.metronome.model;

public enum TEMPO {

    OneOfFour(1,4),
    TwoOfFour(2,4),
    ThreeOfFour(3,4),
    FourOfFour(4,4),
    FiveOfFour(5,4),
    SixOfFour(6,4),
    SevenOfFour(7,4),
    FourOfEight(4,8),
    FiveOfEight(5,8),
    SixOfEight(6,8),
    SevenOfEight(7,8);

    int beats;
    int note;

    TEMPO(int beats,int note){
        this.beats = beats;
        this.note = note;
    }

    public int getBeat() {
        return beats;
    }

    public int getNote() {
        return note;
    }
}
