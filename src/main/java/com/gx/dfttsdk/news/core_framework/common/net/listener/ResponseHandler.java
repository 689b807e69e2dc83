/*
 * Listener for raw OkHttp results: subclasses must implement onResult, which gets the Request, a
 * possibly null Response and a flag for locally cached data, while onHeaderParsed and onFailure
 * are optional no-op hooks.
 */
package com.gx.dfttsdk.news.core_framework.common.net.listener;

import android.support.annotation.Nullable;

import okhttp3.Request;
import okhttp3.Response;

/**
 * 请求结果处理
 */
public abstract class ResponseHandler {
    /**
     * 获取成功回调
     * @param isLocal  是否是本地缓存
     * @param response 网络请求response
     */
    public abstract void onResult(boolean isLocal, Request request, @Nullable Response response);


    public void onHeaderParsed(String headerKey, String headerValue) {

    }

    /**
     * 获取失败回调
     */
    public void onFailure(boolean isLocal, @Nullable Response error, @Nullable Exception ioerro) {
    }


}
