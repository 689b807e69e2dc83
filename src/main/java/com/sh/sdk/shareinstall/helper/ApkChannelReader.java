/*
 * Finds the installed APK on disk and hands it to ChannelFileParser to pull out channel info.
 * readChannelInfo gets the path from getApkSourcePath and returns null whenever that path cannot
 * be obtained or is empty.
 */
package com.sh.sdk.shareinstall.helper;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.text.TextUtils;

import com.sh.sdk.shareinstall.helper.reader.ChannelInfo;
import com.sh.sdk.shareinstall.helper.reader.ChannelFileParser;

import java.io.File;

public final class ApkChannelReader {

    @Nullable
    public static ChannelInfo readChannelInfo(@NonNull Context context) {
        String apkSourcePath = getApkSourcePath(context);
        // A null and an empty path are treated alike, so the parser is never given a File built
        // from a missing path.
        if (TextUtils.isEmpty(apkSourcePath))
            return null;
        else {
            File apkFile = new File(apkSourcePath);
            return ChannelFileParser.parse(apkFile);
        }
    }

    @Nullable
    private static String getApkSourcePath(@NonNull Context context) {
        ApplicationInfo info;
        // Any Throwable from getApplicationInfo is caught and turned into null, the same result as
        // a null ApplicationInfo.
        try {
            info = context.getApplicationInfo();
            if (info == null)
                return null;
        } catch (Throwable throwable) {
            return null;
        }
        return info.sourceDir;
    }
}
