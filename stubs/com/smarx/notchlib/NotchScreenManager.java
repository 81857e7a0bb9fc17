// Stand-in for NotchScreenTool's manager (com.github.smarxpan:NotchScreenTool, not served): answers at
// once that the screen has no notch.
package com.smarx.notchlib;

import android.app.Activity;
import android.graphics.Rect;

import java.util.ArrayList;
import java.util.List;

public final class NotchScreenManager {

    private static final NotchScreenManager INSTANCE = new NotchScreenManager();

    /**
     * What a notch query answers: whether the screen has a notch, and the notch rectangles.
     */
    public static final class NotchScreenInfo {
        public boolean hasNotch;
        public List<Rect> notchRects = new ArrayList<>();
    }

    public interface NotchScreenCallback {
        void onResult(NotchScreenInfo info);
    }

    private NotchScreenManager() {
    }

    public static NotchScreenManager getInstance() {
        return INSTANCE;
    }

    /**
     * Would let the window lay out into the notch; with no notch known there is nothing to change.
     */
    public void setDisplayInNotch(Activity activity) {
    }

    /**
     * Calls back before returning: no notch, no rectangles.
     */
    public void getNotchInfo(Activity activity, NotchScreenCallback callback) {
        // NotchScreenTool reads the device's real cutout instead, so here every device looks
        // notch-free.
        callback.onResult(new NotchScreenInfo());
    }
}
