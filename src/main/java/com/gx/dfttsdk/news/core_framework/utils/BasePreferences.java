/*
 * Empty abstract base with a protected constructor; it gives its subclasses no state or behaviour.
 */
package com.gx.dfttsdk.news.core_framework.utils;

/**
 * Base of the SDK's preference caches.
 */
public abstract class BasePreferences {

    protected BasePreferences() {
    }
}
