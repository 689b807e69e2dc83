/*
 * A background task that turns a captured Image into a bitmap, saves it as a PNG in a DLPicture
 * folder under public DCIM and asks the media scanner to index it. onPreExecute signals
 * onStartSave, doInBackground runs saveScreenCut, and onPostExecute hands the returned bitmap to
 * onSaveFinished. Success is reported only from onScanCompleted, while saveScreenCut itself
 * reports each failure. The context is held weakly, so a collected context produces a failure
 * report instead of a scan.
 */
package com.lornelia.gamestream.core.task;

import android.annotation.TargetApi;
import android.content.Context;
import android.graphics.Bitmap;
import android.media.Image;
import android.media.MediaScannerConnection;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Environment;
import android.text.TextUtils;

import com.lornelia.gamestream.core.utils.CommonUtils;
import com.lornelia.gamestream.core.utils.GSLog;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.lang.ref.WeakReference;
import java.nio.ByteBuffer;

@TargetApi(Build.VERSION_CODES.KITKAT)
public class ScreenCutSaveTask extends AsyncTask<Image, Void, Bitmap> implements MediaScannerConnection.OnScanCompletedListener {

    private WeakReference<Context> contextRef;
    /**
     * Set only in onSaveFinished, after doInBackground returns. Reports made inside saveScreenCut
     * pass this field before that point, when it is still null for a new task.
     */
    private Bitmap bitmap;
    private ScreenCutCallback callback;

    public ScreenCutSaveTask(Context context, ScreenCutCallback callback) {
        this.contextRef = new WeakReference<>(context);
        this.callback = callback;
    }

    protected Bitmap saveScreenCut(Image... images) {
        // A missing or null first image reports failure and returns null before any file work.
        if (images == null || images.length < 1 || images[0] == null) {
            if (callback != null) {
                callback.onSavePic(false, null, null, bitmap);
            }
            return null;
        }

        File dirFile = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DCIM), "DLPicture");
        // The logged result is also false when the folder already exists.
        boolean isMkDirs = dirFile.mkdirs();
        GSLog.info("SaveScreenCutTask isMkDirs: " + isMkDirs);
        Bitmap bitmap = null;
        Image image = images[0];

        File pictureFile = null;
        int width = image.getWidth();
        int height = image.getHeight();
        Image.Plane[] planes = image.getPlanes();
        // Only the first plane is read, and its packed pixels are copied straight into an
        // ARGB_8888 bitmap.
        ByteBuffer buffer = planes[0].getBuffer();
        int pixelStride = planes[0].getPixelStride();
        int rowStride = planes[0].getRowStride();
        // Rows can be longer than the visible width. For example, width 1080, pixelStride 4 and
        // rowStride 4352 give 4352 - 4320 = 32 padding bytes, or 8 pixels. The bitmap is therefore
        // made 1088 wide to match the buffer, then cropped back to 1080.
        int rowPadding = rowStride - pixelStride * width;

        bitmap = Bitmap.createBitmap(width + rowPadding / pixelStride, height, Bitmap.Config.ARGB_8888);
        bitmap.copyPixelsFromBuffer(buffer);
        bitmap = Bitmap.createBitmap(bitmap, 0, 0, width, height);
        // The Image is closed once its pixels are copied and must not be used afterwards.
        image.close();
        if (bitmap != null) {
            try {
                // FileOutputStream truncates an existing file of the same date-based name, so it
                // is overwritten.
                pictureFile = new File(dirFile, "DLPicture_" + CommonUtils.getDate() + ".png");

                if (!pictureFile.exists()) {
                    boolean isCreateNewFile = pictureFile.createNewFile();
                    GSLog.info("SaveScreenCutTask isCreateNewFile: " + isCreateNewFile);
                }

                FileOutputStream outputStream = new FileOutputStream(pictureFile);
                bitmap.compress(Bitmap.CompressFormat.PNG, 100, outputStream);
                outputStream.flush();
                outputStream.close();
            } catch (IOException e) {
                if (callback != null) {
                    callback.onSavePic(false, null, null, this.bitmap);
                }
                return null;
            }
        }

        Context context = contextRef.get();
        // A collected context or a missing file reports failure, but the bitmap is still returned
        // to onPostExecute.
        if (context != null && pictureFile != null) {
            MediaScannerConnection.scanFile(context, new String[]{pictureFile.toString()}, null,  this);
        }else {
            if (callback != null) {
                callback.onSavePic(false, null, null, this.bitmap);
            }

        }
        return bitmap;
    }

    @Override
    protected void onPreExecute() {
        super.onPreExecute();
        if (callback != null) {
            callback.onStartSave();
        }
    }

    @Override
    protected void onPostExecute(Bitmap bitmap) {
        super.onPostExecute(bitmap);
        onSaveFinished(bitmap);
    }

    /**
     * An overridable hook that stores the result in the field that onScanCompleted passes to the
     * callback.
     */
    protected void onSaveFinished(Bitmap bitmap) {
        this.bitmap = bitmap;
    }

    @Override
    protected Bitmap doInBackground(Image... params) {
        return saveScreenCut(params);
    }

    @Override
    public void onScanCompleted(String path, Uri uri) {
        if (null != callback) {
            // A missing URI or path counts as a failure, but both are still forwarded as they were
            // received.
            if (uri == null || TextUtils.isEmpty(path)) {
                callback.onSavePic(false, path, uri, bitmap);
                return;
            }

            callback.onSavePic(true, path, uri, bitmap);
        }
    }

    public interface ScreenCutCallback {

        /**
         * 保存结束
         *
         * @param success 是否成功
         * @param path    路径
         * @param uri     uri
         * @param bitmap  bitmap
         */
        void onSavePic(boolean success, String path, Uri uri, Bitmap bitmap);

        /**
         * 开始保存（包括图像处理）
         */
        void onStartSave();
    }
}
