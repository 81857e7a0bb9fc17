/*
 * Writes a 300×200 blue PNG to a temporary folder and opens ImageCropActivity with an intent from
 * newIntent that carries the source path, the output path and a crop window string. Pressing OK
 * must end the activity with RESULT_OK and leave a JPEG at the output path. Its dimensions, read
 * without decoding the pixels, must equal the part of the scaled picture under the window.
 */
package com.raldator.countdowntolife_android;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;

import app.base.screen.AppBaseActivity;

@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h640dp-xxhdpi")
public class ImageCropActivityTest {

    @Rule
    public TemporaryFolder tmp = new TemporaryFolder();

    @Test
    public void okWritesTheSquareUnderTheWindowAsJpeg() throws Exception {
        Bitmap picture = Bitmap.createBitmap(300, 200, Bitmap.Config.ARGB_8888);
        picture.eraseColor(Color.BLUE);
        File src = tmp.newFile("picture.png");
        try (FileOutputStream out = new FileOutputStream(src)) {
            picture.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        File out = new File(tmp.getRoot(), "Crop/crop_1");

        ImageCropActivity crop = Robolectric.buildActivity(ImageCropActivity.class, ImageCropActivity.newIntent(
                RuntimeEnvironment.getApplication(), src.getPath(), out.getPath(), "270, 690, 810, 1230")).setup().get();
        AppBaseActivity.lastClickTime = 0; // a tap well apart from any before
        crop.crop_image_ok.performClick();

        assertEquals(Activity.RESULT_OK, shadowOf(crop).getResultCode());
        assertTrue(crop.isFinishing());
        // The first two bytes are enough to tell the file format.
        byte[] head = new byte[2];
        try (FileInputStream in = new FileInputStream(out)) {
            in.read(head);
        }
        // FFD8 is the JPEG start-of-image marker, so the crop was re-encoded from the PNG source.
        assertEquals(0xFFD8, ((head[0] & 0xFF) << 8) | (head[1] & 0xFF));
        BitmapFactory.Options size = new BitmapFactory.Options();
        // Reads only the dimensions, without decoding pixels.
        size.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(out.getPath(), size);
        // The 540 px window covers the whole 200 px height of the picture, drawn 2.7 times larger.
        assertEquals(200, size.outWidth);
        // Worked example: 540 / 2.7 gives 200 source pixels on each side.
        assertEquals(200, size.outHeight);
    }
}
