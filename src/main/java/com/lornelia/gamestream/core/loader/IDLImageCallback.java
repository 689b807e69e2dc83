/*
 * The callback contract for image loads: success with a URL and bitmap, plain success, or failure.
 */
package com.lornelia.gamestream.core.loader;

import android.graphics.Bitmap;

public interface IDLImageCallback {
    void onSuccess(String url, Bitmap bitmap);
    void onSuccess();
    void onFail(Throwable e);
}
