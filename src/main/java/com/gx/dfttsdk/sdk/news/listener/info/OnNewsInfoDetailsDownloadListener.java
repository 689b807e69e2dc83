package com.gx.dfttsdk.sdk.news.listener.info;

import android.app.Activity;

/**
 * 详情View的下载监听者接口
 */
public interface OnNewsInfoDetailsDownloadListener {

    /**
     * 开始下载
     */
    public void onDownloadClick(Activity activity, String downloadUrl, String userAgent, String contentDisposition, String mimeType, long contentLength);

    /**
     * 长按下载
     */
    public void onDownloadLongClick(Activity activity, int extra, String picUrl);

}
