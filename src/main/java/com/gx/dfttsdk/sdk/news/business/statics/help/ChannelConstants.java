package com.gx.dfttsdk.sdk.news.business.statics.help;

/**
 * 页面类型常量，对应频道页和无频道页
 */
 public interface ChannelConstants {
    /**
     * 频道页
     */
    String FULL_CHANNEL = "FULL_CHANNEL";
    /**
     * 无频道页
     */
    String NO_CHANNEL = "NO_CHANNEL";
}
