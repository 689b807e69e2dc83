/*
 * Callback that PhotoView invokes on a confirmed single tap inside the picture's drawn bounds.
 */
package com.gx.dfttsdk.sdk.news.common.widget.photoview;

import android.widget.ImageView;

/**
 * Told when the picture of a {@link PhotoView} is tapped.
 */
public interface OnPhotoTapListener {
    void onPhotoTap(ImageView imageView);
}
