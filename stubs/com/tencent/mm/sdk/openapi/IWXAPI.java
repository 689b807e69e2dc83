/*
 * Stand-in for the old WeChat SDK (com.tencent.mm.sdk.openapi.IWXAPI, libammsdk), which no registry
 * serves. WeChat sign-in and pay are services not rebuilt here; see WXAPIFactory.
 */
package com.tencent.mm.sdk.openapi;

public interface IWXAPI {
    /** Registers the app with the WeChat app; false when WeChat is not installed or appId is empty. */
    boolean registerApp(String appId);
}
