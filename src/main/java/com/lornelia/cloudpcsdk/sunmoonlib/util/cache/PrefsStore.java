/*
 * Stores strings and Gson-serialized objects in a named private SharedPreferences file, and
 * applies every write asynchronously.
 */
package com.lornelia.cloudpcsdk.sunmoonlib.util.cache;

import android.content.Context;
import android.content.SharedPreferences;

import com.google.gson.Gson;
import com.lornelia.base.components.AppInfo;

import java.lang.reflect.Type;

/**
 * 以 Gson 把对象存进以名字区分的 SharedPreferences 文件
 */
public class PrefsStore {

    private static final Gson GSON = new Gson();
    private final SharedPreferences sp;

    private PrefsStore(String name) {
        // AppInfo.getContext() must already be set up when of() is called. Each call makes a new
        // wrapper over the same named file.
        sp = AppInfo.getContext().getSharedPreferences(name, Context.MODE_PRIVATE);
    }

    public static PrefsStore of(String name) {
        return new PrefsStore(name);
    }

    public void put(String key, Object value, Type type) {
        sp.edit().putString(key, GSON.toJson(value, type)).apply();
    }

    /**
     * The Type drives Gson's decoding, so generic values such as lists need a full generic type.
     * An absent key returns null.
     */
    public Object get(String key, Type type) {
        String json = sp.getString(key, null);
        if (json == null) {
            return null;
        }
        return GSON.fromJson(json, type);
    }

    public void put(String key, String value) {
        sp.edit().putString(key, value).apply();
    }

    public String getString(String key) {
        return sp.getString(key, null);
    }

    public void remove(String key) {
        sp.edit().remove(key).apply();
    }

    public void clear() {
        sp.edit().clear().apply();
    }
}
