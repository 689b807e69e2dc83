package com.gx.dfttsdk.sdk.news.common.base.callback;

/**
 * Generic result callback; the request code tells the receiver which request the result and extra
 * data belong to.
 */
public interface TypedCallback<T>
{
    void onResult(int requestCode, T result, Object data);

    /** A tapped item's result; the same as {@link #onResult} unless the receiver tells them apart. */
    default void onItemClick(int requestCode, T result, Object data) {
        onResult(requestCode, result, data);
    }
}
