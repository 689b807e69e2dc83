/*
 * Non-instantiable subclass that re-exposes StringUtils' static methods, format among them, under
 * another class name.
 */
package com.gx.dfttsdk.news.core_framework.utils;

import com.gx.dfttsdk.news.core_framework.utils.text.StringUtils;

/**
 * Name the gallery item uses for {@link StringUtils#format(String, Object...)}.
 */
public final class StringFormatUtils extends StringUtils {

    private StringFormatUtils() {
    }
}
