/*
 * Makes a token from a fresh random UUID with its four dashes removed, leaving 32 lower-case hex
 * characters.
 */
package com.gx.dfttsdk.news.core_framework.utils;

import java.util.UUID;

/**
 * Random tokens.
 */
public final class RandomUtils {

    private RandomUtils() {
    }

    /** 32 random hex characters. */
    public static String randomString() {
        return UUID.randomUUID().toString().replace("-", "");
    }
}
