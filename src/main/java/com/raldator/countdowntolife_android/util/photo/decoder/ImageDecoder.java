package com.raldator.countdowntolife_android.util.photo.decoder;

import android.content.Context;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.net.Uri;

import java.io.IOException;

/**
 * Interface for image decoding classes.
 */
public interface ImageDecoder {

    /**
     * Decode an image.
     * @param context Android context
     * @param uri URI of image
     * @return decoded bitmap
     */
    Bitmap decode(Context context, Uri uri) throws PackageManager.NameNotFoundException, IOException;

}
