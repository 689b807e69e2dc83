/*
 * Static holder of process-wide framework switches and of the published SdkConfig, which stays
 * null until setSdkConfig is called.
 */
package com.gx.dfttsdk.news.core_framework;

import com.gx.dfttsdk.news.core_framework.config.SdkConfig;

/**
 * Process-wide switches of the core framework and its published configuration.
 */
public final class CoreFrameworkFlags {

    /** Debug logging of the core framework. */
    public static boolean debug = false;
    /** Whether the core framework's own features (beyond what the news SDK uses) are on. */
    public static boolean enabled = true;

    /**
     * Volatile so a config set on one thread is seen by readers on other threads, such as the
     * crash handler and the HTTP cache lookup.
     */
    private static volatile SdkConfig sdkConfig;

    private CoreFrameworkFlags() {
    }

    public static void setSdkConfig(SdkConfig config) {
        sdkConfig = config;
    }

    public static SdkConfig getSdkConfig() {
        return sdkConfig;
    }
}
