/*
 * Callback that reports an integer result with a request code and a payload.
 */
package com.gx.dfttsdk.sdk.news.common.base.callback;

public interface IntCallback
{
    void onResult(int requestCode, int result, Object data);
}
