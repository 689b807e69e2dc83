/*
 * Wraps the application's default SharedPreferences in a process-wide singleton that is created on
 * first use. It offers typed getters and setters, and the put overloads only forward to the typed
 * setters.
 */
package com.dorlatra.internetbar.utils;

import android.content.Context;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;

import com.dorlatra.internetbar.BaseApplication;

/**
 * The app's settings store (the default shared preferences of the application).
 */
public class SpUtils {

    private static SpUtils instance;
    private final SharedPreferences prefs;

    private SpUtils(Context context) {
        prefs = PreferenceManager.getDefaultSharedPreferences(context);
    }

    /**
     * Synchronized so that two threads can't build two instances. It reads
     * BaseApplication.getInstance(), so the application must exist before the first call.
     */
    public static synchronized SpUtils getInstance() {
        if (instance == null)
            instance = new SpUtils(BaseApplication.getInstance());
        return instance;
    }

    public String getString(String key) {
        // An unset key reads as an empty string, not null.
        return prefs.getString(key, "");
    }

    public String getString(String key, String defValue) {
        return prefs.getString(key, defValue);
    }

    public int getInt(String key, int defValue) {
        return prefs.getInt(key, defValue);
    }

    public boolean getBoolean(String key, boolean defValue) {
        return prefs.getBoolean(key, defValue);
    }

    public void putString(String key, String value) {
        // apply updates the in-memory values at once and writes to disk in the background, so a
        // read right after the write already sees the new value.
        prefs.edit().putString(key, value).apply();
    }

    public void putInt(String key, int value) {
        prefs.edit().putInt(key, value).apply();
    }

    public void putBoolean(String key, boolean value) {
        prefs.edit().putBoolean(key, value).apply();
    }

    public void put(String key, String value) {
        putString(key, value);
    }

    public void put(String key, boolean value) {
        putBoolean(key, value);
    }
}
