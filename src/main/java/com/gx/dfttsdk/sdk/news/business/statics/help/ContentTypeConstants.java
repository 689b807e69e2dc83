package com.gx.dfttsdk.sdk.news.business.statics.help;

/**
 * 上报类型常量，对应新闻、视频、收藏、订阅、搜索
 */
public interface ContentTypeConstants {
    /**
     * 新闻
     */
    String NEWS = "NEWS";
    /**
     * 视频
     */
    String VIDEO = "VIDEO";
    /**
     * 搜索
     */
    String SEARCH = "SEARCH";
    /**
     * 收藏
     */
    String COLLECTION = "COLLECTION";
    /**
     * 订阅
     */
    String SUBSCRIBE = "SUBSCRIBE";
}
