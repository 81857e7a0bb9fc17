/*
 * Holds only a picture's file path, read from the cursor's MediaStore DATA column.
 */
package com.raldator.countdowntolife_android.bean;

import android.database.Cursor;
import android.provider.MediaStore;

/**
 * One picture of the picker's grid, read from a row of the photo cursor.
 */
public class PhotoBean {

    public String filePath;

    public static PhotoBean fromCursor(Cursor cursor) {
        PhotoBean bean = new PhotoBean();
        // getColumnIndexOrThrow throws IllegalArgumentException when the query did not project the
        // DATA column.
        bean.filePath = cursor.getString(cursor.getColumnIndexOrThrow(MediaStore.Images.Media.DATA));
        return bean;
    }

    public String getFilePath() {
        return filePath;
    }
}
