/*
 * Holds the image display settings: placeholder drawables for loading, empty URI and failure, the
 * scale type, memory and disk caching flags, and a user-image flag. Instances are made through the
 * nested Builder, whose build() returns a copy of the settings collected so far.
 */
package com.gx.dfttsdk.sdk.news.business.open.glide;

import android.support.annotation.DrawableRes;
import android.widget.ImageView;

public class DisplayImageOptions {



    /**
     * The three placeholder fields are Integer drawable resource IDs. null means no image is set
     * for that case.
     */
    private Integer imageResOnLoading;     // 图片下载中的图片

    private Integer imageForEmptyUri;     // 如果请求为空的时候显示图片

    private Integer imageResOnFail;     // 图片下载失败的图片

    /**
     * Defaults to CENTER_CROP unless the builder sets another scale type.
     */
    private ImageView.ScaleType scaleType = ImageView.ScaleType.CENTER_CROP;

    private boolean cacheInMemory = true;      //默认支持缓存到内存

    private boolean cacheOnDisk = true;        //默认支持缓存到磁盘

    /**
     * Defaults to false. setUserImage turns it on for images shown like user avatars.
     */
    private boolean isUserImage;                  //针对类似用户头像的图片展示处理

    public DisplayImageOptions() {

    }

    public static class Builder {
        /**
         * Each setter writes into this private instance and returns the builder, so calls can be
         * chained in any order, and a later call overwrites an earlier one.
         */
        private DisplayImageOptions displayImageOptions = new DisplayImageOptions();

        public Builder showImageOnLoading(@DrawableRes Integer imageRes) {
            displayImageOptions.imageResOnLoading = imageRes;
            return this;
        }

        public Builder showImageForEmptyUri(@DrawableRes Integer imageRes) {
            displayImageOptions.imageForEmptyUri = imageRes;
            return this;
        }

        public Builder showImageOnFail(@DrawableRes Integer imageRes) {
            displayImageOptions.imageResOnFail = imageRes;
            return this;
        }

        public Builder scaleType(ImageView.ScaleType scaleType) {
            displayImageOptions.scaleType = scaleType;
            return this;
        }

        public Builder cacheInMemory(boolean cacheInMemory) {
            displayImageOptions.cacheInMemory = cacheInMemory;
            return this;
        }

        public Builder cacheOnDisk(boolean cacheOnDisk) {
            displayImageOptions.cacheOnDisk = cacheOnDisk;
            return this;
        }

        public Builder setUserImage(boolean isUserImage) {
            displayImageOptions.isUserImage = isUserImage;
            return this;
        }

        public DisplayImageOptions build() {
            // Returns a copy through the copy constructor, so the same builder can keep producing
            // separate option objects.
            return new DisplayImageOptions(displayImageOptions);
        }


    }

    /**
     * Copies all seven settings field by field. The Integer and ScaleType values are shared
     * references, which is harmless because they are immutable.
     */
    public DisplayImageOptions(DisplayImageOptions displayImageOptions) {
        this.imageResOnLoading = displayImageOptions.imageResOnLoading;
        this.imageForEmptyUri = displayImageOptions.imageForEmptyUri;
        this.imageResOnFail = displayImageOptions.imageResOnFail;
        this.scaleType = displayImageOptions.scaleType;
        this.cacheInMemory = displayImageOptions.cacheInMemory;
        this.cacheOnDisk = displayImageOptions.cacheOnDisk;
        this.isUserImage = displayImageOptions.isUserImage;
    }

    public Integer getImageResOnLoading() {
        return imageResOnLoading;
    }

    public Integer getImageForEmptyUri() {
        return imageForEmptyUri;
    }

    public Integer getImageResOnFail() {
        return imageResOnFail;
    }

    public ImageView.ScaleType getScaleType() {
        return scaleType;
    }

    public boolean isCacheInMemory() {
        return cacheInMemory;
    }

    public boolean isCacheOnDisk() {
        return cacheOnDisk;
    }

    public boolean isUserImage() {
        return isUserImage;
    }
}
