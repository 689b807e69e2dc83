/*
 * Fetches a file with OkHttp on a background thread, copies it into a ".part" file beside its
 * target, and renames it into place. It then returns to the main thread to launch the installer or
 * show a failure toast. onStartCommand claims the url in the shared downloadingUrls set before
 * queuing the request, and finished releases it on the main thread, so the set shows which urls
 * are still in flight. Every path ends in stopIfIdle, which stops the service only once the set is
 * empty.
 */
package com.dorlatra.internetbar.services;

import android.app.Service;
import android.content.Intent;
import android.os.Handler;
import android.os.IBinder;
import android.os.Looper;

import com.dorlatra.internetbar.utils.AppConfig;
import com.dorlatra.internetbar.utils.FileUtil;
import com.dorlatra.internetbar.utils.ToastUtils;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.Collections;
import java.util.HashSet;
import java.util.Set;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

/**
 * Downloads the file named by the "url" extra (an app update or a game's installer) into
 * AppConfig.cachePath and opens the installer when it is complete. A url is downloaded once at a
 * time: downloadingUrls holds the ones in progress. The service stops when none is left.
 */
public class DownloadService extends Service {

    /**
     * Static, so it is shared by every start of the service and can be read from outside it; add
     * returning false is what rejects a second start for the same url.
     */
    public static final Set<String> downloadingUrls = Collections.synchronizedSet(new HashSet<String>());

    private final OkHttpClient client = new OkHttpClient();
    /**
     * OkHttp runs its callbacks on its own worker threads; this handler moves the bookkeeping and
     * the installer or toast back to the main looper.
     */
    private final Handler mainHandler = new Handler(Looper.getMainLooper());

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

    @Override
    public int onStartCommand(Intent intent, int flags, final int startId) {
        final String url = intent == null ? null : intent.getStringExtra("url");
        // A null url, a url with no slash (targetFile needs one) or a url already in the set is
        // dropped. stopIfIdle still runs, so a start that brought no work does not keep the
        // service alive.
        if (url == null || url.lastIndexOf('/') < 0 || !downloadingUrls.add(url)) {
            stopIfIdle();
            return START_NOT_STICKY;
        }
        final File target = targetFile(url);
        client.newCall(new Request.Builder().url(url).build()).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                finished(url, null);
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                File done = null;
                if (response.isSuccessful() && response.body() != null) {
                    done = save(response.body().byteStream(), target);
                }
                // The response is closed whether or not its body was read, which releases the
                // connection.
                response.close();
                finished(url, done);
            }
        });
        return START_NOT_STICKY;
    }

    /** Where a url is saved: the cache folder, under the url's last path segment. */
    public static File targetFile(String url) {
        // The substring keeps the slash, so ".../x/app.apk" yields "/app.apk", and that slash
        // joins the name to cachePath; any query string stays part of the file name.
        return new File(AppConfig.cachePath + url.substring(url.lastIndexOf("/")));
    }

    /**
     * Writes to target plus ".part" and renames that file only after the whole stream has been
     * copied, so target is never left half written. It returns null after a read or write error,
     * in which case the part file is deleted, and also when the rename fails. The input stream is
     * closed either way.
     */
    static File save(InputStream in, File target) {
        File part = new File(target.getPath() + ".part");
        File dir = target.getParentFile();
        if (dir != null && !dir.exists()) {
            dir.mkdirs();
        }
        try (InputStream input = in; FileOutputStream out = new FileOutputStream(part)) {
            byte[] buffer = new byte[8192];
            int n;
            while ((n = input.read(buffer)) != -1) {
                out.write(buffer, 0, n);
            }
        } catch (IOException e) {
            part.delete();
            return null;
        }
        // A failed rename gives null, and finished treats that exactly like a failed download.
        return part.renameTo(target) ? target : null;
    }

    /**
     * Runs on the main thread. It removes the url before anything else, so the same url can be
     * started again after a failure; a null file shows the 下载失败 toast, and any other file goes to
     * installApk.
     */
    private void finished(final String url, final File file) {
        mainHandler.post(new Runnable() {
            @Override
            public void run() {
                downloadingUrls.remove(url);
                if (file != null) {
                    FileUtil.installApk(DownloadService.this, file.getPath());
                } else {
                    ToastUtils.showLongToast("下载失败");
                }
                stopIfIdle();
            }
        });
    }

    private void stopIfIdle() {
        if (downloadingUrls.isEmpty()) {
            stopSelf();
        }
    }
}
