/*
 * Listener with two no-argument callbacks, onKnow and onRefused, for a dialog's caller to
 * implement.
 */
package com.raldator.countdowntolife_android.util;

public interface DialogClickInterface {
    void onKnow();

    void onRefused();
}
