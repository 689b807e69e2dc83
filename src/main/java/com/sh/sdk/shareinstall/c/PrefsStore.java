/*
 * Typed get and put helpers over one private SharedPreferences file, which is looked up by name on
 * each call. Puts use apply, so the next get sees the new value at once while the disk write
 * happens in the background.
 */
package com.sh.sdk.shareinstall.c;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * The SDK's own preferences (report flags, the channel).
 */
public class PrefsStore {

    /**
     * Every helper below uses this one name; changing it makes earlier stored values unreachable.
     */
    private static final String NAME = "shareinstall_sp";

    private static SharedPreferences prefs(Context context) {
        return context.getSharedPreferences(NAME, Context.MODE_PRIVATE);
    }

    public static boolean get(Context context, String key, boolean defValue) {
        return prefs(context).getBoolean(key, defValue);
    }

    public static String get(Context context, String key, String defValue) {
        return prefs(context).getString(key, defValue);
    }

    public static void put(Context context, String key, boolean value) {
        prefs(context).edit().putBoolean(key, value).apply();
    }

    public static void put(Context context, String key, String value) {
        prefs(context).edit().putString(key, value).apply();
    }
}
