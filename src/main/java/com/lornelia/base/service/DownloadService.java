/*
 * Downloads an update APK over HTTP and installs it, reporting progress to a caller's callback and
 * in a single notification with id 0. A client binds, gets the service from DownloadBinder, then
 * calls downloadApk. That method either installs a cached file whose MD5 matches the stored one,
 * or starts itself (so onStartCommand posts the first notification) and enqueues an OkHttp
 * request. The OkHttp worker thread streams the body to the app file and posts numbered messages
 * to a main-looper handler: 0 start, 1 error, 2 progress, 3 done. Most callback and notification
 * updates happen there. The static mIsRunning flag is set when downloadApk begins and cleared by
 * finishDownload or onDestroy.
 */
package com.lornelia.base.service;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.graphics.Color;
import android.os.Binder;
import android.os.Build;
import android.os.Handler;
import android.os.IBinder;
import android.os.Looper;
import android.os.Message;
import android.support.annotation.Nullable;
import android.support.v4.app.NotificationCompat;
import android.text.TextUtils;
import android.util.Log;

import com.lornelia.base.appupdate.AppUpdateUtils;
import com.lornelia.base.db.SPController;
import com.lornelia.base.io.appupdate.UpdateAppBean;
import com.lornelia.base.util.FileUtils;
import com.lornelia.gamestream.core.R;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.Locale;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

/**
 * 下载服务
 */
public class DownloadService extends Service {

    private DownloadBinder binder = new DownloadBinder();
    private NotificationManager notificationManager;
    private NotificationCompat.Builder notificationBuilder;
    /**
     * The last whole-number percentage sent, so a progress message is posted only when the integer
     * percentage changes, not once for every 1024-byte read.
     */
    private float lastProgress = 0;
    private AppUpdateDownloadCallback callback;
    private UpdateAppBean updateBean;

    /**
     * Static, so it is shared by every instance; it is true from the start of downloadApk until
     * finishDownload or onDestroy.
     */
    public static boolean mIsRunning;

    /**
     * Most methods are called on the main thread through the handler. The empty-URL onError and
     * the cached-file onCompleted are called directly on the thread that called downloadApk. The
     * boolean returned by onCompleted is not read here.
     */
    public interface AppUpdateDownloadCallback {

        void onStart();

        void setMax(long total);

        void onProgress(float progress, long total);

        boolean onCompleted(File file);

        void onError(String msg);


    }

    /**
     * Bound to the main looper so that messages posted from the OkHttp worker thread update
     * callbacks and notifications on the UI thread.
     */
    private Handler handler = new Handler(Looper.getMainLooper()) {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case 0:
                    if (callback != null) {
                        callback.onStart();
                    }
                    break;
                case 1:
                    // Id 0 is the only notification id used here, so this removes the progress
                    // notification.
                    notificationManager.cancel(0);
                    if (callback != null) {
                        callback.onError((String) msg.obj);
                    }
                    finishDownload();
                    break;
                case 2:
                    // The worker stores the content length as a boxed Long in obj, and this cast
                    // unboxes it.
                    long total = (long) msg.obj;
                    int progress = msg.arg1;
                    if (callback != null) {
                        callback.onProgress(progress, total);
                    }
                    String title = getApplicationContext().getResources().getString(R.string.dl_downloading);
                    if (updateBean != null && !TextUtils.isEmpty(updateBean.getFileName())) {
                        title = String.format(getApplicationContext().getResources().getString(R.string.dl_downloading_format), updateBean.getFileName());
                    }
                    notificationBuilder.setContentTitle(title);
                    // For example, progress 42 is shown as "42%".
                    notificationBuilder.setContentText(String.format(Locale.CHINESE, "%d%%", progress));
                    // A maximum of 100 matches the percentage scale, and false makes the bar
                    // determinate.
                    notificationBuilder.setProgress(100, progress, false);
                    notificationBuilder.setWhen(System.currentTimeMillis());
                    Notification notification = notificationBuilder.build();
                    notificationManager.notify(0, notification);

                    break;
                case 3:
                    File filePath = (File) msg.obj;
                    if (null != filePath) {
                        // Stores the file's MD5 under the APK-name key. A later downloadApk
                        // compares against this value to install the existing file without
                        // downloading again.
                        SPController.getInstance().setStringValue(AppUpdateUtils.getApkName(updateBean), FileUtils.getFileMD5(filePath));
                    }
                    try {
                        // In the background the installer is not launched directly. Instead the
                        // notification carries the install intent, and FLAG_AUTO_CANCEL dismisses
                        // the notification when it is tapped. In the foreground the app installs
                        // at once and removes the notification.
                        if (!AppUpdateUtils.isAppOnForeground(getApplicationContext()) && null != notificationBuilder) {
                            Log.d("BY", "[DownloadService-finish-background]");
                            Intent installAppIntent = AppUpdateUtils.getInstallAppIntent(DownloadService.this, filePath);
                            PendingIntent pendingIntent = PendingIntent.getActivity(DownloadService.this, 0, installAppIntent, PendingIntent.FLAG_UPDATE_CURRENT);
                            notificationBuilder.setContentIntent(pendingIntent);
                            title = getApplicationContext().getResources().getString(R.string.dl_download_completed_title_default);
                            if (updateBean != null && !TextUtils.isEmpty(updateBean.getFileName())) {
                                title = updateBean.getFileName();
                            }
                            notificationBuilder.setContentTitle(title);
                            notificationBuilder.setContentText(getApplication().getResources().getString(R.string.dl_download_completed_install));
                            // Zero max and zero progress remove the progress bar from the
                            // completed notification.
                            notificationBuilder.setProgress(0, 0, false);
                            notificationBuilder.setDefaults(Notification.DEFAULT_ALL);
                            notification = notificationBuilder.build();
                            notification.flags = Notification.FLAG_AUTO_CANCEL;
                            notificationManager.notify(0, notification);
                        } else {
                            AppUpdateUtils.installApp(DownloadService.this, filePath);
                            notificationManager.cancel(0);
                        }
                    } catch (Exception e) {
                        // Any failure while installing or building the notification becomes an
                        // error notification with "3" appended. onCompleted below still runs
                        // afterwards.
                        showErrorNotification(getApplicationContext().getResources().getString(R.string.dl_download_error) + "3");
                    }
                    if (callback != null) {
                        callback.onCompleted(filePath);
                    }
                    finishDownload();
                    break;
            }

        }
    };

    /**
     * 创建通知，适配Android8.0和以下
     */
    private void showStartNotification() {
        // Obtained lazily because onDestroy and unbindService set it back to null.
        if (notificationManager == null) {
            notificationManager = (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);
        }

        // From Android 8.0 every notification needs a channel. The id "1001" must match the one
        // passed to the builder below.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            NotificationChannel mChannel = new NotificationChannel("1001", getString(R.string.dl_app_name), NotificationManager.IMPORTANCE_DEFAULT);
            mChannel.enableLights(true);
            mChannel.setLightColor(Color.RED);
            mChannel.setShowBadge(true);
            notificationManager.createNotificationChannel(mChannel);
        }

        notificationBuilder = new NotificationCompat.Builder(this, "1001");
        notificationBuilder.setContentTitle(getApplicationContext().getResources().getString(R.string.dl_download_start));
        notificationBuilder.setContentText(getApplicationContext().getResources().getString(R.string.dl_download_connecting_server));
        // Ongoing, so the user cannot swipe the notification away while the download runs.
        notificationBuilder.setOngoing(true);
        notificationBuilder.setSmallIcon(R.mipmap.dl_ic_download);
        notificationBuilder.setLargeIcon(AppUpdateUtils.drawableToBitmap(AppUpdateUtils.getAppIcon(getApplicationContext())));
        notificationBuilder.setAutoCancel(true);
        notificationBuilder.setDefaults(Notification.DEFAULT_VIBRATE);
        notificationBuilder.setWhen(System.currentTimeMillis());
        notificationManager.notify(0, notificationBuilder.build());
    }

    /**
     * Updates the notification only if showStartNotification has created a builder. It ends the
     * service whether or not the builder exists.
     */
    private void showErrorNotification(String msg) {
        if (null != notificationBuilder) {
            notificationBuilder.setContentTitle("");
            notificationBuilder.setContentText(msg);
            Notification notification = notificationBuilder.build();
            notification.flags = Notification.FLAG_AUTO_CANCEL;
            notificationManager.notify(0, notification);
        }
        finishDownload();
    }

    /**
     * stopSelf ends the started state. If a client is still bound, Android keeps the service alive
     * until it unbinds.
     */
    private void finishDownload() {
        mIsRunning = false;
        stopSelf();
    }

    @Override
    @Nullable
    public IBinder onBind(Intent intent) {
        return binder;
    }

    /**
     * Returns the service object itself, so it works only for clients in the same process.
     */
    public class DownloadBinder extends Binder {
        public DownloadService getService() {
            return DownloadService.this;
        }
    }

    @Override
    public void onDestroy() {
        // The manager stays null if no notification was ever shown, for example when the cached
        // file was installed directly.
        if (null != notificationManager) {
            notificationManager.cancel(0);
            notificationManager = null;
        }
        mIsRunning = false;
        super.onDestroy();
    }

    /**
     * Precondition: updateAppBean must be non-null, because its URL is read immediately.
     */
    public void downloadApk(UpdateAppBean updateAppBean, final AppUpdateDownloadCallback callback) {
        mIsRunning = true;
        this.callback = callback;
        this.updateBean = updateAppBean;
        if (TextUtils.isEmpty(updateAppBean.getApkFileUrl())) {
            if (callback != null) {
                callback.onError(getApplicationContext().getResources().getString(R.string.dl_download_address_error));
            }
            showErrorNotification(getApplicationContext().getResources().getString(R.string.dl_download_address_error));
            return;
        }
        //检查是否存在，直接安装已存在apk文件
        File appFile = AppUpdateUtils.getAppFile(updateAppBean);
        // Cache check: the existing file's MD5 must be non-empty and equal the value saved after
        // the last completed download. A missing or unreadable file therefore never skips the
        // download.
        if (!TextUtils.isEmpty(FileUtils.getFileMD5(appFile)) && FileUtils.getFileMD5(appFile).equals(SPController.getInstance().getString(AppUpdateUtils.getApkName(updateAppBean), ""))) {
            AppUpdateUtils.installApp(getApplicationContext(), appFile);
            if (callback != null) {
                callback.onCompleted(appFile);
            }
            finishDownload();
            return;
        }
        // Starting the service keeps it alive if the client unbinds mid-download, and triggers
        // onStartCommand, which shows the start notification. Message 0 then calls onStart on the
        // main thread.
        startService(new Intent(this, DownloadService.class));
        handler.sendEmptyMessage(0);

        Request request = new Request.Builder().url(
                updateAppBean.getApkFileUrl()).build();

        // enqueue runs the callbacks below on an OkHttp worker thread, not on the main thread.
        Call call = new OkHttpClient().newCall(request);
        call.enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                Message message = Message.obtain();
                message.what = 1;
                message.obj = e.getMessage();
                handler.sendMessage(message);
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {

                // A non-2xx status or a missing body goes to the handler as message 1, which calls
                // onError and stops the service.
                if (!response.isSuccessful() || response.body() == null) {
                    Message message = Message.obtain();
                    message.what = 1;
                    message.obj = getApplicationContext().getResources().getString(R.string.dl_download_error);
                    handler.sendMessage(message);
                    return;
                }

                InputStream is = null;
                byte[] buf = new byte[1024];
                int len;
                FileOutputStream fos = null;

                try {
                    is = response.body().byteStream();
                    // This is the byte count used as the denominator for the percentage.
                    long total = response.body().contentLength();
                    File file = AppUpdateUtils.getAppFile(updateAppBean);
                    // Any earlier partial or stale file is replaced before writing.
                    if (file.exists()) {
                        file.delete();
                        file.createNewFile();
                    }
                    fos = new FileOutputStream(file);
                    long sum = 0;
                    while ((len = is.read(buf)) != -1) {
                        fos.write(buf, 0, len);
                        sum += len;
                        // Uses float division. For example, total 2,048,000 bytes and sum
                        // 1,024,000 gives 0.5 × 100 = 50.
                        int progress = (int) (sum * 1.0f / total * 100);
                        // 下载中
                        if (lastProgress != progress) {
                            Message message = Message.obtain();
                            message.what = 2;
                            message.obj = total;
                            message.arg1 = progress;
                            handler.sendMessage(message);
                        }
                        lastProgress = progress;
                    }
                    // Flushes every written byte before the file is reported as complete.
                    fos.flush();
                    // 下载完成
                    Message message = Message.obtain();
                    message.what = 3;
                    // Message 3 carries the file, which the handler hashes, installs or attaches
                    // to the notification.
                    message.obj = file.getAbsoluteFile();
                    handler.sendMessage(message);
                } catch (Exception e) {
                    e.printStackTrace();
                    // Called on the worker thread. callback.onError is not called on this path.
                    showErrorNotification(getApplicationContext().getResources().getString(R.string.dl_download_error));
                } finally {
                    // Closes both streams whatever happened above. A failure while closing is also
                    // reported as a download error.
                    try {
                        if (is != null)
                            is.close();
                        if (fos != null)
                            fos.close();
                    } catch (Exception e) {
                        showErrorNotification(getApplicationContext().getResources().getString(R.string.dl_download_error));
                    }
                }
            }
        });

    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        // When the system restarts the service after killing it, the intent is null, so the start
        // notification is shown only for explicit starts.
        if (intent != null) {
            showStartNotification();
        }
        return super.onStartCommand(intent, flags, startId);
    }

    @Override
    public boolean onUnbind(Intent intent) {
        return super.onUnbind(intent);
    }

    @Override
    public void unbindService(ServiceConnection conn) {
        super.unbindService(conn);
        notificationManager.cancel(0);
        notificationManager = null;
        notificationBuilder = null;
    }
}
