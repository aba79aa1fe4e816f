/*
 * A beat holding a sound label and a float position; the no-argument constructor is private.
 */
package com.valnoro.guitartuner2019.model;

public class TempoBeat {
    public String sound;
    public float at;

    private TempoBeat() {
    }

    public TempoBeat(String sound, float at) {
        this.sound = sound;
        this.at = at;
    }
}
