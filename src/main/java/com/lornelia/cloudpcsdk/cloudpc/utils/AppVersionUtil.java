/*
 * Reads the installed versionCode of a named package and returns 0 when the package is missing or
 * any lookup error occurs, so 0 also stands for "not installed".
 */
package com.lornelia.cloudpcsdk.cloudpc.utils;

import android.content.Context;
import android.content.pm.PackageInfo;

/**
 * 应用版本管理器
 *
 */
public class AppVersionUtil {

    public static int getVersionCode(Context context, String packageName) {
        int versionCode = 0;
        try {
            PackageInfo packageInfo = context.getPackageManager().getPackageInfo(packageName, 0);
            if (packageInfo != null) {
                versionCode = packageInfo.versionCode;
            }
        } catch (Exception e) {
        }
        return versionCode;
    }
}
