/*
 * Static helpers for older screens, each passing straight through to AppHelper.
 */
package com.dorlatra.internetbar.utils;

import android.content.Context;

/**
 * Login state, fingerprints, app launch and web pages for the older screens, through AppHelper.
 */
public class AppUtils {

    public static boolean isLogin() {
        return AppHelper.isLoggedIn();
    }

    public static String getFingerPrint(String str) {
        return AppHelper.md5WithSalt(str);
    }

    /**
     * Starts the installed app of the package; false when it is not installed.
     */
    public static boolean ExcuteApp(Context context, String packageName) {
        // The checks short-circuit in order. A null package returns false without calling
        // AppHelper, and a launch is only tried once the package is installed. The result is the
        // launch's own result.
        return packageName != null && AppHelper.isPackageInstalled(context, packageName)
                && AppHelper.launchApp(context, packageName);
    }

    public static void goLandActivity(Context context, String url, boolean fullScreen) {
        AppHelper.openUrl(context, url, fullScreen);
    }
}
