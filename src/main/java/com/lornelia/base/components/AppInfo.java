/*
 * Holds process-wide app facts in static fields. obtainAppInfo captures a weak context, the
 * package version code and name, and a development flag read from a boolean resource. The
 * pre-release and V-mode flags are set separately by callers. Getters only read the fields, so
 * they return 0, null or false until the matching setter has run.
 */
package com.lornelia.base.components;

import android.content.Context;
import android.content.pm.PackageManager;
import android.util.Log;

import com.lornelia.gamestream.core.R;

import java.lang.ref.WeakReference;

/**
 * 获取 App 的相关配置信息：版本号；版本名称；开发模式等
 */

public class AppInfo {
    private static final String TAG = "AppInfo";
    private static int mVersionCode;
    private static String mVersionName;
    private static boolean mDevelopMode;
    private static boolean mIsPreReleaseMode;
    private static boolean mIsVMode;

    /**
     * Held weakly so this static field does not keep the context alive; it stays null until
     * obtainAppInfo runs.
     */
    private static WeakReference<Context> mContext;

    /**
     * Throws NullPointerException if called before obtainAppInfo, and may return null once the
     * context has been garbage collected.
     */
    public static Context getContext() {
        return mContext.get();
    }

    public static int getVersionCode() {
        return mVersionCode;
    }


    public static String getVersionName() {
        return mVersionName;
    }

    public static boolean isDevelopMode() {
        return mDevelopMode;
    }

    public static boolean isPreReleaseMode() {
        return mIsPreReleaseMode;
    }

    public static boolean isVMode() {
        return mIsVMode;
    }


    public static void obtainAppInfo(Context context) {
        setContext(context);
        setVersionCode(context);
        setVersionName(context);

        setDevelopMode(context);
    }

    private static void setContext(Context context) {
        mContext = new WeakReference<>(context);
    }

    private static void setVersionCode(Context context) {
        PackageManager pm = context.getPackageManager();

        try {
            mVersionCode = pm.getPackageInfo(context.getPackageName(), PackageManager.GET_CONFIGURATIONS).versionCode;
        } catch (PackageManager.NameNotFoundException e) {
            // On lookup failure the error is only logged and the field keeps its previous value,
            // which is 0 on the first call.
            Log.e(TAG, e.getMessage(), e);
        }
    }

    private static void setVersionName(Context context) {
        PackageManager pm = context.getPackageManager();

        try {
            mVersionName = pm.getPackageInfo(context.getPackageName(), PackageManager.GET_CONFIGURATIONS).versionName;
        } catch (PackageManager.NameNotFoundException e) {
            Log.e(TAG, e.getMessage(), e);
        }
    }


    public static void setDevelopMode(Context context) {
        // Public so callers can refresh this flag on its own; a null context gives false instead
        // of reading the resource.
        mDevelopMode = context == null ? false : context.getResources().getBoolean(R.bool.dl_isDevelopMode);
    }

    public static void setPreRelease(boolean isPreRelease) {
        mIsPreReleaseMode = isPreRelease;
    }

    public static void setVMode(boolean isVMode) {
        mIsVMode = isVMode;
    }

}
