/*
 * Reads the source path, output path and bounds from the intent that newIntent builds. It decodes
 * the picture scaled down and hands it, with the window rectangle, to CropImageView. The confirm
 * tap asks the view for the cropped square, and save writes it. Only a successful save sets the
 * result and closes the screen; a failed save keeps the screen open with a toast.
 */
package com.raldator.countdowntolife_android;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Rect;
import android.os.Bundle;
import android.widget.ImageView;

import com.blankj.utilcode.util.ToastUtils;
import com.gyf.immersionbar.BarHide;
import com.raldator.countdowntolife_android.util.CropImageView;
import com.xxnr7.n48.e1r.R;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;

import app.base.screen.AppBaseActivity;

/**
 * Crops a picture to a square: the picture lies under a fixed window at the given screen bounds,
 * the user moves and zooms it, and crop_image_ok writes the part under the window as a JPEG to
 * the output path and returns RESULT_OK. Back returns RESULT_CANCELED.
 */
public class ImageCropActivity extends AppBaseActivity {

    public static final String EXTRA_SRC_PATH = "src_path";
    public static final String EXTRA_OUT_PATH = "out_path";
    public static final String EXTRA_BOUNDS = "bounds";
    /**
     * Pictures are decoded at no more than this many pixels a side.
     */
    public static final int MAX_SIDE = 2048;

    public CropImageView cropImageView;
    public ImageView crop_image_ok;

    /**
     * bounds: the crop window as "left, top, right, bottom" in screen pixels.
     */
    public static Intent newIntent(Context context, String srcPath, String outPath, String bounds) {
        Intent intent = new Intent(context, ImageCropActivity.class);
        intent.putExtra(EXTRA_SRC_PATH, srcPath);
        intent.putExtra(EXTRA_OUT_PATH, outPath);
        intent.putExtra(EXTRA_BOUNDS, bounds);
        return intent;
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        // Full screen, so the view's coordinates are the screen's, as the bounds are.
        mImmersionBar.hideBar(BarHide.FLAG_HIDE_BAR);
        // decode returns null for a missing or undecodable file, and the screen then closes before
        // the bounds are read.
        Bitmap bitmap = decode(getIntent().getStringExtra(EXTRA_SRC_PATH));
        if (bitmap == null) {
            ToastUtils.showShort("图片无法打开");
            finish();
            return;
        }
        // Expects the four comma-separated integers that newIntent describes; spaces around each
        // number are trimmed.
        String[] bounds = getIntent().getStringExtra(EXTRA_BOUNDS).split(",");
        Rect window = new Rect(Integer.parseInt(bounds[0].trim()), Integer.parseInt(bounds[1].trim()),
                Integer.parseInt(bounds[2].trim()), Integer.parseInt(bounds[3].trim()));
        cropImageView.setImage(bitmap, window);
        crop_image_ok.setOnClickListener(v -> {
            // Ignores a repeat tap inside the shared click window, so one crop is not written
            // twice.
            if (AppBaseActivity.isFastClick()) {
                return;
            }
            if (save(cropImageView.getCroppedBitmap(), getIntent().getStringExtra(EXTRA_OUT_PATH))) {
                setResult(Activity.RESULT_OK);
                finish();
            } else {
                ToastUtils.showShort("保存失败");
            }
        });
    }

    public static Bitmap decode(String path) {
        BitmapFactory.Options options = new BitmapFactory.Options();
        // The first pass only reads the size and allocates no pixels.
        options.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(path, options);
        int sampleSize = 1;
        // Halves the picture until its longer side fits. For 5000 x 3000: 5000/2 = 2500 > 2048 and
        // 5000/4 = 1250, so the sample size is 4, giving about 1250 x 750. For an unreadable file
        // both sizes are -1, the loop never runs, and the second decode returns null.
        while (Math.max(options.outWidth, options.outHeight) / sampleSize > MAX_SIDE) {
            sampleSize *= 2;
        }
        options.inJustDecodeBounds = false;
        options.inSampleSize = sampleSize;
        return BitmapFactory.decodeFile(path, options);
    }

    public static boolean save(Bitmap bitmap, String outPath) {
        File out = new File(outPath);
        File folder = out.getParentFile();
        // Creates missing parent folders; returns false only if the folder is absent and cannot be
        // made.
        if (folder != null && !folder.isDirectory() && !folder.mkdirs()) {
            return false;
        }
        try (OutputStream stream = new FileOutputStream(out)) {
            // Writes a JPEG at quality 90 and returns compress's result; try-with-resources closes
            // the stream either way.
            return bitmap.compress(Bitmap.CompressFormat.JPEG, 90, stream);
        } catch (IOException e) {
            return false;
        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_image_crop;
    }
}
