/*
 * Turns any object into JSON text through one shared Gson instance, which Gson allows to be used
 * from several threads.
 */
package com.lornelia.dlbaselib.util;

import com.google.gson.Gson;

public class GsonUtil {

    private static final Gson GSON = new Gson();

    public static String ToJsonString(Object object) {
        return GSON.toJson(object);
    }
}
