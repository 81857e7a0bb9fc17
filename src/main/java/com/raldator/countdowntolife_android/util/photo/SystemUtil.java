/*
 * Static holder of the screen size and the status bar height, both filled by init, plus a Handler
 * on the main looper for posting work.
 */
package com.raldator.countdowntolife_android.util.photo;

import android.content.Context;
import android.graphics.Point;
import android.os.Build;
import android.os.Handler;
import android.os.Looper;
import android.util.DisplayMetrics;

/**
 * Screen figures and the main thread for the photo picker; SImagePicker.init fills them in.
 */
public class SystemUtil {

    public static Point displaySize = new Point();
    /**
     * Stays 0 when the platform has no status_bar_height dimen, because getIdentifier then returns
     * 0.
     */
    public static int statusBarHeight;

    private static final Handler mainHandler = new Handler(Looper.getMainLooper());

    public static void init(Context context) {
        DisplayMetrics dm = context.getResources().getDisplayMetrics();
        displaySize.set(dm.widthPixels, dm.heightPixels);
        int id = context.getResources().getIdentifier("status_bar_height", "dimen", "android");
        if (id > 0) {
            statusBarHeight = context.getResources().getDimensionPixelSize(id);
        }
    }

    public static int getSdkVersionInt() {
        return Build.VERSION.SDK_INT;
    }

    public static void runOnUIThread(Runnable runnable) {
        // Always posts, even when called from the main thread, so the runnable runs later rather
        // than inline.
        mainHandler.post(runnable);
    }
}
