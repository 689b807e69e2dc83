package com.gx.dfttsdk.news.core_framework.utils;

import com.gx.dfttsdk.news.core_framework.utils.text.StringUtils2;

/**
 * Base of the SDK's preference caches: text checks for the values they store.
 */
public abstract class BasePreferences {

    protected BasePreferences() {
    }

    protected static String trim(String value) {
        return StringUtils2.trim(value);
    }

    protected static boolean isEmpty(String value) {
        return StringUtils2.isEmpty(value);
    }
}
