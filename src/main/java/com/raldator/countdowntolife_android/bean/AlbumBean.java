/*
 * Parcelable value for one photo album: a bucket id, the media id of its cover image, a display
 * name, an image count and a data string. valueOf builds it from a MediaStore images cursor, and
 * the Parcel constructor rebuilds it. The id "-1" marks the synthetic album covering all images,
 * named by the system_album string. Only count is mutable, so addCaptureCount can raise it after
 * construction.
 */
package com.raldator.countdowntolife_android.bean;

import android.content.ContentUris;
import android.database.Cursor;
import android.net.Uri;
import android.os.Parcel;
import android.os.Parcelable;
import android.provider.MediaStore;
import android.provider.MediaStore.Images.Media;
import android.text.TextUtils;

import androidx.annotation.StringRes;

import com.xxnr7.n48.e1r.R;

/**
 * Description：<相册对象><br>
 */
public class AlbumBean implements Parcelable {

    @StringRes
    public static final int ALBUM_NAME_ALL_RES_ID = R.string.system_album;
    public static final String ALBUM_ID_ALL = String.valueOf(-1);
    public final String id;
    public final long coverId;
    public final String displayName;
    public final String data;

    public long count;

    /**
     * Reads fields in the order writeToParcel writes them: id, coverId, displayName, count, data;
     * changing one side alone shifts every later value.
     */
    public AlbumBean(Parcel in) {
        this.id = in.readString();
        this.coverId = in.readLong();
        this.displayName = in.readString();
        this.count = in.readLong();
        this.data = in.readString();
    }

    public AlbumBean(String id, long coverId, String displayName, long count, String data) {
        this.id = id;
        this.coverId = coverId;
        this.displayName = displayName;
        this.count = count;
        this.data = data;
    }

    /**
     * Reads columns by name except the count, which comes from fixed position 4, so the query
     * feeding this cursor must project the count as its fifth column.
     */
    public static AlbumBean valueOf(Cursor cursor) {
        return new AlbumBean(
                cursor.getString(cursor.getColumnIndex(Media.BUCKET_ID)),
                cursor.getLong(cursor.getColumnIndex(Media._ID)),
                cursor.getString(cursor.getColumnIndex(Media.BUCKET_DISPLAY_NAME)),
                cursor.getLong(4),
                cursor.getString(cursor.getColumnIndex(Media.DATA)));
    }


    public void addCaptureCount() {
        count++;
    }

    /**
     * 获取封面Uri
     *
     * @return 封面图片Uri
     */
    public Uri buildCoverUri() {
        return ContentUris.withAppendedId(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, coverId);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public long getCount() {
        return count;
    }

    public String getData() {
        return data;
    }

    public String getDisplayName() {
        return displayName;
    }

    public String getId() {
        return id;
    }

    public boolean isAll() {
        // TextUtils.equals is null-safe, so an album with a null id is simply not the all-images
        // album.
        return TextUtils.equals(ALBUM_ID_ALL, id);
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.id);
        dest.writeLong(this.coverId);
        dest.writeString(this.displayName);
        dest.writeLong(this.count);
        dest.writeString(this.data);
    }

    public static final Creator<AlbumBean> CREATOR = new Creator<AlbumBean>() {
        @Override
        public AlbumBean createFromParcel(Parcel in) {
            return new AlbumBean(in);
        }

        @Override
        public AlbumBean[] newArray(int size) {
            return new AlbumBean[size];
        }
    };

}
