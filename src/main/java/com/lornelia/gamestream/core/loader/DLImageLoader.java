/*
 * A process-wide singleton that forwards image display and bitmap-load requests to an
 * IDLImageLoader supplied through init. It also has a separate helper that decodes a resource
 * bitmap downsampled to fit a given size. The holder class creates the instance on the first
 * getInstance call. init must run before any displayImage or loadAsBitmap call, because each of
 * them checks for a loader and throws IllegalStateException when none is set. The decode helper
 * never uses the loader.
 */
package com.lornelia.gamestream.core.loader;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.support.annotation.IdRes;
import android.support.annotation.NonNull;
import android.widget.ImageView;

public class DLImageLoader {

    /**
     * The delegate set by init. It stays null until init runs, and a later init call replaces it
     * for all following calls.
     */
    private IDLImageLoader mLoader;

    private DLImageLoader() {
    }

    /**
     * The JVM initializes this holder class once, on the first access to INSTANCE, so the
     * singleton is created lazily and only one instance exists.
     */
    private static class InstanceHolder {
        private static final DLImageLoader INSTANCE = new DLImageLoader();
    }

    public static DLImageLoader getInstance() {
        return InstanceHolder.INSTANCE;
    }

    public void init(@NonNull IDLImageLoader loader) {
        this.mLoader = loader;
    }

    public void displayImage(@NonNull ImageView imageView, @IdRes int drawableId) {
        if (ensureLoader()) {
            throw new IllegalStateException("init method should be call first!");
        }
        mLoader.displayImage(imageView, drawableId);
    }

    public void displayImage(@NonNull ImageView imageView, @IdRes int drawableId, int maxWidth, int maxHeight) {
        if (ensureLoader()) {
            throw new IllegalStateException("init method should be call first!");
        }
        mLoader.displayImage(imageView, drawableId, maxWidth, maxHeight);
    }

    public void displayImage(@NonNull ImageView imageView, @NonNull String url) {
        if (ensureLoader()) {
            throw new IllegalStateException("init method should be call first!");
        }
        mLoader.displayImage(imageView, url);
    }

    public void displayImage(@NonNull ImageView imageView, @NonNull String url, int maxWidth, int maxHeight) {
        if (ensureLoader()) {
            throw new IllegalStateException("init method should be call first!");
        }
        mLoader.displayImage(imageView, url, maxWidth, maxHeight);
    }

    public void displayImage(@NonNull ImageView imageView, @NonNull String url, int maxWidth, int maxHeight, IDLImageCallback callback) {
        if (ensureLoader()) {
            throw new IllegalStateException("init method should be call first!");
        }
        mLoader.displayImage(imageView, url, maxWidth, maxHeight, callback);
    }

    public void displayImage(@NonNull ImageView imageView, @NonNull String url, IDLImageCallback callback) {
        if (ensureLoader()) {
            throw new IllegalStateException("init method should be call first!");
        }
        mLoader.displayImage(imageView, url, callback);
    }

    public void loadAsBitmap(@NonNull Context context, @NonNull String url, int maxWidth, int maxHeight, final IDLImageCallback callback) {
        if (ensureLoader()) {
            throw new IllegalStateException("init method should be call first!");
        }
        mLoader.loadAsBitmap(context, url, maxWidth, maxHeight, callback);
    }

    /**
     * Returns true when init has not yet supplied a loader, which every public delegating method
     * treats as an error.
     */
    private boolean ensureLoader() {
        return mLoader == null;
    }

    /**
     * 创建一个宽高需要小于或者等于给定值的 bitmap
     *
     * @param res
     * @param resId
     * @param reqWidth  the max width
     * @param reqHeight the max height
     */
    public Bitmap decodeBitmapImageFromResouce(Resources res, int resId, int reqWidth, int reqHeight) {
        // Zero or negative bounds are rejected before any decoding starts.
        if (reqWidth <= 0 || reqHeight <= 0) {
            throw new IllegalArgumentException("reqWidth or reqHeight can't be 0");
        }
        BitmapFactory.Options options = new BitmapFactory.Options();
        // The first pass only fills outWidth and outHeight without allocating pixels, which gives
        // caculateInSampleSize the size of the source image.
        options.inJustDecodeBounds = true;
        BitmapFactory.decodeResource(res, resId, options);
        int inSampleSize = caculateInSampleSize(options, reqWidth, reqHeight);
        options.inSampleSize = inSampleSize;
        // The second pass decodes the pixels, shrunk by the chosen power-of-two factor.
        options.inJustDecodeBounds = false;
        try {
            return BitmapFactory.decodeResource(res, resId, options);
        } catch (Exception | OutOfMemoryError e) {
            // On any exception or OutOfMemoryError, it retries once with double the sample size,
            // which quarters the pixel count. A failure in this retry propagates to the caller.
            options.inJustDecodeBounds = true;
            BitmapFactory.decodeResource(res, resId, options);
            options.inSampleSize = inSampleSize * 2;
            options.inJustDecodeBounds = false;
            return BitmapFactory.decodeResource(res, resId, options);
        }
    }

    /**
     * Returns 1 when the image already fits. Otherwise it doubles the factor while
     * halfHeight/factor > reqHeight and halfWidth/factor >= reqWidth, with 2 as the minimum. For
     * example, 4000x3000 into 1000x1000 gives halves 2000 and 1500; these pass at factor 1, so the
     * factor becomes 2, and 750 then fails, so the result is 2. For 1200x1200 the loop never runs,
     * and the minimum of 2 applies.
     */
    private int caculateInSampleSize(BitmapFactory.Options options, int reqWidth, int reqHeight) {
        final int height = options.outHeight;
        final int width = options.outWidth;
        int inSimpleSize = 1;

        if (height > reqHeight || width > reqWidth) {
            final int halfHeight = height / 2;
            final int halfWidth = width / 2;
            while (halfHeight / inSimpleSize > reqHeight && halfWidth / inSimpleSize >= reqWidth) {
                inSimpleSize *= 2;
            }
            if (inSimpleSize == 1) {
                inSimpleSize = 2;
            }
        }

        return inSimpleSize;
    }
}
