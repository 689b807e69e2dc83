/*
 * Report callback that adds an error path and an optional raw-body hook to SuccessCallback. The
 * code arrives as a string, and the response or the exception may be null depending on how the
 * request failed.
 */
package com.gx.dfttsdk.news.core_framework.common.net.callback;

import android.support.annotation.Nullable;

import com.gx.dfttsdk.news.core_framework.common.net.listener.SuccessCallback;

import okhttp3.Response;

/**
 * Result of a report request: success with the server's data, or the error.
 */
public interface ResponseCallback<ServerDataType, DataType> extends SuccessCallback<ServerDataType, DataType> {

    void onError(String message, String code, @Nullable Response response, @Nullable Exception e);

    /** The raw body of the response; nothing by default. */
    default void onCallBackJsonData(Response response, String json) {
    }
}
