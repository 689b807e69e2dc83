/*
 * Stores the keyboard data as Gson JSON strings in one private preferences file and reads it back
 * into typed lists. Every getter and setter goes through read and write, which quietly do nothing
 * until init has set preferences. Per-user entries are keyed by a fixed prefix followed by the
 * user name, so "alice" maps to "my_config_list_new_alice", and a null name becomes the text
 * "null" through Java string concatenation. Old-store entries can only be read and removed here;
 * new-store entries can only be written.
 */
package com.lornelia.gamestream.core.utils;

import android.content.Context;
import android.content.SharedPreferences;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.lornelia.gamestream.core.widget.virtualkeyboardview.bean.ClassifyData;
import com.lornelia.gamestream.core.widget.virtualkeyboardview.bean.KeyboardConfigNew;
import com.lornelia.gamestream.core.widget.virtualkeyboardview.customkeyboard.model.LocalKeyboardConfig;

import java.lang.reflect.Type;
import java.util.List;

/**
 * Local keyboard cache, kept as JSON in shared preferences: the keyboard classes last fetched,
 * the keyboards an older version saved only on the device, and the keyboards moved from that old
 * store, each per user name. init must run before any other call.
 */
public class GSCache {

    private static final String PREFS_NAME = "dl_gamestream_cache";
    private static final String KEY_CLASSIFY = "classify_data";
    private static final String KEY_MY_CONFIG_OLD = "my_config_list_";
    private static final String KEY_MY_CONFIG_NEW = "my_config_list_new_";

    private static SharedPreferences preferences;
    private static final Gson gson = new Gson();

    private GSCache() {
    }

    /**
     * Keeps the preferences of the application context, so the static field is tied to the
     * application and not to the context passed in.
     */
    public static void init(Context context) {
        preferences = context.getApplicationContext().getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE);
    }

    /**
     * Yields null in three cases callers cannot tell apart: init not yet run, key never written,
     * or stored text that Gson cannot parse into the type.
     */
    private static <T> T read(String key, Type type) {
        if (preferences == null) {
            return null;
        }
        String json = preferences.getString(key, null);
        if (json == null) {
            return null;
        }
        try {
            // The Type comes from an anonymous TypeToken subclass at each call site, which keeps
            // the list's element type that erasure would otherwise drop.
            return gson.fromJson(json, type);
        } catch (Exception e) {
            return null;
        }
    }

    private static void write(String key, Object value) {
        if (preferences != null) {
            // apply updates the in-memory preferences at once and writes to disk in the
            // background, so a following read already sees the new value.
            preferences.edit().putString(key, gson.toJson(value)).apply();
        }
    }

    public static List<ClassifyData> getClassifyData() {
        return read(KEY_CLASSIFY, new TypeToken<List<ClassifyData>>() {}.getType());
    }

    public static void putClassifyData(List<ClassifyData> classifyData) {
        write(KEY_CLASSIFY, classifyData);
    }

    public static List<LocalKeyboardConfig> getMyConfigListOld(String userName) {
        return read(KEY_MY_CONFIG_OLD + userName, new TypeToken<List<LocalKeyboardConfig>>() {}.getType());
    }

    public static void removeMyConfigOld(String userName) {
        if (preferences != null) {
            preferences.edit().remove(KEY_MY_CONFIG_OLD + userName).apply();
        }
    }

    public static void putMyConfigListNew(List<KeyboardConfigNew> configs, String userName) {
        write(KEY_MY_CONFIG_NEW + userName, configs);
    }
}
