/*
 * Static file helpers used by the photo code. They cover quiet closing, channel-based copying,
 * recursive deletion, existence checks, paths built under the app data directory, formatted total
 * sizes, MediaStore URI lookup by file name, reading a stream into a string, and saving a bitmap
 * as a JPEG on external storage. Most failures are printed or swallowed rather than thrown, so
 * callers learn of them only through a false or null return, where there is one.
 */
package com.raldator.countdowntolife_android.util.photo;

import android.content.ContentUris;
import android.content.Context;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Environment;
import android.provider.MediaStore;
import android.text.format.Formatter;

import com.raldator.countdowntolife_android.app.app;

import java.io.ByteArrayOutputStream;
import java.io.Closeable;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.nio.channels.FileChannel;
import java.util.List;
import java.util.UUID;

public class FileUtils {

    /**
     * A null argument is a no-op, and any Throwable from close is printed and swallowed, so the
     * caller never sees a close failure.
     */
    public static void closeSilently(Closeable c) {
        if (c == null) return;
        try {
            c.close();
        } catch (Throwable t) {
            t.printStackTrace();
        }
    }

    /**
     * Opening the output stream truncates or creates the target, and the whole source is then
     * moved in one transferFrom starting at position 0 for inC.size() bytes.
     */
    public static void copyFile(File src, File target) {  //src 是源文件  target是目标文件
        FileChannel inC = null;
        FileChannel outC = null;
        try {
            inC = new FileInputStream(src).getChannel();
            outC = new FileOutputStream(target).getChannel();
            outC.transferFrom(inC, 0, inC.size());
        } catch (IOException e) {
            e.printStackTrace();
        } finally {
            try {
                if (inC != null)
                    inC.close();
                if (outC != null)
                    outC.close();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Children are deleted depth-first before the directory itself, because File.delete fails on a
     * non-empty directory. For a plain file, listFiles returns null and only the file is deleted.
     * The result reflects only the top-level delete, not the children's.
     */
    public static boolean deleteDirectory(File file) {
        if (file.exists()) {
            File[] files = file.listFiles();
            if (files != null) {
                for (File tmpF : files) {
                    deleteDirectory(tmpF);
                }
            }
        }
        return deleteFile(file);
    }

    public static boolean deleteDirectory(String path) {
        return deleteDirectory(new File(path));
    }

    /**
     * A path that does not exist counts as already deleted and returns true.
     */
    public static boolean deleteFile(File dir) {
        if (dir.exists()) {
            return dir.delete();
        }
        return true;
    }

    public static boolean deleteFile(String path) {
        return deleteFile(new File(path));
    }

    /**
     * 文件地址是否存在
     *
     * @param path
     * @return
     */
    public static boolean exist(String path) {
        File file = new File(path);
        return file.exists();
    }

    /**
     * 获取绝对子目录
     *
     * @param relativeChildPath
     * @return
     */
    public static String getAbsoluteChildPath(String relativeChildPath) {
        // For example, "a.jpg" becomes the data directory path followed by "/Crop/a.jpg".
        return app.getAppInstance().getDataDirPath() + "/Crop/" + relativeChildPath;
    }

    /**
     * 获取绝对主目录
     *
     * @param relativeFileName
     * @return
     */
    public static String getAbsolutePath(String relativeFileName) {
        // No separator is inserted, so the caller's name must supply any leading slash.
        return app.getAppInstance().getDataDirPath() + relativeFileName;
    }

    /**
     * 获取文件总大小
     *
     * @param context
     * @param photos
     * @return
     */
    public static String getFilesSize(Context context, List<String> photos) {
        long size = 0;
        for (String path : photos) {
            File file = new File(path);
            // A missing file has length 0, so it adds nothing to the total.
            size += file.length();
        }
        return Formatter.formatFileSize(context, size);
    }

    /**
     * 根据文件路径获取uri
     *
     * @param context
     * @param filePath
     * @return
     */
    public static Uri getMediaUriFromPath(Context context, String filePath) {
        Uri mediaUri = MediaStore.Images.Media.EXTERNAL_CONTENT_URI;

        // The text after the last '/' is used, for example "/sdcard/DCIM/a.jpg" gives "a.jpg".
        // With no slash, lastIndexOf is -1 and the whole string is used.
        String fileName = filePath.substring(filePath.lastIndexOf("/") + 1);
        // Matching is by display name only, so an image with the same name in another folder can
        // match, and the first row wins.
        Cursor cursor = context.getContentResolver().query(
                mediaUri,
                null,
                MediaStore.Images.ImageColumns.DISPLAY_NAME + "= ?",
                new String[]{filePath.substring(filePath.lastIndexOf("/") + 1)},
                null);

        Uri uri = null;
        // With no matching row the result stays null.
        if (cursor.moveToFirst()) {
            uri = ContentUris.withAppendedId(mediaUri,
                    cursor.getLong(cursor.getColumnIndex(MediaStore.Images.Media._ID)));
        }
        cursor.close();
        return uri;
    }

    /**
     * 输入流转字符串
     *
     * @param inputStream
     * @return
     */
    public static String inputStream2String(InputStream inputStream) {
        ByteArrayOutputStream bos = new ByteArrayOutputStream();
        try {
            int count;
            // Reads one byte at a time until -1. An IOException ends reading silently, keeping the
            // bytes read so far, and the bytes are decoded with the platform default charset.
            while ((count = inputStream.read()) != -1) {
                bos.write(count);
            }
        } catch (IOException e) {
        }

        return bos.toString();
    }

    /**
     * Writes into a folder under the external storage root, created with a single-level mkdir if
     * absent. The name is a random UUID plus "_0.jpeg", the quality is 100, and null is returned
     * on an IOException.
     */
    public static File saveFile(Bitmap bm) {
        File sdRoot = Environment.getExternalStorageDirectory();
        String dir = "倒数日人生";
        File mkDir = new File(sdRoot, dir);
        if (!mkDir .exists()){
            mkDir .mkdir();
        }
        String fileName = UUID.randomUUID().toString() + "_0" + ".jpeg";
        File file = new File(mkDir, fileName);
        FileOutputStream fos = null;
        try {
            fos = new FileOutputStream(file);
            bm.compress(Bitmap.CompressFormat.JPEG, 100, fos);
            fos.close();
            return file;
        } catch (IOException e) {
            e.printStackTrace();
        }
        return null;
    }
}
