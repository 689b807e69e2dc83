/*
 * Non-instantiable subclass that only re-exposes ObjectUtils' static checks under another class
 * name.
 */
package com.gx.dfttsdk.news.core_framework.utils;

/**
 * Name some presenters use for {@link ObjectUtils}' emptiness and network checks.
 */
public final class CommonUtils extends ObjectUtils {

    private CommonUtils() {
    }
}
