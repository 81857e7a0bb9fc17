package com.raldator.countdowntolife_android.util.photo;

/**
 * Event listener class for receiving image events.
 * 图片事件监听
 */
public class OnImageEventListener {

    /**
     * Called when the the image has been loaded and is ready to display at normal scale.
     */
    public void onReady() {

    }

    /**
     * Called when the full size image has been loaded and is ready for use.
     *
     * @param sWidth  width
     * @param sHeight height
     */
    public void onImageLoaded(int sWidth, int sHeight) {

    }

    /**
     * Called when a preview image could not be loaded.
     *
     * @param e
     */
    public void onPreviewLoadError(Exception e) {

    }


    /**
     * Called when a full size image could not be loaded.
     */
    public void onImageLoadError(Exception e) {

    }

    /**
     * Called when a tile could not be loaded.
     */
    public void onTileLoadError(Exception e) {

    }
}
