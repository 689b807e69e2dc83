package com.dorlatra.internetbar.utils;

import android.content.Context;
import android.support.annotation.NonNull;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.lornelia.gamestream.core.loader.IDLImageCallback;
import com.lornelia.gamestream.core.loader.IDLImageLoader;

public class GlideImageLoader implements IDLImageLoader {

    @Override
    public void displayImage(@NonNull ImageView imageView, int resId) {
        try {
            Glide.with(imageView.getContext())
                    .load(resId)
                    .dontTransform()
                    .dontAnimate()
                    .placeholder(android.R.color.transparent)
                    .into(imageView);
        } catch (Exception e) {
        }
    }

    @Override
    public void displayImage(@NonNull ImageView imageView, int resId, int width, int height) {
        try {
            Glide.with(imageView.getContext())
                    .load(resId)
                    .dontTransform()
                    .override(width, height)
                    .placeholder(android.R.color.transparent)
                    .into(imageView);
        } catch (Exception e) {
        }
    }

    @Override
    public void displayImage(@NonNull ImageView imageView, @NonNull String uri) {
        try {
            Glide.with(imageView.getContext())
                    .load(uri)
                    .dontTransform().placeholder(android.R.color.transparent).into(imageView);
        } catch (Exception e) {
        }
    }

    @Override
    public void displayImage(@NonNull ImageView imageView, @NonNull String uri, int width, int height) {
        try {
            Glide.with(imageView.getContext())
                    .load(uri)
                    .dontTransform()
                    .placeholder(android.R.color.transparent)
                    .into(imageView);
        } catch (Exception e) {
        }
    }

    @Override
    public void displayImage(@NonNull ImageView imageView, @NonNull String uri, int width, int height, IDLImageCallback callback) {
        try {
            Glide.with(imageView.getContext())
                    .load(uri)
                    .dontTransform()
                    .override(width, height)
                    .placeholder(android.R.color.transparent)
                    .listener(new DrawableLoadListener(this, callback))
                    .into(imageView);
        } catch (Exception e) {
        }
    }

    @Override
    public void displayImage(@NonNull ImageView imageView, @NonNull String uri, IDLImageCallback callback) {
        try {
            Glide.with(imageView.getContext())
                    .load(uri)
                    .dontTransform()
                    .placeholder(android.R.color.transparent)
                    .listener(new DrawableReadyListener(this, callback))
                    .into(imageView);
        } catch (Exception e) {
        }
    }

    @Override
    public void loadAsBitmap(@NonNull Context context, @NonNull String uri, int width, int height, IDLImageCallback callback) {
        try {
            if (width > 0 && height > 0) {
                Glide.with(context)
                        .load(uri)
                        .asBitmap()
                        .override(width, height)
                        .listener(new SizedBitmapLoadListener(this, callback))
                        .into(width, height);
            } else {
                Glide.with(context)
                        .load(uri)
                        .asBitmap()
                        .listener(new BitmapLoadListener(this, callback))
                        .into(width, height);
            }

        } catch (Exception e) {
        }
    }
}
