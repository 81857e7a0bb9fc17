/*
 * Carries the picker's image loader, application context and toolbar color, which are assembled
 * through the nested Builder. Each setter on the Builder returns the same builder, so calls can be
 * chained before build().
 */
package com.raldator.countdowntolife_android.util.photo;

import android.content.Context;

public class PickerConfig {

    public ImageLoader imageLoader;
    public Context appContext;
    public int toolbarColor; //导航背景颜色

    public Context getAppContext() {
        return appContext;
    }

    public ImageLoader getImageLoader() {
        return imageLoader;
    }

    public int getToolbarColor() {
        return toolbarColor;
    }

    /**
     * Private, so instances come only from Builder.build(), which copies the builder's three
     * values as they stand at that moment.
     */
    private PickerConfig(Builder builder) {
        this.imageLoader = builder.imageLoader;
        this.appContext = builder.context;
        this.toolbarColor = builder.toolbarColor;
    }

    public static class Builder {
        public ImageLoader imageLoader;
        public Context context;
        public int toolbarColor;

        public Builder setImageLoader(ImageLoader imageLoader) {
            this.imageLoader = imageLoader;
            return this;
        }

        public Builder setAppContext(Context context) {
            this.context = context;
            return this;
        }

        /**
         * Stores into toolbarColor; if this is never called, the built config's color is 0.
         */
        public Builder setToolbaseColor(int toolbaseColor) {
            this.toolbarColor = toolbaseColor;
            return this;
        }

        public PickerConfig build() {
            return new PickerConfig(this);
        }
    }
}
