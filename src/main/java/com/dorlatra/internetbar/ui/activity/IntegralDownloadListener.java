/*
 * Hands each download the Tencent X5 web view starts to IntegralActivity.downloadOrInstall. Only
 * the first string (the download URL) is passed on; the other arguments are ignored.
 */
package com.dorlatra.internetbar.ui.activity;

import com.tencent.smtt.sdk.DownloadListener;

class IntegralDownloadListener implements DownloadListener {

    final IntegralActivity activity;

    IntegralDownloadListener(IntegralActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onDownloadStart(String s, String s1, String s2, String s3, long l) {
        activity.downloadOrInstall(s);
    }
}
