/*
 * Implements the IDLImageLoader and IImageLoader interfaces on top of Glide. Every method builds a
 * Glide request from the view's or the given Context and swallows any exception, so a failed setup
 * leaves the view unchanged and reports nothing. The callback variants attach one of the listener
 * classes, which forward failure and success to an IDLImageCallback. loadAsBitmap decodes without
 * a view and delivers the bitmap only through that callback.
 */
package com.dorlatra.internetbar.utils;

import android.content.Context;
import android.support.annotation.NonNull;
import android.widget.ImageView;

import com.bumptech.glide.DrawableRequestBuilder;
import com.bumptech.glide.Glide;
import com.bumptech.glide.request.target.Target;
import com.gx.dfttsdk.sdk.news.business.open.glide.DisplayImageOptions;
import com.gx.dfttsdk.sdk.news.global.listener.IImageLoader;
import com.lornelia.gamestream.core.loader.IDLImageCallback;
import com.lornelia.gamestream.core.loader.IDLImageLoader;

public class GlideImageLoader implements IDLImageLoader, IImageLoader {

    @Override
    public void displayImage(@NonNull ImageView imageView, int resId) {
        try {
            // dontTransform stops Glide from turning the ImageView's scale type into a crop or fit
            // transformation. The transparent placeholder hides the old image while loading, and
            // dontAnimate drops the fade-in.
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
            // override fixes the decode size at width by height pixels instead of the view's
            // measured size.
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
            // The attached listener reports success without passing the drawable to the callback.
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
            // Same as the sized variant but decoded at the view's own size, with
            // DrawableReadyListener reporting the outcome.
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
            // Both sizes must be positive for a sized bitmap; a zero or negative value in either,
            // e.g. 0 by 300, falls to the original-size branch.
            if (width > 0 && height > 0) {
                // into(width, height) starts the load without a view, so the result reaches the
                // caller only through the listener.
                Glide.with(context)
                        .load(uri)
                        .asBitmap()
                        .override(width, height)
                        .listener(new SizedBitmapLoadListener(this, callback))
                        .into(width, height);
            } else {
                // Target.SIZE_ORIGINAL asks for the image's own dimensions.
                Glide.with(context)
                        .load(uri)
                        .asBitmap()
                        .listener(new BitmapLoadListener(this, callback))
                        .into(Target.SIZE_ORIGINAL, Target.SIZE_ORIGINAL);
            }

        } catch (Exception e) {
        }
    }

    /**
     * The news SDK's images: its placeholders while loading, for no address and on failure, in its
     * scale type.
     */
    @Override
    public void displayImage(Context context, String uri, ImageView imageView, DisplayImageOptions options) {
        try {
            // The scale type is set on the view before loading, and dontTransform then leaves all
            // scaling to the view.
            imageView.setScaleType(options.getScaleType());
            DrawableRequestBuilder<String> request = Glide.with(context).load(uri).dontTransform().dontAnimate();
            // The builder methods change request itself, so their return values need not be
            // reassigned.
            if (options.getImageResOnLoading() != null)
                request.placeholder(options.getImageResOnLoading());
            if (options.getImageForEmptyUri() != null)
                request.fallback(options.getImageForEmptyUri());
            if (options.getImageResOnFail() != null)
                request.error(options.getImageResOnFail());
            request.into(imageView);
        } catch (Exception e) {
        }
    }
}
