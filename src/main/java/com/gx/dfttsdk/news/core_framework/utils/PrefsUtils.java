/*
 * Wraps one private SharedPreferences file shared by every caller and looked up from the
 * application context on each call. Each put, get and clear checks the context and key first. If
 * either is null, writes do nothing and reads give null, the default or 0. Writes use apply, so
 * they are visible in memory at once and reach disk later. The token, user id and account id
 * getters only read fixed keys.
 */
package com.gx.dfttsdk.news.core_framework.utils;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * The SDK's key/value store: one SharedPreferences file of the app.
 */
public final class PrefsUtils {

    /**
     * Package-visible so other classes in this package can open the same file; renaming it leaves
     * every earlier stored value behind in the old file.
     */
    static final String PREFS_NAME = "gx_dfttsdk_news_prefs";
    private static final String KEY_TOKEN = "gxcoreframework_im_token";
    private static final String KEY_USER_ID = "gxcoreframework_im_user_id";
    private static final String KEY_ACCOUNT_ID = "gxcoreframework_userCode";

    private PrefsUtils() {
    }

    /**
     * getSharedPreferences returns the same cached object for a name within one process, so
     * repeating the lookup is cheap.
     */
    private static SharedPreferences prefs(Context context) {
        return context.getApplicationContext().getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE);
    }

    public static void putString(Context context, String key, String value) {
        if (context == null || key == null) {
            return;
        }
        // apply reports no result. Putting a null value acts as removal, so a later getString
        // returns null.
        prefs(context).edit().putString(key, value).apply();
    }

    /** The stored text, or null when the key was never set. */
    public static String getString(Context context, String key) {
        if (context == null || key == null) {
            return null;
        }
        // Throws ClassCastException if the key holds another type, for example a boolean written
        // by putBoolean.
        return prefs(context).getString(key, null);
    }

    public static void putBoolean(Context context, String key, boolean value) {
        if (context == null || key == null) {
            return;
        }
        prefs(context).edit().putBoolean(key, value).apply();
    }

    public static boolean getBoolean(Context context, String key, boolean defValue) {
        if (context == null || key == null) {
            return defValue;
        }
        return prefs(context).getBoolean(key, defValue);
    }

    public static void putFloat(Context context, String key, float value) {
        if (context == null || key == null) {
            return;
        }
        prefs(context).edit().putFloat(key, value).apply();
    }

    /** The stored number, 0 when the key was never set. */
    public static float getFloat(Context context, String key) {
        if (context == null || key == null) {
            return 0f;
        }
        return prefs(context).getFloat(key, 0f);
    }

    /** Stores a number as text, so getString reads it back. */
    public static void putNumber(Context context, String key, Number value) {
        // The value is stored with String.valueOf, so Integer 3 and Double 3.0 become "3" and
        // "3.0". Read it back with getString and a parser, not getFloat, which fails on a text
        // value.
        putString(context, key, value == null ? null : String.valueOf(value));
    }

    /** Removes the key. */
    public static void clear(Context context, String key) {
        if (context == null || key == null) {
            return;
        }
        // Removes only this one key, not the whole file.
        prefs(context).edit().remove(key).apply();
    }

    public static String getToken(Context context) {
        return getString(context, KEY_TOKEN);
    }

    public static String getUserId(Context context) {
        return getString(context, KEY_USER_ID);
    }

    public static String getAccountId(Context context) {
        return getString(context, KEY_ACCOUNT_ID);
    }
}
