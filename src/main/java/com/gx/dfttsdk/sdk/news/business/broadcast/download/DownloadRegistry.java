/*
 * Keeps a process-wide registry of downloads started through DownloadManager. It maps each enqueue
 * id, as a decimal string, to its Download record and, for ad downloads, to the ad's package name.
 * A download starts in startApkDownload or startDownloadByTitle and flows through startDownload
 * and downloadFile to enqueueDownload, which builds the request, enqueues it and registers the
 * returned id. DownLoadCompleteReceiver later reads records with getDownload. InstallApkReceiver
 * uses findDownloadIdsByUrl and getNewsByDownloadId to tie an installed package back to its ad
 * news. Entries are only ever added, never removed, so both maps grow for the life of the process.
 */
package com.gx.dfttsdk.sdk.news.business.broadcast.download;

import android.app.DownloadManager;
import android.content.Context;
import android.net.Uri;
import android.os.Environment;

import com.gx.dfttsdk.news.core_framework.storage.StorageManager;
import com.gx.dfttsdk.news.core_framework.log.Logger;
import com.gx.dfttsdk.news.core_framework.utils.ObjectUtils;
import com.gx.dfttsdk.news.core_framework.utils.text.StringUtils2;
import com.gx.dfttsdk.sdk.news.bean.Ads;
import com.gx.dfttsdk.sdk.news.bean.News;
import com.gx.dfttsdk.sdk.news.business.broadcast.download.bean.Download;
import com.gx.dfttsdk.sdk.news.business.statics.presenter.AdsStatisticsHelp;
import com.gx.dfttsdk.sdk.news.common.base.toast.ToastHelper;

import java.io.File;
import java.util.LinkedHashMap;
import java.util.LinkedList;
import java.util.Map;
import java.util.Set;

/**
 * 下载注册表
 * 保存downloadId与Download的Map集合
 * downloadId与广告包名的Map集合
 */
public class DownloadRegistry {

    /**
     * Created lazily by getInstance, using double-checked locking on the class object.
     */
    private static DownloadRegistry instance;

    /**
     * Keyed by the enqueue id as decimal text. LinkedHashMap keeps registration order.
     */
    private Map<String, Download> downloadMap = new LinkedHashMap<>();

    /** downloadId与广告包名 **/
    private Map<String, String> downloadUrlMap = new LinkedHashMap<>();

    private DownloadRegistry() {}

    public static DownloadRegistry getInstance() {
        if (null == instance) {
            synchronized (DownloadRegistry.class) {
                if (null == instance) {
                    instance = new DownloadRegistry();
                }
            }
        }

        return instance;
    }

    /**
     * 将下载和downloadId关联起来
     */
    private void register(final String downloadId, final Download download) {

        if (null == download) {
            return;
        }

        // Only ad news with an Ads object gets the download-start report and a package-name
        // mapping. Every non-null download is still stored in downloadMap below.
        News news = download.getNews();

        if (!ObjectUtils.isNull(news)) {
            Ads ads = news.getAds();

            if (!ObjectUtils.isNull(ads)) {
                boolean isAd = news.isAd();

                if (isAd) {
                    //如果是广告，广告下载开始监测地址发送
                    AdsStatisticsHelp.report(news, AdsStatisticsHelp.AdsOperateEnum.DOWNLOAD_START);

                    //将下载后的apk的包名与downloadId关联起来
                    String packageName = StringUtils2.trimToNull(ads.getPackageName());
                    // A blank or whitespace-only package name is not mapped, so
                    // findDownloadIdsByUrl can never match that download. The value stored is the
                    // untrimmed original.
                    if (!StringUtils2.isEmpty(packageName)) {
                        downloadUrlMap.put(downloadId, ads.getPackageName());
                    }
                }
            }
        }

        downloadMap.put(downloadId, download);
    }

    /**
     * 获取下载路径
     */
    public static String getDownloadDirectory() {
        // Builds the save path from the public Downloads directory plus the storage root and file
        // directory names from StorageManager. Returns null when the public directory is
        // unavailable, which makes downloadFile abort.
        File downloadFile = Environment.getExternalStoragePublicDirectory(Environment.
                DIRECTORY_DOWNLOADS);

        if (ObjectUtils.isNull(downloadFile)) {
            return null;
        }

        String downloadPath = downloadFile.getPath();

        String separator = File.separator;

        // The separator is added only when missing, so a path that already ends in "/" does not
        // get a doubled one before the StorageManager names are appended.
        if (!StringUtils2.endsWith(downloadPath, separator)) {
            downloadPath += separator;
        }
        downloadPath += StorageManager.getInstance().getRootDir() +
                StorageManager.getInstance().getFileDirName();

        return downloadPath;
    }

    /**
     * 根据downloadId获取News
     */
    public News getNewsByDownloadId(final String downloadId) {
        if (ObjectUtils.isNull(downloadMap)) {
            return null;
        }

        Download download = downloadMap.get(downloadId);

        if (ObjectUtils.isNull(download)) {
            return null;
        }

        return download.getNews();
    }

    /**
     * 根据downloadId查找记录的包名
     */
    public String getUrlByDownloadId(final long downloadId) {
        if (ObjectUtils.isNull(downloadUrlMap)) {
            return null;
        }

        // The long id is converted to decimal text to match the String keys written by register.
        return downloadUrlMap.get(String.valueOf(downloadId));
    }

    /**
     * 开始Apk下载
     */
    public void startApkDownload(final Context context, final News news) {
        startDownload(context, news, "DOWNLOAD_TYPE_APK");
    }

    /**
     * 开始下载
     */
    public void startDownload(final Context context, final News news,
                              @Download.ADownload final String downloadType) {

        if (ObjectUtils.isNull(context) || ObjectUtils.isNull(news) ||
                StringUtils2.isEmpty(downloadType)) {

            return;
        }

        String title = news.getTitle();
        // The news content field is used as the download URL.
        String url = news.getContent();

        downloadFile(context, title, url, news, downloadType);
    }

    /**
     * 开启下载，获取下载ID
     */
    public void enqueueDownload(final Context context, final Download download) {
        if (ObjectUtils.isNull(download)) {
            return;
        }

        Logger.info(download);

        String title = download.getTitle();
        final String url = download.getDownloadUrl();

        // A blank title falls back to the last path segment of the URL, so a URL ending in
        // "files/app.apk" yields "app.apk". This title also becomes the saved file name below.
        if (StringUtils2.isEmpty(StringUtils2.trimToNull(title))) {
            title = StringUtils2.substringAfterLast(url, "/");
        }

        try {
            DownloadManager downloadManager = (DownloadManager) context.getSystemService(Context.
                    DOWNLOAD_SERVICE);

            DownloadManager.Request request = new DownloadManager.Request(Uri.parse(url));

            request.allowScanningByMediaScanner();//表示允许MediaScanner扫描到这个文件
            request.setAllowedNetworkTypes(DownloadManager.Request.NETWORK_WIFI);//表示下载允许的网络类型
            request.setNotificationVisibility(DownloadManager.Request.
                    VISIBILITY_VISIBLE_NOTIFY_COMPLETED);//在通知栏中显示，下载完成后仍保留
            request.setTitle(StringUtils2.isEmpty(title) ? "文件" : title);
            request.setDescription((StringUtils2.isEmpty(title) ? "" : title) + "正在下载");//设置下载中通知栏提示的介绍
            request.setAllowedOverRoaming(false);//漫游时不允许下载

            Logger.info(download.getSavePath());

            File saveDir = new File(download.getSavePath());
            // The save directory is created before the request points into it. The file inside it
            // is named after the title.
            saveDir.mkdirs();
            request.setDestinationUri(Uri.fromFile(new File(saveDir, title)));

            // enqueue returns a long id, stored here as decimal text, the same form
            // DownLoadCompleteReceiver builds from the broadcast extra.
            String downloadId = "" + downloadManager.enqueue(request);

            register(downloadId, download);

            ToastHelper.showBottomToast(context, (StringUtils2.isEmpty(title) ? "" : title) + "正在下载");

        } catch (Exception e) {
            // Any failure, including a URL that DownloadManager rejects, is only logged. The
            // download is then never registered and no toast is shown.
            Logger.info(e);
        }

    }

    /**
     * 开启Apk下载，下载后的文件名与标题保持一致
     */
    public void startDownloadByTitle(final Context context, final String apkTitle,
                                       final String apkDownloadUrl) {
        downloadFile(context, apkTitle, apkDownloadUrl, "DOWNLOAD_TYPE_APK");
    }

    /**
     * 创建下载文件
     * @param downloadType 下载类型
     */
    public void downloadFile(final Context context, final String title,
                              final String url, final News news,
                              @Download.ADownload final String downloadType) {
        Download download = new Download();
        download.setTitle(title);
        download.setDownloadUrl(url);

        if (!ObjectUtils.isNull(news)) {
            download.setNews(news);
        }

        download.setDownloadType(downloadType);

        String downloadPath = getDownloadDirectory();

        // Without a usable save directory nothing is enqueued and the method returns silently.
        if (StringUtils2.isEmpty(StringUtils2.trimToNull(downloadPath))) {
            return;
        }

        download.setSavePath(downloadPath);

        enqueueDownload(context, download);
    }

    /**
     * 创建下载文件
     * @param downloadType 下载类型
     */
    public void downloadFile(final Context context, final String title,
                             final String url, @Download.ADownload final String downloadType) {

        // Delegates with no news attached, so the resulting download gets no ad reports and its
        // package name is never mapped.
        downloadFile(context, title, url, null, downloadType);
    }

    /**
     * 获取Download
     */
    public Download getDownload(String downloadId) {
        if (ObjectUtils.isNull(downloadMap)) {
            return null;
        }

        return downloadMap.get(downloadId);
    }

    /**
     * 根据packageName查找下载好的downloadId
     */
    public LinkedList<String> findDownloadIdsByUrl(final String packageName) {
        LinkedList<String> downloadIds = new LinkedList<>();

        if (ObjectUtils.isNull(downloadUrlMap)) {
            return downloadIds;
        }

        if (StringUtils2.isEmpty(packageName)) {
            return downloadIds;
        }

        Set<Map.Entry<String, String>> entrySet = downloadUrlMap.entrySet();
        String downloadIdKey;
        String packageNameTemp;

        // An entry matches when the given package name contains the stored one. For example,
        // stored "com.example.app" matches both "com.example.app" and "com.example.app.pro".
        // Several downloads of the same package all match, in registration order.
        for (Map.Entry<String, String> entry : entrySet) {
            downloadIdKey = entry.getKey();
            packageNameTemp = entry.getValue();

            if (StringUtils2.contains(packageName, packageNameTemp)) {
                downloadIds.add(downloadIdKey);
            }
        }

        return downloadIds;
    }

}
