/*
 * Collects device, network and app facts from Android system services. Each getter reads the
 * system anew on every call, and nothing is cached. A null from the system becomes "" through nz.
 * Telephony and Wi-Fi lookups also catch RuntimeException, so a refused call yields "" instead of
 * a crash. getDeviceId chains getImei and getAndroidId. getAppVersion and getVersionCode share
 * packageInfo, and getVersionKey builds on getVersionCode.
 */
package com.gx.dfttsdk.news.core_framework.utils;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.os.Build;
import android.provider.Settings;
import android.telephony.TelephonyManager;

/**
 * Device and app facts sent with the news requests. What the system does not give (no permission,
 * no SIM, no Wi-Fi) is "".
 */
public final class DeviceInfoUtils {

    private DeviceInfoUtils() {
    }

    /**
     * Null-to-empty guard used by the string getters, so their results can be concatenated without
     * null checks.
     */
    private static String nz(String s) {
        return s == null ? "" : s;
    }

    public static String getDeviceModel() {
        return nz(Build.MODEL);
    }

    public static String getOsVersion() {
        return nz(Build.VERSION.RELEASE);
    }

    public static String getSystemVersion() {
        return "Android " + getOsVersion();
    }

    /**
     * The context is not used; the value comes from Build alone.
     */
    public static String getManufacturer(Context context) {
        return nz(Build.MANUFACTURER);
    }

    /** Model, OS version and API level, tab-separated. */
    public static String getDeviceInfo() {
        // A null model or release shows as an empty field, so both tabs are always present.
        return getDeviceModel() + "\t" + getOsVersion() + "\t" + Build.VERSION.SDK_INT;
    }

    public static String getAndroidId(Context context) {
        if (context == null) {
            return "";
        }
        // A null context returns before the content resolver is touched; a null id from Settings
        // becomes "".
        return nz(Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID));
    }

    @SuppressLint({"MissingPermission", "HardwareIds"})
    private static TelephonyManager telephony(Context context) {
        // A null context gives null, and every caller checks for that before use.
        return context == null ? null : (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
    }

    @SuppressLint({"MissingPermission", "HardwareIds"})
    public static String getImei(Context context) {
        TelephonyManager tm = telephony(context);
        // Without the phone-state permission getDeviceId throws SecurityException, a
        // RuntimeException, which the catch turns into "".
        try {
            return tm == null ? "" : nz(tm.getDeviceId());
        } catch (RuntimeException e) {
            return "";
        }
    }

    @SuppressLint({"MissingPermission", "HardwareIds"})
    public static String getImsi(Context context) {
        TelephonyManager tm = telephony(context);
        try {
            return tm == null ? "" : nz(tm.getSubscriberId());
        } catch (RuntimeException e) {
            return "";
        }
    }

    /** The IMEI where the system gives it, else the Android id. */
    public static String getDeviceId(Context context) {
        String imei = getImei(context);
        // getImei never returns null, so the length test is enough. With no IMEI the Android id is
        // used, which is "" for a null context.
        return imei.length() > 0 ? imei : getAndroidId(context);
    }

    /** The SIM operator code (MCC+MNC). */
    public static String getCarrierCode(Context context) {
        TelephonyManager tm = telephony(context);
        try {
            // Same catch-all as getImei: any failure or null gives "".
            return tm == null ? "" : nz(tm.getSimOperator());
        } catch (RuntimeException e) {
            return "";
        }
    }

    private static WifiInfo wifi(Context context) {
        if (context == null) {
            return null;
        }
        // The Wi-Fi service comes from the application context. A failed getConnectionInfo returns
        // null, which the three Wi-Fi getters treat as no Wi-Fi and report as "".
        WifiManager wm = (WifiManager) context.getApplicationContext().getSystemService(Context.WIFI_SERVICE);
        try {
            return wm == null ? null : wm.getConnectionInfo();
        } catch (RuntimeException e) {
            return null;
        }
    }

    @SuppressLint("HardwareIds")
    public static String getMacAddress(Context context) {
        WifiInfo info = wifi(context);
        return info == null ? "" : nz(info.getMacAddress());
    }

    public static String getSsid(Context context) {
        WifiInfo info = wifi(context);
        return info == null ? "" : nz(info.getSSID());
    }

    public static String getBssid(Context context) {
        WifiInfo info = wifi(context);
        return info == null ? "" : nz(info.getBSSID());
    }

    /** "wifi", "2g", "3g", "4g", "mobile", or "0" with no network. */
    public static String getNetworkType(Context context) {
        if (context == null) {
            return "0";
        }
        ConnectivityManager cm = (ConnectivityManager) context.getApplicationContext()
                .getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo info = cm == null ? null : cm.getActiveNetworkInfo();
        // No active network, or one that is still connecting, counts as none and gives "0".
        if (info == null || !info.isConnected()) {
            return "0";
        }
        // Wi-Fi is decided by the network type before the subtype, because the switch below only
        // knows mobile radio kinds.
        if (info.getType() == ConnectivityManager.TYPE_WIFI) {
            return "wifi";
        }
        // Mobile subtypes are grouped by generation. Any subtype not listed, including kinds from
        // later API levels, reports "mobile".
        switch (info.getSubtype()) {
            case TelephonyManager.NETWORK_TYPE_GPRS:
            case TelephonyManager.NETWORK_TYPE_EDGE:
            case TelephonyManager.NETWORK_TYPE_CDMA:
            case TelephonyManager.NETWORK_TYPE_1xRTT:
                return "2g";
            case TelephonyManager.NETWORK_TYPE_UMTS:
            case TelephonyManager.NETWORK_TYPE_EVDO_0:
            case TelephonyManager.NETWORK_TYPE_EVDO_A:
            case TelephonyManager.NETWORK_TYPE_HSDPA:
            case TelephonyManager.NETWORK_TYPE_HSUPA:
            case TelephonyManager.NETWORK_TYPE_HSPA:
            case TelephonyManager.NETWORK_TYPE_HSPAP:
                return "3g";
            case TelephonyManager.NETWORK_TYPE_LTE:
                return "4g";
            default:
                return "mobile";
        }
    }

    private static PackageInfo packageInfo(Context context) {
        try {
            // Flags 0 asks for basic package info only. A lookup failure or runtime error gives
            // null, which the callers turn into "" or 0.
            return context.getPackageManager().getPackageInfo(context.getPackageName(), 0);
        } catch (PackageManager.NameNotFoundException | RuntimeException e) {
            return null;
        }
    }

    public static String getAppName(Context context) {
        if (context == null) {
            return "";
        }
        ApplicationInfo ai = context.getApplicationInfo();
        // A null ApplicationInfo gives "" without asking the package manager.
        CharSequence label = ai == null ? null : context.getPackageManager().getApplicationLabel(ai);
        return label == null ? "" : label.toString();
    }

    public static String getAppVersion(Context context) {
        PackageInfo pi = context == null ? null : packageInfo(context);
        return pi == null ? "" : nz(pi.versionName);
    }

    public static int getVersionCode(Context context) {
        PackageInfo pi = context == null ? null : packageInfo(context);
        // With no context or no package info the code is 0.
        return pi == null ? 0 : pi.versionCode;
    }

    /** Package name and version code, the key the server keeps settings of one app build under. */
    public static String getVersionKey(Context context) {
        // A package "com.example.news" with version code 12 gives "com.example.news_12". If the
        // package info fails, the suffix is "_0".
        return context == null ? "" : context.getPackageName() + "_" + getVersionCode(context);
    }

    /** The SDK version of a version name: its digits only ("1.2.3" gives "123"). */
    public static String getSdkVersion(String version) {
        // Every non-digit is removed, so "2.10.5-beta" gives "2105"; null gives "".
        return version == null ? "" : version.replaceAll("[^0-9]", "");
    }
}
