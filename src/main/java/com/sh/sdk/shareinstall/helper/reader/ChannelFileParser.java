package com.sh.sdk.shareinstall.helper.reader;

import org.json.JSONObject;

import java.io.File;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;
import java.util.zip.ZipFile;

/**
 * Reads the channel packed into an APK as its ZIP comment: a JSON object whose "channel" is the
 * channel and whose other keys are extra parameters.
 */
public final class ChannelFileParser {

    /** null when the file is not a readable ZIP or its comment holds no channel. */
    public static ChannelInfo parse(File apkFile) {
        if (apkFile == null || !apkFile.isFile()) {
            return null;
        }
        ZipFile zip = null;
        try {
            zip = new ZipFile(apkFile);
            String comment = zip.getComment();
            if (comment == null || comment.trim().length() == 0) {
                return null;
            }
            JSONObject json = new JSONObject(comment.trim());
            String channel = json.optString("channel");
            if (channel.length() == 0) {
                return null;
            }
            Map<String, String> extras = new HashMap<>();
            Iterator<String> keys = json.keys();
            while (keys.hasNext()) {
                String key = keys.next();
                if (!"channel".equals(key)) {
                    extras.put(key, json.optString(key));
                }
            }
            return new ChannelInfo(channel, extras);
        } catch (Exception e) {
            return null;
        } finally {
            if (zip != null) {
                try {
                    zip.close();
                } catch (Exception ignored) {
                    // read already
                }
            }
        }
    }
}
