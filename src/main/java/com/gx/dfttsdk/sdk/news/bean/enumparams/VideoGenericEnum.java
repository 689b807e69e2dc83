package com.gx.dfttsdk.sdk.news.bean.enumparams;

/**
 * 视频播放相关用的标记
 */
public enum VideoGenericEnum {
    /**
     * 屏幕方向改变
     */
    ORIENTATION_CHANGED,
    /**
     * 视频详细请求
     */
    VIDEO_DETAILS,
    /**
     * 分享
     */
    VIDEO_SHARE,
    /**
     * 屏幕滑动调解亮度和声音时，弹出提示框
     */
    VIDEO_TIPS,

}
