package com.gx.dfttsdk.news.core_framework.config;

/**
 * Base of the constant holders of the SDK's modules.
 */
public abstract class ConfigConstants {

    /** Charset of the SDK's requests and files. */
    public static final String CHARSET = "UTF-8";

    protected ConfigConstants() {
    }
}
