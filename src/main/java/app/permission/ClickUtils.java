/*
 * Forwards two static calls unchanged to AppBaseActivity and QuoteLoader and keeps no state, so
 * each result is exactly that of the called method.
 */
package app.permission;

import android.app.Activity;
import android.view.View;

import app.base.screen.AppBaseActivity;
import app.education.doc.QuoteLoader;

/**
 * The fast-click guard and the notch spacer, under the names the flashlight screens call.
 */
public class ClickUtils {

    /**
     * The same 500 ms window as the other screens, shared with them.
     */
    public static boolean isFastClick() {
        return AppBaseActivity.isFastClick();
    }

    /**
     * Sizes the spacer view to the notch bottom, or 20dp without a notch.
     */
    public static void adaptNotch(Activity activity, View view) {
        QuoteLoader.adjustViewHeight(activity, view);
    }
}
