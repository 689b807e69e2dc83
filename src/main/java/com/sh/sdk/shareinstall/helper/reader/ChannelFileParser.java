/*
 * Opens the APK as a ZIP only to read its archive comment, parses the comment as JSON and wraps
 * the "channel" value in a ChannelInfo.
 */
package com.sh.sdk.shareinstall.helper.reader;

import org.json.JSONObject;

import java.io.File;
import java.util.zip.ZipFile;

/**
 * Reads the channel packed into an APK as its ZIP comment: a JSON object whose "channel" is the
 * channel.
 */
public final class ChannelFileParser {

    /** null when the file is not a readable ZIP or its comment holds no channel. */
    public static ChannelInfo parse(File apkFile) {
        // A null path, a directory or a missing file is rejected before any ZIP work is done.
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
            // Surrounding whitespace is trimmed, so a comment with a trailing newline still
            // parses; a comment that is not a JSON object throws, and the result is null.
            JSONObject json = new JSONObject(comment.trim());
            String channel = json.optString("channel");
            // An empty or missing "channel" value counts as no channel.
            if (channel.length() == 0) {
                return null;
            }
            return new ChannelInfo(channel);
        } catch (Exception e) {
            return null;
        } finally {
            // The ZIP is closed on every path, including the early returns inside try.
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
