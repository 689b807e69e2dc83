/*
 * Process-wide store that writes Java-serialized objects to one file per key and reads them back.
 * Every read and write is synchronized on the single instance.
 */
package com.dorlatra.internetbar.utils;

import android.content.Context;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.io.Serializable;

/**
 * Keeps serializable objects (game lists, news) in files under the app's cache folder, one file
 * per key.
 */
public class CacheManager {

    private static CacheManager instance;
    private final File dir;

    private CacheManager(Context context) {
        // The application context is used, so the singleton never keeps an activity alive.
        dir = new File(context.getApplicationContext().getCacheDir(), "objects");
        dir.mkdirs();
    }

    public static CacheManager get(Context context) {
        return getInstance(context);
    }

    public static synchronized CacheManager getInstance(Context context) {
        if (instance == null)
            instance = new CacheManager(context);
        return instance;
    }

    private File file(String key) {
        // A key maps to its String hashCode in hex. For example, key "a" has hashCode 97 and is
        // stored as 61.obj, so keys with equal hash codes share a file.
        return new File(dir, Integer.toHexString(key.hashCode()) + ".obj");
    }

    public synchronized void put(String key, Serializable value) {
        // Storing null removes the entry, so a later getObject returns null.
        if (value == null) {
            file(key).delete();
            return;
        }
        try (ObjectOutputStream out = new ObjectOutputStream(new FileOutputStream(file(key)))) {
            out.writeObject(value);
        } catch (Exception e) {
            // A failed write removes the file so a partly written object is not read back later.
            file(key).delete();
        }
    }

    public void putObject(String key, Serializable value) {
        put(key, value);
    }

    /**
     * The stored object, or null when there is none or it cannot be read back.
     */
    public synchronized Object getObject(String key) {
        File f = file(key);
        if (!f.exists())
            return null;
        try (ObjectInputStream in = new ObjectInputStream(new FileInputStream(f))) {
            return in.readObject();
        } catch (Exception e) {
            // Any read error, such as a changed or unreadable class, is reported the same way as a
            // missing entry.
            return null;
        }
    }
}
