/*
 * Stores and reads simple values in one private SharedPreferences file, choosing the typed getter
 * or setter from the runtime type of the value or default given. Every write goes through
 * EditorApplier, which calls apply when it can be found by reflection and falls back to commit
 * otherwise.
 */
package com.lornelia.cloudpcsdk.cloudpc.utils;

import android.content.Context;
import android.content.SharedPreferences;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.Map;

/**
 * SharedPreferences管理类
 */
public class SPUtils {

    /**
     * Every method opens this one file; renaming it makes all values saved earlier unreachable.
     */
    public static final String FILE_NAME = "newcloudpc_data";

    /**
     * Any type outside the five listed is stored as its toString() text, so a Double 1.5 is saved
     * as the String "1.5". A null object reaches toString() and throws, and unlike get, a null
     * context is not checked here.
     */
    public static void put(Context context, String key, Object object) {

        SharedPreferences sp = context.getSharedPreferences(FILE_NAME,
                Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = sp.edit();
        if (object instanceof String) {
            editor.putString(key, (String) object);
        } else if (object instanceof Integer) {
            editor.putInt(key, (Integer) object);
        } else if (object instanceof Boolean) {
            editor.putBoolean(key, (Boolean) object);
        } else if (object instanceof Float) {
            editor.putFloat(key, (Float) object);
        } else if (object instanceof Long) {
            editor.putLong(key, (Long) object);
        } else {
            editor.putString(key, object.toString());
        }
        EditorApplier.applyOrCommit(editor);
    }


    /**
     * The default's type decides which getter runs, so callers must pass a default of the same
     * type used when writing and cast the result. Any other default type, null included, returns
     * null, and so does the Double saved as text above.
     */
    public static Object get(Context Context, String key, Object defaultObject) {
        if (Context == null) return defaultObject;
        SharedPreferences sp = Context.getSharedPreferences(FILE_NAME,
                Context.MODE_PRIVATE);
        if (defaultObject instanceof String) {
            return sp.getString(key, (String) defaultObject);
        } else if (defaultObject instanceof Integer) {
            // If the key holds a value of a different type, SharedPreferences throws
            // ClassCastException rather than returning the default.
            return sp.getInt(key, (Integer) defaultObject);
        } else if (defaultObject instanceof Boolean) {
            return sp.getBoolean(key, (Boolean) defaultObject);
        } else if (defaultObject instanceof Float) {
            return sp.getFloat(key, (Float) defaultObject);
        } else if (defaultObject instanceof Long) {
            return sp.getLong(key, (Long) defaultObject);
        } else {
            return null;
        }
    }

    /**
     * 移除某些key值已经对应的值
     */
    public static void remove(Context context, String key) {
        SharedPreferences sp = context.getSharedPreferences(FILE_NAME,
                Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = sp.edit();
        // Removing a key that is absent is allowed and changes nothing.
        editor.remove(key);
        EditorApplier.applyOrCommit(editor);
    }

    /**
     * 查询某个key是否已经存在
     */
    public static boolean contains(Context context, String key) {
        SharedPreferences sp = context.getSharedPreferences(FILE_NAME,
                Context.MODE_PRIVATE);
        return sp.contains(key);
    }

    /**
     * 返回所有的键值对
     */
    public static Map<String, ?> getAll(Context context) {
        SharedPreferences sp = context.getSharedPreferences(FILE_NAME,
                Context.MODE_PRIVATE);
        // Returns every entry in this one file, mixing all value types.
        return sp.getAll();
    }

    /**
     * 清除所有数据
     */
    public static void clear(Context context) {
        SharedPreferences sp = context.getSharedPreferences(FILE_NAME,
                Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = sp.edit();
        // Wipes every key in this file, including all the constants' entries stored in it.
        editor.clear();
        EditorApplier.applyOrCommit(editor);
    }

    private static class EditorApplier {

        /**
         * Looked up once, when EditorApplier is first used, and shared by all later writes.
         */
        private static final Method applyMethod = findApplyMethod();

        private static Method findApplyMethod() {
            try {
                // Editor.apply exists on every Android version supported by the support libraries
                // imported elsewhere, so this lookup normally succeeds.
                return SharedPreferences.Editor.class.getMethod("apply");
            } catch (NoSuchMethodException e) {
                //不应该出现，如果出现则直接返回空，后续直接做commit
            }
            return null;
        }

        /**
         * apply updates memory at once and writes to disk in the background without reporting
         * errors; commit writes synchronously. Any reflection failure drops through to commit, so
         * the change is still written.
         */
        public static void applyOrCommit(SharedPreferences.Editor editor) {
            try {
                if (applyMethod != null) {
                    applyMethod.invoke(editor);
                    return;
                }
            } catch (IllegalArgumentException e) {
                //do nothing
            } catch (IllegalAccessException e) {
                //do nothing
            } catch (InvocationTargetException e) {
                //do nothing
            }
            // Reached only when apply was not found or its invocation threw; the boolean result of
            // commit is discarded.
            editor.commit();
        }
    }
}
