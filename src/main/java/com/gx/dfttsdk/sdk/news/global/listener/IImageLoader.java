package com.gx.dfttsdk.sdk.news.global.listener;

import android.content.Context;
import android.widget.ImageView;

import com.gx.dfttsdk.sdk.news.business.open.glide.DisplayImageOptions;

/**
 * 图片加载监听者
 */
public interface IImageLoader {

    /**
     * 加载图片
     *
     * @param options   图片加载参数配置
     */
    public void displayImage(Context context, String uri, ImageView imageView, DisplayImageOptions options);

}
