package com.gx.dfttsdk.news.core_framework.common.net.listener;

import android.support.annotation.Nullable;

import okhttp3.Response;

/**
 * 获取成功回调
 */
public interface SuccessCallback<ServerDataType, DataType> {

    /**
     * 获取成功回调
     * @param result 具体的返回数据
     * @param data 获取完整的返回数据
     * @param response 网络请求response
     */
    void onSuccess(DataType result,ServerDataType data,@Nullable Response response);




}
