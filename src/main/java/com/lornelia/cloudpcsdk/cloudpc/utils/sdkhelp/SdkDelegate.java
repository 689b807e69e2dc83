/*
 * Declares the two account entry points, each reporting through SdkCallback.
 */
package com.lornelia.cloudpcsdk.cloudpc.utils.sdkhelp;

/**
 * CloudpcSdkHelper 的实际执行者
 */
interface SdkDelegate {

    void loadSdk(String openId, String channel, SdkCallback callback);

    void register(String code, SdkCallback callback);
}
