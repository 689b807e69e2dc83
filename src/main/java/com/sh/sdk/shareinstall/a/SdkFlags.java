package com.sh.sdk.shareinstall.a;

/**
 * The SDK's global switches and the channel the stats server gave this install.
 */
public class SdkFlags {
    /** Set by ShareInstall.init when the manifest carries an app key. */
    public static volatile boolean sdkEnabled = false;
    /** Set by ShareInstall.init once the SDK can report (context and key in place). */
    public static volatile boolean reportReady = false;
    /** The install's channel; "" until the stats server or the stored value gives one. */
    public static volatile String channel = "";
}
