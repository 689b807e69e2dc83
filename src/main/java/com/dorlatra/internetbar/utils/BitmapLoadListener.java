/*
 * Relays the outcome of a full-size Glide bitmap load to an IDLImageCallback. A failure forwards
 * the exception; a success forwards the requested address with the decoded bitmap.
 * GlideImageLoader.loadAsBitmap attaches it when width or height is not positive.
 */
package com.dorlatra.internetbar.utils;

import android.graphics.Bitmap;

import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;
import com.lornelia.gamestream.core.loader.IDLImageCallback;

class BitmapLoadListener implements RequestListener<String, Bitmap> {

    final GlideImageLoader loader;
    final IDLImageCallback callback;

    BitmapLoadListener(GlideImageLoader loader, IDLImageCallback callback) {
        this.loader = loader;
        this.callback = callback;
    }

    @Override
    public boolean onException(Exception e, String model, Target<Bitmap> target, boolean isFirstResource) {
        if (callback != null) {
            callback.onFail(e);
        }
        // Returning false leaves Glide's own failure handling for the target in place; the
        // callback is only notified.
        return false;
    }

    @Override
    public boolean onResourceReady(Bitmap resource, String model, Target<Bitmap> target, boolean isFromMemoryCache, boolean isFirstResource) {
        if (callback != null) {
            callback.onSuccess(model, resource);
        }
        return false;
    }
}
