/*
 * Glide bitmap transform that centre-crops and then rounds the corners. Glide identifies it in its
 * memory and disk caches by the fixed ID string plus the radius in pixels, so transforms with
 * equal radii share cached results.
 */
package com.raldator.countdowntolife_android.util;

import android.graphics.Bitmap;

import androidx.annotation.NonNull;

import com.blankj.utilcode.util.SizeUtils;
import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool;
import com.bumptech.glide.load.resource.bitmap.BitmapTransformation;
import com.bumptech.glide.load.resource.bitmap.TransformationUtils;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;

/**
 * Centre-crops the picture to the target size, then rounds its corners by the given radius in dp.
 */
public class GlideRoundTransform extends BitmapTransformation {

    private static final String ID = "com.raldator.countdowntolife_android.util.GlideRoundTransform";
    private final int radius;

    public GlideRoundTransform(int dp) {
        // The radius is converted to pixels once, here, so equals, hashCode and the cache key all
        // use pixels; for example, 8 dp on a density-2 screen stores 16.
        this.radius = SizeUtils.dp2px(dp);
    }

    @Override
    protected Bitmap transform(@NonNull BitmapPool pool, @NonNull Bitmap toTransform, int outWidth, int outHeight) {
        // Cropping comes first so the corners are rounded on the final output size; rounding
        // before the crop would let the crop cut the rounded corners off.
        Bitmap cropped = TransformationUtils.centerCrop(pool, toTransform, outWidth, outHeight);
        return TransformationUtils.roundedCorners(pool, cropped, radius);
    }

    @Override
    public boolean equals(Object o) {
        return o instanceof GlideRoundTransform && ((GlideRoundTransform) o).radius == radius;
    }

    @Override
    public int hashCode() {
        return ID.hashCode() * 31 + radius;
    }

    @Override
    public void updateDiskCacheKey(@NonNull MessageDigest messageDigest) {
        // These key bytes must change whenever the transform's output changes, because Glide
        // reuses disk entries whose keys match.
        messageDigest.update((ID + radius).getBytes(StandardCharsets.UTF_8));
    }
}
