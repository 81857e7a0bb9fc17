/*
 * Drives the picker's album list through a framework loader. AlbumLoader reads the media store on
 * a background thread and collapses the pictures into album rows, onLoadFinished hands that cursor
 * to AlbumAdapter, and a tap turns the tapped row into an AlbumBean for the listener. onCreate
 * must run before loadAlbums, because it sets the loader manager, adapter and listener that the
 * callbacks use.
 */
package com.raldator.countdowntolife_android.util.photo;

import android.app.Activity;
import android.app.LoaderManager;
import android.content.Context;
import android.content.CursorLoader;
import android.content.Loader;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.os.Bundle;
import android.provider.MediaStore;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;

import com.raldator.countdowntolife_android.bean.AlbumBean;

import java.io.File;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import app.photo.picker.AlbumAdapter;

/**
 * Fills the picker's album list: first "all pictures", then one row per folder (bucket), newest
 * first; a tap on a row selects that album.
 */
public class AlbumController implements LoaderManager.LoaderCallbacks<Cursor> {

    /**
     * This differs from PhotoController's ID 1, so both loaders can live in the same activity's
     * LoaderManager.
     */
    public static final int LOADER_ID = 2;

    public interface OnDirectorySelectListener {
        void onSelect(AlbumBean album);

        void onReset(AlbumBean album);
    }

    public Context context;
    public LoaderManager loaderManager;
    public AlbumAdapter albumAdapter;
    public OnDirectorySelectListener listener;

    public void onCreate(Activity activity, ListView listView, OnDirectorySelectListener listener) {
        this.context = activity;
        this.loaderManager = activity.getLoaderManager();
        this.listener = listener;
        albumAdapter = new AlbumAdapter(activity, null);
        listView.setAdapter(albumAdapter);
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                Cursor cursor = albumAdapter.getCursor();
                // List positions match cursor rows one to one because the adapter is backed by
                // this cursor; a position the cursor can't reach is ignored.
                if (!cursor.moveToPosition(position)) {
                    return;
                }
                AlbumBean album = AlbumBean.valueOf(cursor);
                albumAdapter.setSelectedAlbum(album);
                AlbumController.this.listener.onSelect(album);
            }
        });
    }

    public void loadAlbums() {
        // initLoader reuses an existing loader with this ID, so calling again delivers the held
        // result instead of querying anew.
        loaderManager.initLoader(LOADER_ID, null, this);
    }

    @Override
    public Loader<Cursor> onCreateLoader(int id, Bundle args) {
        return new AlbumLoader(context);
    }

    @Override
    public void onLoadFinished(Loader<Cursor> loader, Cursor data) {
        // The LoaderManager owns the cursor and closes it; the adapter only displays it.
        albumAdapter.swapCursor(data);
    }

    @Override
    public void onLoaderReset(Loader<Cursor> loader) {
        // Dropping the cursor here keeps the adapter from reading it after the loader closes it.
        albumAdapter.swapCursor(null);
    }

    /**
     * Reads the device's pictures (same size rule and order as PhotoLoader, files that exist only)
     * and groups them by folder. Columns as AlbumBean.valueOf reads them, the count at index 4;
     * each album's cover is its newest picture.
     */
    public static class AlbumLoader extends CursorLoader {

        public static final String[] COLUMNS = {
                MediaStore.Images.Media._ID,
                MediaStore.Images.Media.BUCKET_ID,
                MediaStore.Images.Media.BUCKET_DISPLAY_NAME,
                MediaStore.Images.Media.DATA,
                "count"
        };

        public AlbumLoader(Context context) {
            // The argument 0 fills the placeholder in PhotoLoader.SELECTION_SIZE, and the sort
            // order puts the newest picture first, which the cover choice and the album order rely
            // on.
            super(context, MediaStore.Images.Media.EXTERNAL_CONTENT_URI,
                    new String[]{MediaStore.Images.Media._ID, MediaStore.Images.Media.BUCKET_ID,
                            MediaStore.Images.Media.BUCKET_DISPLAY_NAME, MediaStore.Images.Media.DATA,
                            MediaStore.Images.Media.DATE_TAKEN},
                    PhotoLoader.SELECTION_SIZE, new String[]{"0"}, PhotoLoader.ORDER_BY);
        }

        @Override
        public Cursor loadInBackground() {
            Cursor origin = super.loadInBackground();
            // Insertion-ordered maps keep the albums in the order in which their first, newest
            // picture was seen.
            Map<String, List<Object>> albums = new LinkedHashMap<>();
            Map<String, Integer> counts = new LinkedHashMap<>();
            List<Object> newest = null;
            int total = 0;
            while (origin != null && origin.moveToNext()) {
                String path = origin.getString(origin.getColumnIndex(MediaStore.Images.Media.DATA));
                // Rows with no path, or whose file is no longer on disk, are skipped and count
                // toward no total.
                if (path == null || !new File(path).exists()) {
                    continue;
                }
                String bucketId = origin.getString(origin.getColumnIndex(MediaStore.Images.Media.BUCKET_ID));
                List<Object> row = new ArrayList<>();
                row.add(origin.getLong(origin.getColumnIndex(MediaStore.Images.Media._ID)));
                row.add(bucketId);
                row.add(origin.getString(origin.getColumnIndex(MediaStore.Images.Media.BUCKET_DISPLAY_NAME)));
                row.add(path);
                // The first kept row becomes the cover of the all-pictures row.
                if (newest == null) {
                    newest = row;
                }
                // Only the first row of each bucket is stored, which makes it the album's cover;
                // later rows only raise the count.
                if (!albums.containsKey(bucketId)) {
                    albums.put(bucketId, row);
                    counts.put(bucketId, 0);
                }
                counts.put(bucketId, counts.get(bucketId) + 1);
                total++;
            }
            if (origin != null) {
                // The source cursor is closed here because every needed value has already been
                // copied into lists, so the returned MatrixCursor does not depend on it.
                origin.close();
            }
            MatrixCursor result = new MatrixCursor(COLUMNS);
            // This row is always present; with no pictures it has id 0, a null path and count 0.
            // Example: picture A in bucket X, B in Y and C in X give all (cover A, 3), X (cover A,
            // 2) and Y (cover B, 1).
            result.addRow(new Object[]{newest == null ? 0L : newest.get(0), AlbumBean.ALBUM_ID_ALL,
                    getContext().getString(AlbumBean.ALBUM_NAME_ALL_RES_ID), newest == null ? null : newest.get(3), total});
            for (Map.Entry<String, List<Object>> album : albums.entrySet()) {
                // A copy of the stored four values, with the count appended as the fifth column to
                // match COLUMNS.
                List<Object> row = new ArrayList<>(album.getValue());
                row.add(counts.get(album.getKey()));
                result.addRow(row);
            }
            return result;
        }
    }
}
