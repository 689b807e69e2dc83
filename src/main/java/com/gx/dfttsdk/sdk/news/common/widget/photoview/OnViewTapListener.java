/*
 * Callback that PhotoView invokes on a confirmed single tap outside the drawn picture, with the
 * touch coordinates.
 */
package com.gx.dfttsdk.sdk.news.common.widget.photoview;

import android.widget.ImageView;

/**
 * Told when a {@link PhotoView} is tapped outside its picture (x, y in the view).
 */
public interface OnViewTapListener {
    void onViewTap(ImageView view, float x, float y);
}
