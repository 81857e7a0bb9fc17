/*
 * Drives the picker's photo grid through a framework loader. load and resetLoad pass the chosen
 * album to PhotoLoader in a Bundle, onLoadFinished hands the cursor to PhotoPickerAdapter, and
 * selection reads and writes go straight to that adapter. onCreate must run first, because it sets
 * the loader manager and the adapter.
 */
package com.raldator.countdowntolife_android.util.photo;

import android.app.Activity;
import android.app.LoaderManager;
import android.content.Context;
import android.content.Loader;
import android.database.Cursor;
import android.os.Bundle;

import androidx.recyclerview.widget.RecyclerView;

import com.raldator.countdowntolife_android.bean.AlbumBean;

import java.util.ArrayList;

import app.photo.picker.PhotoPickerAdapter;

/**
 * Fills the picker's grid with the pictures of one album (PhotoLoader) and keeps the selection.
 */
public class PhotoController implements LoaderManager.LoaderCallbacks<Cursor> {

    /**
     * This differs from AlbumController's ID 2, so both loaders share one LoaderManager.
     */
    public static final int LOADER_ID = 1;
    public static final String ARGS_ALBUM = "ARGS_ALBUM";

    public Context context;
    public LoaderManager loaderManager;
    public PhotoPickerAdapter adapter;
    public int maxCount;

    public void onCreate(Activity activity, RecyclerView recyclerView, PhotoPickerAdapter.PhotoSelectionListener listener,
                         int maxCount, int rowCount, int mode) {
        this.context = activity;
        this.loaderManager = activity.getLoaderManager();
        this.maxCount = maxCount;
        adapter = new PhotoPickerAdapter(activity, null, mode, rowCount);
        adapter.setSelectionListener(listener);
        recyclerView.setAdapter(adapter);
    }

    public void loadAllPhoto(Context context) {
        // Loads through the same path as a picked album, using an AlbumBean with the all-pictures
        // ID and name.
        load(new AlbumBean(AlbumBean.ALBUM_ID_ALL, -1, context.getString(AlbumBean.ALBUM_NAME_ALL_RES_ID), 0, null));
    }

    public void load(AlbumBean album) {
        // When a loader already exists under this ID, initLoader ignores the new album and reuses
        // the old result, so switching albums needs resetLoad.
        loaderManager.initLoader(LOADER_ID, albumArgs(album), this);
    }

    public void resetLoad(AlbumBean album) {
        // restartLoader discards the current loader and queries again with the new album.
        loaderManager.restartLoader(LOADER_ID, albumArgs(album), this);
    }

    private static Bundle albumArgs(AlbumBean album) {
        Bundle args = new Bundle();
        args.putParcelable(ARGS_ALBUM, album);
        return args;
    }

    public void getAllPhoto(PhotoLoadListener listener) {
        adapter.loadPhotos(listener);
    }

    public ArrayList<String> getSelectedPhoto() {
        return adapter.getSelectedPaths();
    }

    public void setSelectedPhoto(ArrayList<String> selectedPhoto) {
        adapter.setSelectedPaths(selectedPhoto);
    }

    public void setMaxCount(int maxCount) {
        this.maxCount = maxCount;
    }

    @Override
    public Loader<Cursor> onCreateLoader(int id, Bundle args) {
        // args always comes from albumArgs, so the album is present under ARGS_ALBUM.
        return PhotoLoader.newInstance(context, args.getParcelable(ARGS_ALBUM));
    }

    @Override
    public void onLoadFinished(Loader<Cursor> loader, Cursor data) {
        adapter.swapCursor(data);
    }

    @Override
    public void onLoaderReset(Loader<Cursor> loader) {
        adapter.swapCursor(null);
    }
}
