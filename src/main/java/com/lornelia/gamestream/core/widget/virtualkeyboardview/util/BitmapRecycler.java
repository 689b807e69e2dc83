/*
 * Frees the pixel memory of the bitmap shown in an ImageView. It clears the view's image and then
 * recycles the bitmap of the BitmapDrawable that the view reports.
 */
package com.lornelia.gamestream.core.widget.virtualkeyboardview.util;

import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.widget.ImageView;

/**
 * 描述 ： Bitmap的回收类
 */

public class BitmapRecycler {

    /**
     * 功能 ： 释放bitmap
     */
    private static void recycleBitmap(Bitmap bitmap) {
        if (bitmap != null) {
            // Skips bitmaps that are already recycled, so repeated calls do nothing.
            if (!bitmap.isRecycled()) {
                bitmap.recycle();
            }
        }
    }

    /**
     * 功能 ： 释放Drawable
     * 参数 ：drawable
     */
    private static void recycleDrawable(BitmapDrawable drawable) {
        if (drawable != null) {
            recycleBitmap(drawable.getBitmap());
        }

    }

    public static void recycleImageViewBitMap(ImageView imageView) {
        if (imageView != null) {
            imageView.setImageBitmap(null);
            // The drawable must be a BitmapDrawable or null; any other type makes this cast throw
            // ClassCastException.
            BitmapDrawable drawable = (BitmapDrawable) imageView.getDrawable();
            recycleDrawable(drawable);
        }
    }

}
