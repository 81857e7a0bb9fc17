/*
 * Static configuration plus a per-call builder. init stores the config and fills SystemUtil, from
 * creates a fresh builder, the setters chain, and forResult packs the values into an Intent for
 * PhotoPickerActivity.
 */
package com.raldator.countdowntolife_android.util.photo;

import android.app.Activity;
import android.content.Intent;

import com.raldator.countdowntolife_android.PhotoPickerActivity;

/**
 * Entry to the photo picker: init once with the app's config, then
 * from(activity).pickMode(..)...forResult(requestCode) opens PhotoPickerActivity.
 */
public class SImagePicker {

    /**
     * Shared by all callers; it stays null until init runs, and getPickerConfig throws until then.
     */
    public static PickerConfig pickerConfig;

    public final Activity activity;
    /**
     * With none of the setters called, the builder picks one picture in mode 1.
     */
    public int pickMode = 1;
    public int maxCount = 1;
    public int minCount = 1;

    private SImagePicker(Activity activity) {
        this.activity = activity;
    }

    public static void init(PickerConfig config) {
        pickerConfig = config;
        // The screen figures are read from the app context here, so SystemUtil's values stay zero
        // until init runs.
        SystemUtil.init(config.getAppContext());
    }

    public static PickerConfig getPickerConfig() {
        if (pickerConfig == null) {
            throw new IllegalStateException("SImagePicker.init was not called");
        }
        return pickerConfig;
    }

    public static SImagePicker from(Activity activity) {
        return new SImagePicker(activity);
    }

    /**
     * 1: several pictures with numbered badges; 2: one picture, which goes on to the crop screen.
     */
    public SImagePicker pickMode(int mode) {
        this.pickMode = mode;
        return this;
    }

    /**
     * The picker has no scale option; the value is not used.
     */
    public SImagePicker scaleType(int scaleType) {
        return this;
    }

    public SImagePicker maxCount(int maxCount) {
        this.maxCount = maxCount;
        return this;
    }

    public SImagePicker minCount(int minCount) {
        this.minCount = minCount;
        return this;
    }

    public void forResult(int requestCode) {
        Intent intent = new Intent(activity, PhotoPickerActivity.class);
        intent.putExtra("PARAM_MODE", pickMode);
        intent.putExtra("PARAM_MAX_COUNT", maxCount);
        intent.putExtra("PARAM_MIN_COUNT", minCount);
        // The result comes back to this activity's onActivityResult with the same requestCode.
        activity.startActivityForResult(intent, requestCode);
    }
}
