/*
 * Has no members besides a private constructor, so no instance can be made outside the class.
 */
package com.gx.dfttsdk.news.core_framework.utils;

/**
 * Lock of the SDK's lazily made singletons.
 */
public final class CoreUtils {

    private CoreUtils() {
    }
}
