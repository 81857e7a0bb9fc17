/*
 * Implements the image-loading interface with Glide. URIs are bound into ImageViews with animation
 * disabled, optionally decoded at a given size, and the factory methods create the target views.
 * The Context given at construction is the one passed to Glide.with for every request.
 */
package com.raldator.countdowntolife_android.util.photo;

import android.content.Context;
import android.net.Uri;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;

public class GlideImageLoader implements ImageLoader {

    public Context mContext;

    public GlideImageLoader(Context context) {
        mContext = context;
    }

    @Override
    public void bindImage(ImageView imageView, Uri uri) {
        RequestOptions options = new RequestOptions()
                .dontAnimate();

        Glide.with(mContext)
                .load(uri)
                .apply(options)
                .into(imageView);
    }

    @Override
    public void bindImage(ImageView imageView, Uri uri, int width, int height) {
        // override makes Glide decode at the given width and height instead of the view's measured
        // size.
        RequestOptions options = new RequestOptions()
                .override(width, height)
                .dontAnimate();

        Glide.with(mContext)
                .load(uri)
                .apply(options)
                .into(imageView);
    }

    @Override
    public ImageView createImageView(Context context) {
        ImageView imageView = new ImageView(context);
        // CENTER_CROP fills the view and crops the overflow, while the fake view keeps the default
        // scale type.
        imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
        return imageView;
    }

    @Override
    public ImageView createFakeImageView(Context context) {
        return new ImageView(context);
    }
}
