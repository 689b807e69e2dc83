/*
 * The contract that DLImageLoader forwards each displayImage and loadAsBitmap call to unchanged.
 * It has overloads for a drawable id or a URL, optional maximum width and height, and an optional
 * IDLImageCallback. loadAsBitmap takes a Context instead of a view, so the result arrives only
 * through the callback.
 */
package com.lornelia.gamestream.core.loader;

import android.content.Context;
import android.support.annotation.IdRes;
import android.support.annotation.NonNull;
import android.widget.ImageView;

public interface IDLImageLoader {
    void displayImage(@NonNull ImageView imageView, @IdRes int drawableId);
    void displayImage(@NonNull ImageView imageView, @IdRes int drawableId, int maxWidth, int maxHeight);
    void displayImage(@NonNull ImageView imageView, @NonNull String url);
    void displayImage(@NonNull ImageView imageView, @NonNull String url, int maxWidth, int maxHeight);
    void displayImage(@NonNull ImageView imageView, @NonNull String url, int maxWidth, int maxHeight, IDLImageCallback callback);
    void displayImage(@NonNull ImageView imageView, @NonNull String url, IDLImageCallback callback);
    void loadAsBitmap(@NonNull Context context, @NonNull String url, int maxWidth, int maxHeight, final IDLImageCallback callback);
}
