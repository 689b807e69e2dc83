/*
 * Forwards the result of a sized Glide drawable request to an IDLImageCallback. onFail receives
 * the exception, while onSuccess is called without arguments, so the drawable is never handed
 * over. GlideImageLoader attaches it in the displayImage overload that takes width, height and a
 * callback.
 */
package com.dorlatra.internetbar.utils;

import com.bumptech.glide.load.resource.drawable.GlideDrawable;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;
import com.lornelia.gamestream.core.loader.IDLImageCallback;

class DrawableLoadListener implements RequestListener<String, GlideDrawable> {

    final GlideImageLoader loader;
    final IDLImageCallback callback;

    DrawableLoadListener(GlideImageLoader loader, IDLImageCallback callback) {
        this.loader = loader;
        this.callback = callback;
    }

    @Override
    public boolean onException(Exception e, String model, Target<GlideDrawable> target, boolean isFirstResource) {
        if (callback != null) {
            callback.onFail(e);
        }
        return false;
    }

    @Override
    public boolean onResourceReady(GlideDrawable resource, String model, Target<GlideDrawable> target, boolean isFromMemoryCache, boolean isFirstResource) {
        if (callback != null) {
            callback.onSuccess();
        }
        // Returning false lets Glide still place the drawable into the ImageView.
        return false;
    }
}
