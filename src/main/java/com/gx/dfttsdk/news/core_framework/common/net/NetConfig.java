/*
 * Eagerly created singleton whose copy prefix is kept in a volatile field, so readers on any
 * thread see the latest value written to it.
 */
package com.gx.dfttsdk.news.core_framework.common.net;

/**
 * Network-related texts the host may set: the prefix put before copied share text.
 */
public final class NetConfig {

    private static final NetConfig INSTANCE = new NetConfig();
    private volatile String copyPrefix = "";

    private NetConfig() {
    }

    public static NetConfig getInstance() {
        return INSTANCE;
    }

    public String getCopyPrefix() {
        return copyPrefix;
    }
}
