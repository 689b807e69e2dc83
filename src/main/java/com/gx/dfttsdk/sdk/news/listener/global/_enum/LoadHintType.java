package com.gx.dfttsdk.sdk.news.listener.global._enum;

/**
 * SDK加载提示内的加载类型
 */
public enum LoadHintType {

    /**
     * Shown while content is loading.
     */
    LOADING,//加载中
    /**
     * Placeholder shown before content is available.
     */
    PLACE_HOLDER,//占位图
    /**
     * Shown when loading fails.
     */
    ERROR//错误页

}
