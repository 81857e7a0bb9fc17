/*
 * Creates a WaitDialog with the given text and returns it unshown, so the caller controls show and
 * dismiss.
 */
package com.raldator.countdowntolife_android.util;

import android.content.Context;

public class DialogHelper {

    /**
     * Builds the loading dialog; the caller shows it.
     */
    public static WaitDialog getWaitDialog(Context context, String text) {
        return new WaitDialog(context, text);
    }
}
