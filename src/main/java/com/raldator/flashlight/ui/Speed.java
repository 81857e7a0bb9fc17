package com.raldator.flashlight.ui;

/**
 * Three flash speeds, each with a duration value; Fast has the smallest.
 */
public enum Speed {

    Fast(100),
    Normal(200),
    Slow(500);

    public final int duration;

    Speed(int duration) {
        this.duration = duration;
    }
}
