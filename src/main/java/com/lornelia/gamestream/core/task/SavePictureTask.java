/*
 * A background task that writes a bitmap into a DLPicture folder under the public DCIM directory
 * and registers the file with the media scanner. saveBitmap creates the folder if needed, names
 * the file from CommonUtils.getDate() and compresses the bitmap into it. Failures call
 * onDownload(false, null, null) directly. After a successful write, the final result arrives
 * through onScanCompleted. The context is held weakly, so a collected context makes the save fail.
 */
package com.lornelia.gamestream.core.task;

import android.content.Context;
import android.graphics.Bitmap;
import android.media.MediaScannerConnection;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Environment;
import android.text.TextUtils;

import com.lornelia.gamestream.core.utils.CommonUtils;
import com.lornelia.gamestream.core.utils.GSLog;

import java.io.File;
import java.io.FileOutputStream;
import java.lang.ref.WeakReference;

public class SavePictureTask extends AsyncTask<String, Void, Boolean> implements MediaScannerConnection.OnScanCompletedListener {

    private WeakReference<Context> contextRef;
    private Bitmap bitmap;
    private SaveCallback callback;


    public SavePictureTask(Context context, Bitmap bitmap, SaveCallback callback) {
        this.contextRef = new WeakReference<Context>(context);
        this.bitmap = bitmap;
        this.callback = callback;
    }

    protected Boolean saveBitmap(String... strings) {
        File dirFile = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DCIM), "DLPicture");
        if (!dirFile.exists()) {
            boolean isSuc = dirFile.mkdirs();
            GSLog.info("isSuc: " + isSuc);
        }

        File pictureFile = null;

        String fileName = strings[0];
        Context context = contextRef.get();
        // Without a live context nothing is written and pictureFile stays null, which the check
        // below reports as a failure.
        if (context != null) {
            pictureFile = new File(dirFile, "DLPicture_" + CommonUtils.getDate() + ".png");
            try {
                FileOutputStream outputStream = new FileOutputStream(pictureFile.getAbsolutePath());
                bitmap.compress(Bitmap.CompressFormat.JPEG, 100, outputStream);
                outputStream.close();
            } catch (Exception e) {
                if (null != callback) {
                    callback.onDownload(false, null, null);
                }
                return false;
            }
        }


        if (null == pictureFile) {
            if (null != callback)
                callback.onDownload(false, null, null);
            return false;
        }
        // Returning true only means the scan was requested. The path and URI are delivered later
        // through onScanCompleted.
        MediaScannerConnection.scanFile(context, new String[]{pictureFile.toString()}, null, this);
        return true;
    }

    @Override
    protected Boolean doInBackground(String... params) {
        return saveBitmap(params);
    }

    @Override
    public void onScanCompleted(String path, Uri uri) {
        if (null != callback) {
            // A scan that yields no path or no URI counts as a failure.
            if (TextUtils.isEmpty(path) || uri == null) {
                callback.onDownload(false, null, null);
            } else {
                callback.onDownload(true, path, uri);
            }
        }
    }

    public interface SaveCallback {
        void onDownload(boolean success, String path, Uri uri);
    }
}
