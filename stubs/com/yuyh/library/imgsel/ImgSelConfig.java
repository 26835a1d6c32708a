// Stand-in for the image selector library (com.yuyh.library.imgsel), which no registry serves here.
package com.yuyh.library.imgsel;

import android.graphics.Color;

/**
 * What the picker shows and how many images it lets be chosen.
 */
public class ImgSelConfig {
    ImageLoader loader;
    boolean multiSelect;
    int btnBgColor;
    int titleBgColor;
    int statusBarColor;
    int backResId;
    String title;
    int maxNum;

    private ImgSelConfig(Builder builder) {
        loader = builder.loader;
        multiSelect = builder.multiSelect;
        btnBgColor = builder.btnBgColor;
        titleBgColor = builder.titleBgColor;
        statusBarColor = builder.statusBarColor;
        backResId = builder.backResId;
        title = builder.title;
        maxNum = builder.maxNum;
    }

    public static class Builder {
        private ImageLoader loader;
        private boolean multiSelect = true;
        private int btnBgColor = Color.TRANSPARENT;
        private int titleBgColor = 0xFF333333;
        private int statusBarColor = 0xFF333333;
        private int backResId;
        private String title = "图片";
        private int maxNum = 9;

        public Builder(ImageLoader loader) {
            this.loader = loader;
        }

        public Builder multiSelect(boolean multiSelect) {
            this.multiSelect = multiSelect;
            return this;
        }

        public Builder btnBgColor(int btnBgColor) {
            this.btnBgColor = btnBgColor;
            return this;
        }

        public Builder titleBgColor(int titleBgColor) {
            this.titleBgColor = titleBgColor;
            return this;
        }

        public Builder statusBarColor(int statusBarColor) {
            this.statusBarColor = statusBarColor;
            return this;
        }

        public Builder backResId(int backResId) {
            this.backResId = backResId;
            return this;
        }

        /** Cropping is not done by this picker: the chosen files are returned as they are. */
        public Builder needCrop(boolean needCrop) {
            return this;
        }

        /** Cropping is not done by this picker. */
        public Builder cropSize(int aspectX, int aspectY, int outputX, int outputY) {
            return this;
        }

        public Builder title(String title) {
            this.title = title;
            return this;
        }

        /** This picker has no camera cell. */
        public Builder needCamera(boolean needCamera) {
            return this;
        }

        public Builder maxNum(int maxNum) {
            this.maxNum = maxNum;
            return this;
        }

        public ImgSelConfig build() {
            return new ImgSelConfig(this);
        }
    }
}
