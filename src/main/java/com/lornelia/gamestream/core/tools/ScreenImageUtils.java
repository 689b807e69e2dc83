/*
 * Saves pictures without blocking the caller. downloadImage loads a remote image as a Bitmap
 * through the shared image loader, then hands it to a save task. saveScreenCut passes a captured
 * Image straight to its own save task. Both tasks run on GameStreamExecutor's executor, and
 * results reach the caller only through the callbacks it supplies.
 */
package com.lornelia.gamestream.core.tools;

import android.content.Context;
import android.graphics.Bitmap;
import android.media.Image;

import com.lornelia.gamestream.core.loader.DLImageLoader;
import com.lornelia.gamestream.core.loader.IDLImageCallback;
import com.lornelia.gamestream.core.task.ScreenCutSaveTask;
import com.lornelia.gamestream.core.task.SavePictureTask;
import com.lornelia.gamestream.core.utils.GameStreamExecutor;

public class ScreenImageUtils {

    public static void downloadImage(final Context context, final String url, final SavePictureTask.SaveCallback callback) {
        DLImageLoader.getInstance().loadAsBitmap(context, url, 0, 0, new IDLImageCallback() {
            @Override
            public void onSuccess() {

            }

            @Override
            public void onSuccess(String s, Bitmap resource) {
                // The url goes in as the task argument, next to the bitmap given to the
                // constructor.
                new SavePictureTask(context, resource, callback).executeOnExecutor(GameStreamExecutor.getInstance().getExecutor(), url);
            }

            @Override
            public void onFail(Throwable e) {
                if (callback != null) {
                    // A load failure goes to the same download callback with false and both
                    // results null; with no callback it is dropped silently.
                    callback.onDownload(false, null, null);
                }
            }
        });
    }

    public static void saveScreenCut(Context context, Image image, ScreenCutSaveTask.ScreenCutCallback callback) {
        ScreenCutSaveTask task = new ScreenCutSaveTask(context, callback);
        task.executeOnExecutor(GameStreamExecutor.getInstance().getExecutor(), image);
    }
}
