package com.gx.dfttsdk.sdk.news.listener.global._enum;

/**
 * SDK加载提示内的加载页面类型
 */
public enum LoadHintPageType {

    /**
     * Recommendation list page.
     */
    LIST_RECOMMEND,//列表推荐页
    /**
     * List page that has no channel bar.
     */
    LIST_NO_CHANNEL,//列表(无频道)

    /**
     * Ordinary channel list page.
     */
    LIST,//列表
    /**
     * News details page.
     */
    DETAILS,//详情

}
