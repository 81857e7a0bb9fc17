/*
 * Loads external MediaStore images with id, name, path and date taken, filtered by a minimum size
 * and optionally by one album bucket, newest first. Callers build it through newInstance with an
 * AlbumBean. loadInBackground then copies the results into a MatrixCursor that keeps only rows
 * whose file still exists on disk.
 */
package com.raldator.countdowntolife_android.util.photo;

import android.content.Context;
import android.content.CursorLoader;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.net.Uri;
import android.provider.MediaStore;

import com.raldator.countdowntolife_android.bean.AlbumBean;

public class PhotoLoader extends CursorLoader {
    public static final String[] PROJECTION = {
            MediaStore.Images.Media._ID,//
            MediaStore.Images.Media.DISPLAY_NAME,//
            MediaStore.Images.Media.DATA,//
            MediaStore.Images.Media.DATE_TAKEN//
    };
    /**
     * Keeps images larger than the threshold or with no recorded size. It is wrapped in
     * parentheses when combined with the bucket test because AND binds tighter than OR, and
     * without them null-size images from every bucket would pass.
     */
    public static final String SELECTION_SIZE = MediaStore.Images.Media.SIZE + " > ? or "
            + MediaStore.Images.Media.SIZE + " is null";

    public static final String ORDER_BY = MediaStore.Images.Media.DATE_TAKEN + " DESC";

    public PhotoLoader(Context context, Uri uri, String[] projection, String selection, String[] selectionArgs, String sortOrder) {
        super(context, uri, projection, selection, selectionArgs, sortOrder);
    }

    /**
     * @param context
     * @param bean
     * @param minSize 最小尺寸过滤
     * @return
     */
    public static CursorLoader newInstance(Context context, AlbumBean bean, long minSize) {

        // A null bean or an "all" album queries every image. Otherwise the arguments are the
        // bucket id then minSize, in the order of the placeholders.
        if (bean != null && !bean.isAll()) {
            return new PhotoLoader(context,
                    MediaStore.Images.Media.EXTERNAL_CONTENT_URI,
                    PROJECTION,
                    MediaStore.Images.Media.BUCKET_ID + " = ? and (" + SELECTION_SIZE + ")",
                    new String[]{bean.getId(), minSize + ""},
                    ORDER_BY);
        } else {
            return new PhotoLoader(context,
                    MediaStore.Images.Media.EXTERNAL_CONTENT_URI,
                    PROJECTION,
                    SELECTION_SIZE,
                    new String[]{minSize + ""},
                    ORDER_BY);
        }

    }

    public static CursorLoader newInstance(Context context, AlbumBean bean) {
        // With minSize 0, images of size 0 are excluded by "> 0", but null-size rows still pass.
        return newInstance(context, bean, 0);
    }

    @Override
    public Cursor loadInBackground() {
        Cursor origin = super.loadInBackground();
        //根据文件是否存在过滤
        MatrixCursor filterCursor = new MatrixCursor(PROJECTION);
        // The loop is guarded against a null origin, in which case an empty cursor is returned.
        // Values are copied as strings in PROJECTION's column order.
        while (origin != null && origin.moveToNext()) {
            int id = origin.getInt(origin.getColumnIndex(MediaStore.Images.Media._ID));
            String title = origin.getString(origin.getColumnIndex(MediaStore.Images.Media.DISPLAY_NAME));
            String path = origin.getString(origin.getColumnIndex(MediaStore.Images.Media.DATA));
            String dateTaken = origin.getString(origin.getColumnIndex(MediaStore.Images.Media.DATE_TAKEN));
            // Checks each row's file on disk, dropping MediaStore entries whose file is gone.
            if (FileUtils.exist(path)) {
                filterCursor.addRow(new String[]{id + "", title, path, dateTaken});
            }
        }
        if (origin != null) {
            // The source cursor is closed because its data has been copied, and the returned
            // cursor does not depend on it.
            origin.close();
        }

        return filterCursor;
    }
}
