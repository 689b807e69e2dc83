/*
 * Wraps one private SharedPreferences file, "newcloudpc_data", for storing, reading and removing
 * values. put chooses the typed setter from the value's runtime class, and get chooses the getter
 * from the default's class. Writes go through EditorApplier, which prefers the asynchronous apply
 * and falls back to commit.
 */
package com.lornelia.cloudpcsdk.cloudpc.utils;

import android.content.Context;
import android.content.SharedPreferences;
import android.content.SharedPreferences.Editor;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;

public class PrefsHelper {
    /**
     * 根据key值移除数据
     *
     * @param context
     * @param key
     */
    public static void remove(Context context, String key) {
        SharedPreferences sp = context.getSharedPreferences("newcloudpc_data", Context.MODE_PRIVATE);
        Editor editor = sp.edit();
        editor.remove(key);
        EditorApplier.applyOrCommit(editor);

    }

    /**
     * 存放数据
     *
     * @param context
     * @param key
     * @param object
     */
    public static void put(Context context, String key, Object object) {
        SharedPreferences sp = context.getSharedPreferences("newcloudpc_data", Context.MODE_PRIVATE);
        Editor editor = sp.edit();
        if (object instanceof String) {
            editor.putString(key, (String) object);
        } else if (object instanceof Integer) {
            editor.putInt(key, ((Integer) object).intValue());
        } else if (object instanceof Boolean) {
            editor.putBoolean(key, ((Boolean) object).booleanValue());
        } else if (object instanceof Float) {
            editor.putFloat(key, ((Float) object).floatValue());
        } else if (object instanceof Long) {
            editor.putLong(key, ((Long) object).longValue());
        } else {
            // Any other type is stored as its toString() text, and a null object throws
            // NullPointerException here.
            editor.putString(key, object.toString());
        }
        EditorApplier.applyOrCommit(editor);
    }

    /**
     * 取出数据
     *
     * @param context
     * @param key
     * @param defaultObject
     * @return
     */
    public static Object get(Context context, String key, Object defaultObject) {
        // A null context returns the default without touching storage.
        if (context == null) {
            return defaultObject;
        }
        SharedPreferences sp = context.getSharedPreferences(
                "newcloudpc_data", Context.MODE_PRIVATE);
        if (defaultObject instanceof String) {
            return sp.getString(key, (String) defaultObject);
        } else if (defaultObject instanceof Integer) {
            return sp.getInt(key, (Integer) defaultObject);
        } else if (defaultObject instanceof Boolean) {
            return sp.getBoolean(key, (Boolean) defaultObject);
        } else if (defaultObject instanceof Float) {
            return sp.getFloat(key, (Float) defaultObject);
        } else if (defaultObject instanceof Long) {
            return sp.getLong(key, (Long) defaultObject);
        }
        // A null default, or one of an unsupported type, returns null whether or not the key
        // exists.
        return null;
    }

    private static class EditorApplier {
        private static final Method applyMethod = findApplyMethod();

        /**
         * The lookup runs once when the class is loaded. A null result makes every write use
         * commit.
         */
        private static Method findApplyMethod() {
            try {
                Class[] argClasses = new Class[0];
                return Editor.class.getMethod("apply", argClasses);
            } catch (NoSuchMethodException e) {
                return null;
            }
        }

        public static void applyOrCommit(Editor editor) {
            try {
                if (applyMethod != null) {
                    applyMethod.invoke(editor);
                    return;
                }
            } catch (IllegalArgumentException e) {
            } catch (IllegalAccessException e) {
            } catch (InvocationTargetException e) {
            }
            // This is reached when apply is unavailable or the reflective invocation throws, so
            // the edit is still persisted synchronously.
            editor.commit();
        }
    }
}
