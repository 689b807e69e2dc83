/*
 * Reads the Wi-Fi MAC address and the telephony device ID from Android system services. When
 * either value is unavailable, it returns the literal string "null" so callers never get a Java
 * null.
 */
package com.lornelia.cloudpcsdk.cloudpc.utils;

import android.annotation.SuppressLint;
import android.content.Context;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.telephony.TelephonyManager;

@SuppressLint("DefaultLocale")
public class DeviceInfo {
    public static String getMacAddress2(Context context) {
        WifiManager wifi = (WifiManager) context.getSystemService(Context.WIFI_SERVICE); // 获取系统的wifi服务
        WifiInfo info = wifi.getConnectionInfo(); // 获取连接信息
        // A connection info without a MAC address yields "null" rather than propagating null.
        String macDress = info.getMacAddress(); // 获取mac地址
        if (macDress != null) {
            return macDress.toString();
        } else {
            return "null";
        }
    }

    public static String getDeviceId(Context context) {
        TelephonyManager teleManager = (TelephonyManager) context
                .getSystemService(Context.TELEPHONY_SERVICE);
        String id = null;
        // Any exception from the telephony lookup is swallowed, which leaves id null, so the
        // method falls through to returning "null".
        try {
            id = teleManager.getDeviceId();
        } catch (Exception e) {

        }
        if (id != null) {
            return id.toString();
        } else {
            return "null";
        }
    }
}
