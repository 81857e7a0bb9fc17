/*
 * Crops a bitmap to the screen's aspect ratio around its centre and shows it stretched to fill an
 * ImageView.
 */
package com.raldator.countdowntolife_android.util;

import android.graphics.Bitmap;
import android.widget.ImageView;

public class SysUtil {

    /**
     * Shows bmp in iv cut to the screen's proportions (the centre part is kept), so that a
     * full-screen ImageView shows it undistorted. A null bitmap clears the picture.
     */
    public static void setImageBackground(Bitmap bmp, ImageView iv, int screenW, int screenH) {
        if (bmp == null || screenW <= 0 || screenH <= 0) {
            iv.setImageBitmap(bmp);
            return;
        }
        int width = bmp.getWidth();
        int height = bmp.getHeight();
        // The long products keep large sizes from overflowing. Example: a 1000x1000 bitmap on a
        // 1080x1920 screen gives 1920000 > 1080000, so width becomes 1000*1080/1920 = 562 and the
        // crop starts at x = 219.
        if ((long) width * screenH > (long) height * screenW) {
            width = (int) ((long) height * screenW / screenH);
        } else {
            height = (int) ((long) width * screenH / screenW);
        }
        // Math.max keeps each size at least 1, because integer division can give 0 for very thin
        // bitmaps and createBitmap refuses zero sizes.
        Bitmap fitted = Bitmap.createBitmap(bmp, (bmp.getWidth() - width) / 2, (bmp.getHeight() - height) / 2, Math.max(width, 1), Math.max(height, 1));
        iv.setScaleType(ImageView.ScaleType.FIT_XY);
        iv.setImageBitmap(fitted);
    }
}
