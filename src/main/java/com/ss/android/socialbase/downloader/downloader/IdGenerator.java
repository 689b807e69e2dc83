/*
 * Turns a url and a save path into an int id by hashing the MD5 hex digest of their concatenation,
 * so equal inputs always give equal ids.
 */
package com.ss.android.socialbase.downloader.downloader;

import java.security.MessageDigest;

/**
 * Gives a download its id from where it comes from and where it goes, so the same download
 * always gets the same id.
 */
public class IdGenerator {

    /** Hash of the MD5 hex of url + savePath; 0 when there is no url. */
    public int generateId(String url, String savePath) {
        if (url == null || url.length() == 0) {
            return 0;
        }
        // A null save path counts as empty, so (url, null) and (url, "") get the same id. The
        // plain join also makes ("a/b", "c") and ("a/", "bc") share a key.
        String key = url + (savePath == null ? "" : savePath);
        try {
            MessageDigest digest = MessageDigest.getInstance("MD5");
            StringBuilder hex = new StringBuilder();
            for (byte b : digest.digest(key.getBytes("UTF-8"))) {
                hex.append(String.format("%02x", b & 0xff));
            }
            // String.hashCode of the 32-character hex can be any int, including a negative one,
            // and two different keys can still share an id.
            return hex.toString().hashCode();
        } catch (Exception e) {
            // If MD5 or UTF-8 is unavailable, the id is the key's own hashCode, which differs from
            // the MD5 path's id for the same key.
            return key.hashCode();
        }
    }
}
