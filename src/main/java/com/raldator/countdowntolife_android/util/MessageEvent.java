/*
 * Immutable event object holding one int code, set in the constructor and read back with
 * getMessage.
 */
package com.raldator.countdowntolife_android.util;

/**
 * EventBus event carrying one int code (see postEvent in the base screens).
 */
public class MessageEvent {

    private final int message;

    public MessageEvent(int message) {
        this.message = message;
    }

    public int getMessage() {
        return message;
    }
}
