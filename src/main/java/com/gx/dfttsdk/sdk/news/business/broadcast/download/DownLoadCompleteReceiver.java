/*
 * Reacts to the system's download-complete broadcast. It looks the finished id up in the
 * DownloadRegistry singleton, confirms with DownloadManager that the job succeeded, and then acts
 * on the download type. For APK downloads it opens the package installer. When the download
 * belongs to an ad news item, it also sends a download-finished report before that step and an
 * install-start report after it. Ids travel as decimal strings so they match the keys the registry
 * stored at enqueue time. Picture downloads and unknown types only get the completion toast.
 */
package com.gx.dfttsdk.sdk.news.business.broadcast.download;

import android.app.DownloadManager;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;

import com.gx.dfttsdk.news.core_framework.log.Logger;
import com.gx.dfttsdk.news.core_framework.utils.ObjectUtils;
import com.gx.dfttsdk.news.core_framework.utils.text.ParseUtils;
import com.gx.dfttsdk.news.core_framework.utils.text.StringUtils2;
import com.gx.dfttsdk.sdk.news.bean.News;
import com.gx.dfttsdk.sdk.news.business.broadcast.download.bean.Download;
import com.gx.dfttsdk.sdk.news.business.statics.presenter.AdsStatisticsHelp;
import com.gx.dfttsdk.sdk.news.common.base.toast.ToastHelper;

/**
 * 下载完成广播
 */
public class DownLoadCompleteReceiver extends BroadcastReceiver {

    public DownLoadCompleteReceiver() {
        super();
    }

    /**
     * 安装下载好的文件
     */
    private void installDownloadedFileById(final Context context, final long downloadId) {

        // Returns quietly when there is no context, because no system service can be fetched
        // without one.
        if (null == context) return;

        DownloadManager downloadManager = (DownloadManager) context.getSystemService(Context.
                DOWNLOAD_SERVICE);

        DownloadManager.Query query = new DownloadManager.Query();
        query.setFilterById(downloadId);

        Cursor cursor = downloadManager.query(query);

        // Only the first row is read, since filtering by one id yields at most one row. Nothing
        // happens when DownloadManager does not know the id.
        if (cursor.moveToFirst()) {

            String filename = cursor.getString(cursor.getColumnIndex(DownloadManager.
                    COLUMN_LOCAL_FILENAME));

            Logger.debug("filename>>" + filename);

            if (!StringUtils2.isEmpty(filename)) {
                String CONTENT = "file://";
                Uri uri = Uri.parse(CONTENT + filename);

                openApkFile(context, uri);
            }

        }
    }

    /**
     * 打开下载好的apk文件，进行安装
     */
    private void openApkFile(final Context context, final Uri uri) {

        if (context == null || uri == null) return;

        Intent intent = new Intent(Intent.ACTION_VIEW);
        // The activity is started from the application context rather than from an Activity, which
        // Android only allows together with FLAG_ACTIVITY_NEW_TASK.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);

        // The package-archive MIME type is what routes this view intent to the system installer.
        intent.setDataAndType(uri, "application/vnd.android.package-archive");

        context.getApplicationContext().startActivity(intent);
    }

    /**
     * 查询下载任务是否成功完成
     */
    private boolean isDownloadSuccessful(final Context context, final String downloadId) {

        DownloadManager downloadManager = (DownloadManager) context.getSystemService(Context.
                DOWNLOAD_SERVICE);

        if (downloadManager == null) return false;

        DownloadManager.Query query = new DownloadManager.Query();
        // The id always reaches this method as the decimal text of a long built in onReceive, so
        // parsing it back gives the same number.
        query.setFilterById(Long.parseLong(downloadId));

        Cursor cursor = downloadManager.query(query);

        if (cursor == null) return false;

        try {
            // A missing row or any status other than successful, such as failed or still pending,
            // gives false. The finally block closes the cursor on every path.
            return cursor.moveToFirst() && cursor.getInt(cursor.getColumnIndex(DownloadManager.
                    COLUMN_STATUS)) == DownloadManager.STATUS_SUCCESSFUL;
        } finally {
            cursor.close();
        }
    }

    /**
     * 当下载完成时，根据具体的下载类型来区分处理
     */
    private void handleDownloadComplete(final Context context, final String downloadId) {

        if (ObjectUtils.isNull(context) || StringUtils2.isEmpty(downloadId)) {
            return;
        }

        DownloadRegistry downloadRegistry = DownloadRegistry.getInstance();

        if (ObjectUtils.isNull(downloadRegistry)) {
            return;
        }

        // Downloads not enqueued through DownloadRegistry in this process have no entry here and
        // are ignored.
        Download download = downloadRegistry.getDownload(downloadId);

        if (ObjectUtils.isNull(download)) {
            return;
        }

        //下载类型
        String downloadType = download.getDownloadType();

        if (StringUtils2.isEmpty(downloadType)) {
            return;
        }

        // Checked after the registry lookup, so the toast and the installer only appear for a
        // successful job.
        if (!isDownloadSuccessful(context, downloadId)) {
            return;
        }

        ToastHelper.showBottomToast(context, "下载任务已经完成:" + download.getSavePath());

        switch (downloadType) {
            case "DOWNLOAD_TYPE_APK":

                News news = download.getNews();

                if (ObjectUtils.isNull(news)) {
                    //只有APK下载完成后才去安装
                    Uri uri = ParseUtils.getDownloadUri(downloadId);

                    openApkFile(context, uri);
                } else {
                    // The ad flag is read once and used for both reports. This keeps the
                    // download-finished report before the installer opens and the install-start
                    // report after it.
                    boolean isAd = news.isAd();

                    if (isAd) {
                        //广告下载完成监测地址
                        AdsStatisticsHelp.report(news, AdsStatisticsHelp.AdsOperateEnum.DOWNLOAD_FINISH);
                    }
                    //只有APK下载完成后才去安装
                    Uri uri = ParseUtils.getDownloadUri(downloadId);

                    openApkFile(context, uri);

                    if (isAd) {
                        //点击安装开始
                        AdsStatisticsHelp.report(news, AdsStatisticsHelp.AdsOperateEnum.INSTALL_START);
                    }
                }

                break;

            case "DOWNLOAD_TYPE_PIC":

                break;

            default:
                break;
        }
    }

    @Override
    public void onReceive(Context context, Intent intent) {

        if (ObjectUtils.isNull(intent)) {
            return;
        }

        final String action = intent.getAction();

        if (StringUtils2.isEmpty(action)) {
            return;
        }

        if (ObjectUtils.isNull(DownloadRegistry.getInstance())) {
            return;
        }

        switch (action) {

            case DownloadManager.ACTION_DOWNLOAD_COMPLETE:

                // A missing extra gives -1, which becomes the key "-1". That key finds no registry
                // entry, so handleDownloadComplete returns without effect.
                long downloadId = intent.getLongExtra(DownloadManager.EXTRA_DOWNLOAD_ID, -1L);

                Logger.debug("ACTION_DOWNLOAD_COMPLETE--downloadId>>" + downloadId);

                handleDownloadComplete(context, "" + downloadId);

                break;

            default:
                break;
        }
    }

}
