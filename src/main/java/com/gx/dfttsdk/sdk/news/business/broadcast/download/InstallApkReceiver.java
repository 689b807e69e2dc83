/*
 * Listens for package add, remove and replace broadcasts. After an install or a replacement, it
 * sends an install-finished ad report for the news item whose download registered that package in
 * DownloadRegistry. The package name comes from the scheme-specific part of the broadcast's data
 * URI. Removal is only logged.
 */
package com.gx.dfttsdk.sdk.news.business.broadcast.download;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.gx.dfttsdk.news.core_framework.log.Logger;
import com.gx.dfttsdk.news.core_framework.utils.ObjectUtils;
import com.gx.dfttsdk.news.core_framework.utils.text.StringUtils2;
import com.gx.dfttsdk.sdk.news.bean.News;
import com.gx.dfttsdk.sdk.news.business.statics.presenter.AdsStatisticsHelp;

import java.util.LinkedList;

/**
 * 安装、卸载、替换Apk
 */
public class InstallApkReceiver extends BroadcastReceiver {

    /**
     * 安装完成，找到对应的广告新闻并发送安装完成统计
     */
    private void reportPackageInstalled(final Context context, final String packageName) {

        if (null == context) {
            return;
        }

        if (StringUtils2.isEmpty(packageName)) {
            return;
        }

        DownloadRegistry downloadRegistry = DownloadRegistry.getInstance();

        if (ObjectUtils.isNull(downloadRegistry)) {
            return;
        }

        // Matching runs against the registered ad package names, so downloads that were not ads
        // never match here.
        LinkedList<String> downloadIds = downloadRegistry.findDownloadIdsByUrl(packageName);

        if (ObjectUtils.isNull(downloadIds)) {
            return;
        }

        // The last id is the most recently registered match, because the registry keeps insertion
        // order. Only that one news item gets the report.
        String downloadId = downloadIds.getLast();

        News news = downloadRegistry.getNewsByDownloadId(downloadId);

        if (ObjectUtils.isNull(news)) {
            return;
        }

        AdsStatisticsHelp.report(news, AdsStatisticsHelp.AdsOperateEnum.INSTALL_FINISH);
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

        String packageName = null;

        switch (action) {

            case Intent.ACTION_PACKAGE_ADDED:

                //APK被安装后
                packageName = intent.getData().getSchemeSpecificPart();

                Logger.debug("ACTION_PACKAGE_ADDED--packageName>>" + packageName);

                reportPackageInstalled(context, packageName);

                break;

            case Intent.ACTION_PACKAGE_REMOVED:

                //APK被卸载后
                packageName = intent.getData().getSchemeSpecificPart();

                Logger.debug("ACTION_PACKAGE_REMOVED--packageName>>" + packageName);

                break;

            case Intent.ACTION_PACKAGE_REPLACED:

                //APK被替换后
                packageName = intent.getData().getSchemeSpecificPart();

                Logger.debug("ACTION_PACKAGE_REPLACED--packageName>>" + packageName);

                // A replaced package, such as an update over an existing install, is reported the
                // same way as a fresh install.
                reportPackageInstalled(context, packageName);

                break;

            default:
                break;
        }

    }

}
