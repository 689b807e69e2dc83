package com.gx.dfttsdk.sdk.news.business.ads.base;

import java.util.List;

public interface AdsCallback<T> {
    /**
     * 广告请求回调
     */
    void onAdsLoaded(List<T> newsList);

    /**
     * 广告加载失败
     *
     * @param errCode    对应错误码
     * @param errMessage 错误信息
     */
    void onAdsFailed(String errCode, String errMessage);
}
