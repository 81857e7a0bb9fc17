package com.raldator.countdowntolife_android.util.photo;

import android.content.Context;
import android.net.Uri;
import android.widget.ImageView;

import g.c.a.b;
import g.c.a.o.e_2;

/**
 * Every load uses the context given to the constructor, not the ImageView's own context.
 */
public class GlideImageLoader implements ImageLoader {

    public Context mContext;

    public GlideImageLoader(Context context) {
        mContext = context;
    }

    @Override
    public void bindImage(ImageView imageView, Uri uri) {
        e_2 options = new e_2()
                .f();

        b.d(mContext)
                .a(uri)
                .a(options)
                .a(imageView);
    }

    @Override
    public void bindImage(ImageView imageView, Uri uri, int width, int height) {
        // The requested width and height are passed on with this load only.
        e_2 options = new e_2()
                .a(width, height)
                .f();

        b.d(mContext)
                .a(uri)
                .a(options)
                .a(imageView);
    }

    @Override
    public ImageView createImageView(Context context) {
        ImageView imageView = new ImageView(context);
        // CENTER_CROP fills the view and crops any overflow.
        imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
        return imageView;
    }

    @Override
    public ImageView createFakeImageView(Context context) {
        // Keeps the default scale type, unlike createImageView.
        return new ImageView(context);
    }
}
