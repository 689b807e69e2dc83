/*
 * Static lookups that feed the SDK's reports. They supply the app key that ShareInstall.init needs
 * to turn the SDK on, and the device facts (id, OS release, model) that the reporters and
 * StatisticsFetcher send with each request. getAppKey and getImei give "" instead of throwing when
 * a value is missing.
 */
package com.sh.sdk.shareinstall.c;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.os.Build;
import android.provider.Settings;
import android.telephony.TelephonyManager;

/**
 * What the reports say about the app and the device: the app key from the manifest, the device id,
 * the system version and the model.
 */
public class ManifestReader {

    /** Manifest meta-data that holds the app key given by ShareInstall. */
    public static final String META_APP_KEY = "com.shareinstall.APP_KEY";

    public static String getAppKey(Context context) {
        try {
            ApplicationInfo info = context.getPackageManager()
                    .getApplicationInfo(context.getPackageName(), PackageManager.GET_META_DATA);
            if (info.metaData == null) {
                return "";
            }
            Object key = info.metaData.get(META_APP_KEY);
            // String.valueOf also accepts a key that the manifest stores as a number rather than
            // as a string.
            return key == null ? "" : String.valueOf(key);
        } catch (PackageManager.NameNotFoundException e) {
            return "";
        }
    }

    /** The IMEI when the app may read it, else the Android id, else "". */
    @SuppressLint({"MissingPermission", "HardwareIds"})
    public static String getImei(Context context) {
        String id = null;
        try {
            TelephonyManager telephony = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
            if (telephony != null) {
                // getDeviceId throws without the phone-state permission and may return null; both
                // cases fall through to the Android id.
                id = telephony.getDeviceId();
            }
        } catch (Exception e) {
            id = null;
        }
        // An empty id counts as no id.
        if (id == null || id.length() == 0) {
            id = Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
        }
        return id == null ? "" : id;
    }

    public static String getOsVersion() {
        return Build.VERSION.RELEASE;
    }

    public static String getDeviceModel() {
        return Build.MODEL;
    }
}
