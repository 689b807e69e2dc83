/*
 * String constants naming the two download kinds, APK and picture.
 */
package com.gx.dfttsdk.sdk.news.business.broadcast.download.bean;

public interface DownloadTypes {
    //下载apk
    String APK_TYPE = "DOWNLOAD_TYPE_APK";
    //下载图片
    String PIC_TYPE = "DOWNLOAD_TYPE_PIC";
}
