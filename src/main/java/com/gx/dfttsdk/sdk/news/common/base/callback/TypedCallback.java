package com.gx.dfttsdk.sdk.news.common.base.callback;

/**
 * Generic result callback; the request code tells the receiver which request the result and extra
 * data belong to.
 */
public interface TypedCallback<T>
{
    void onResult(int requestCode, T result, Object data);
}
