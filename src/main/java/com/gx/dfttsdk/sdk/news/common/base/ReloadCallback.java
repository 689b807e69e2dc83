/*
 * Single callback for a reload, given the expansionType object to reload.
 */
package com.gx.dfttsdk.sdk.news.common.base;

/**
 * Told when the user asks a hint page to reload; gets what was being loaded.
 */
public interface ReloadCallback {
    void reload(Object expansionType);
}
