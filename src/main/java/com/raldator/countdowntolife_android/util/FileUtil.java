/*
 * Holds one path constant, built once when the class loads, from the external storage root plus
 * the app's Crop folder.
 */
package com.raldator.countdowntolife_android.util;

import android.os.Environment;

import java.io.File;

public class FileUtil {

    /**
     * Path prefix of cropped pictures, in the app's Crop folder; a number is appended.
     */
    public static final String CROP_PATH_PREFIX = new File(Environment.getExternalStorageDirectory(), "倒数日人生/Crop").getAbsolutePath() + "/crop_";
}
