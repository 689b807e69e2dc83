/*
 * Reports the outcome of initialization: success with no data, or failure with a message.
 */
package com.gx.dfttsdk.sdk.news.global.listener;

/**
 * 初始化回调接口
 */
public interface OnDFTTInitListener {

    void onDFTTInitSuccess();

    void onDFTTInitError(String errorMsg);

}
