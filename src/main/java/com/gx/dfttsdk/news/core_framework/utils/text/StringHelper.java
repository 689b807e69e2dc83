/*
 * Non-instantiable subclass that re-exposes StringUtils' static methods under another class name.
 */
package com.gx.dfttsdk.news.core_framework.utils.text;

/**
 * Name the city screen uses for {@link StringUtils}' text checks.
 */
public final class StringHelper extends StringUtils {

    private StringHelper() {
    }
}
