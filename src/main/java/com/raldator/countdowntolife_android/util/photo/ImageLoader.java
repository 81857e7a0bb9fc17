package com.raldator.countdowntolife_android.util.photo;

import android.content.Context;
import android.net.Uri;
import android.widget.ImageView;

/**
 * <pre>
 *     desc   : 图片加载接口
 * </pre>
 */

public interface ImageLoader {


    /**
     * 绑定图片
     *
     * @param imageView
     * @param uri
     */
    void bindImage(ImageView imageView, Uri uri);

    /**
     * 绑定图片
     *
     * @param imageView
     * @param uri
     * @param width
     * @param height
     */
    void bindImage(ImageView imageView, Uri uri, int width, int height);

    /**
     * 创建目标ImageView
     *
     * @param context context
     * @return ImageView
     */
    ImageView createImageView(Context context);


    /**
     * 创建假的ImageView
     *
     * @param context context
     * @return ImageView
     */
    ImageView createFakeImageView(Context context);

}
