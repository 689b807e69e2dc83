package com.gx.dfttsdk.sdk.news.common.refresh_load.view.code;

/**
 * 请求结果代码
 *
 */
public enum ResponseCode {

    // 请求成功
    SUCCESS,
    // 请求失败
    ERROR,
    // 请求超时
    TIME_OUT,
    // 没有网络
    NO_NET
}
