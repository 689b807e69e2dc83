/*
 * Non-instantiable subclass that re-exposes ObjectUtils' static checks, isEmpty among them, under
 * another class name.
 */
package com.gx.dfttsdk.news.core_framework.utils;

/**
 * Name the city screen and the guide hint use for {@link ObjectUtils}' emptiness checks.
 */
public final class EmptyUtils extends ObjectUtils {

    private EmptyUtils() {
    }
}
