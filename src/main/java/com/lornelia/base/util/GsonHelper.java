/*
 * Hands out one Gson built at class load; Gson is thread-safe, so sharing it needs no locking.
 */
package com.lornelia.base.util;

import com.google.gson.Gson;

/**
 * The one Gson of the stream SDK (Retrofit converters and message parsing share it).
 */
public class GsonHelper {

    private static final Gson GSON = new Gson();

    public static Gson getGson() {
        return GSON;
    }
}
