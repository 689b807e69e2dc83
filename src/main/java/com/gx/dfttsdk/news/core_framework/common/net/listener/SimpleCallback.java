/*
 * Adapter that gives empty bodies to the raw-JSON, error, cache and personal callbacks so
 * subclasses override only what they need; being abstract, it leaves any ResponseCallback methods
 * it does not define to subclasses.
 */
package com.gx.dfttsdk.news.core_framework.common.net.listener;

import android.support.annotation.Nullable;

import okhttp3.Call;
import okhttp3.Response;

/**
 * 获取成功回调
 */

public abstract class SimpleCallback<ServerDataType, DataType> implements com.gx.dfttsdk.news.core_framework.common.net.callback.ResponseCallback<ServerDataType, DataType> {

    public void onCallBackJsonData(String json) {

    }

    public void onCallBackJsonData(Response response, String json) {

    }

    public void onError(String code, String message, @Nullable Response response, @Nullable Exception e) {

    }

    public void onCacheSuccess(DataType result, ServerDataType data, Call call) {
    }

    public void onCacheError(Call call, Exception e) {
    }

    public void onPersonalSuccess(Object... objects) {
    }
}
