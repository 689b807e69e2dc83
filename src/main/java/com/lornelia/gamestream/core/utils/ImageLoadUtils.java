/*
 * Static helpers that start Glide image loads from a URL string, a file Uri or a resource id into
 * an ImageView, or from a URL into a Bitmap of a given size. Each method catches and drops any
 * exception thrown while building the request, so failures at that stage are silently ignored and
 * load outcomes reach callers only through a listener where one is passed.
 */
package com.lornelia.gamestream.core.utils;

import android.content.Context;
import android.graphics.Bitmap;
import android.net.Uri;
import android.text.TextUtils;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.resource.drawable.GlideDrawable;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.signature.StringSignature;

/**
 * 图片加载类
 */
public class ImageLoadUtils {
    /**
     * Returns without loading if the view, URL or listener is missing, so callers must supply a
     * listener even when unused; a transparent placeholder shows until the image arrives, and
     * dontTransform skips Glide's scale-type transformation.
     */
    public static void loadImage(ImageView imageView, String url, RequestListener<String, GlideDrawable> listener) {
        if (null == imageView || TextUtils.isEmpty(url) || listener == null) {
            return;
        }
        try{
            Glide.with(imageView.getContext())
                    .load(url)
                    .dontTransform()
                    .placeholder(android.R.color.transparent)
                    .listener(listener)
                    .into(imageView);
        }catch (Exception e){

        }

    }

    /**
     * Arguments are not checked here, so null values go straight to Glide. The bitmap, decoded at
     * width by height, reaches the caller only through the listener, because the target returned
     * by into is not kept.
     */
    public static void loadAsBitmap(Context context, String url, int width, int height, RequestListener<String, Bitmap> listener) {
        try {
            Glide.with(context)
                    .load(url)
                    .asBitmap()
                    .override(width, height)
                    .listener(listener)
                    .into(width, height);
        } catch (Exception e) {

        }
    }

    public static void loadImageFromFileUri(ImageView imageView, Uri uri, RequestListener<Uri, GlideDrawable> listener) {
        if (null == imageView || uri == null || listener == null) {
            return;
        }
        try {
            // Disk caching is off and the signature is the current time in milliseconds, so each
            // call misses the cache and rereads the file, picking up new content at the same Uri.
            Glide.with(imageView.getContext())
                    .load(uri)
                    .dontTransform()
                    .placeholder(android.R.color.transparent)
                    .listener(listener)
                    .diskCacheStrategy(DiskCacheStrategy.NONE)
                    .signature(new StringSignature(System.currentTimeMillis() + ""))
                    .into(imageView);
        } catch (Exception e) {

        }

    }
    public static void loadImageFromResId(ImageView imageView, int resId) {
        // A resource id of 0 is skipped before Glide is called; no listener is taken, so load
        // failures here go unreported.
        if (null == imageView || resId == 0) {
            return;
        }
        try {
            Glide.with(imageView.getContext())
                    .load(resId)
                    .dontTransform()
                    .placeholder(android.R.color.transparent)
                    .into(imageView);
        } catch (Exception e) {

        }

    }
}
