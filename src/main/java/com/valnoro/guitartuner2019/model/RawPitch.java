/*
 * One pitch estimate: frequency in Hz and amplitude level, built by EstimateEngine.onPitch.
 */
package com.valnoro.guitartuner2019.model;

public class RawPitch {
    float pitch;
    float level;

    public RawPitch(float pitch, float level) {
        this.pitch = pitch;
        this.level = level;
    }

    public float getLevel() {
        return level;
    }

    public float getPitch() {
        return pitch;
    }
}
