package com.raldator.countdowntolife_android.util.photo.decoder;

import android.content.Context;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.Point;
import android.graphics.Rect;
import android.net.Uri;

import java.io.IOException;

/**
 * Interface for region decoding classes.
 */
public interface ImageRegionDecoder {

    /**
     * Initialise the decoder.
     * @param context a context for intialising the decoder.
     * @param uri image URI.
     * @return dimensions of the image.
     */
    Point init(Context context, Uri uri) throws PackageManager.NameNotFoundException, IOException;

    /**
     * Decode a region of the image with the given sample size.
     * @param sRect rectangle to decode.
     * @param sampleSize sample size.
     * @return decoded bitmap.
     */
    Bitmap decodeRegion(Rect sRect, int sampleSize);

    /**
     * Query whether the decoder is ready or not.
     * @return true if ready.
     */
    boolean isReady();

    /**
     * Recycle the decoder and perform any tidy up required.
     */
    void recycle();
}
