package com.lornelia.base.util;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;

/**
 * The one Gson of the stream SDK (Retrofit converters and message parsing share it).
 */
public class GsonHelper {

    private static final Gson GSON = new GsonBuilder().serializeNulls().create();

    public static Gson getGson() {
        return GSON;
    }
}
