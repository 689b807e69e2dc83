/*
 * Provides a device identifier kept through SpUtils under the key "DeviceId". getDeviceId returns
 * the stored value when it is non-empty. Otherwise it takes the telephony device id if
 * READ_PHONE_STATE is granted and that id is non-null, falls back to Settings.Secure.ANDROID_ID,
 * and stores the result. cacheDeviceId overwrites the stored value only when the telephony id is
 * available.
 */
package com.dorlatra.internetbar.utils;

import android.Manifest;
import android.content.Context;
import android.content.pm.PackageManager;
import android.provider.Settings;
import android.support.v4.content.ContextCompat;
import android.telephony.TelephonyManager;
import android.text.TextUtils;

public class DeviceIdUtil {

    /**
     * 获取DeviceId
     */
    public static String getDeviceId(Context mContext) {
        String deviceId = "";
        // Any non-empty stored value wins, so a later permission grant alone does not change the
        // result; only cacheDeviceId replaces it.
        if (!TextUtils.isEmpty(SpUtils.getInstance().getString("DeviceId", ""))) {
            deviceId = SpUtils.getInstance().getString("DeviceId", "");
        } else {
            TelephonyManager tm = (TelephonyManager) mContext.getSystemService(Context.TELEPHONY_SERVICE);
            // The permission test comes first, so tm.getDeviceId() is reached only when
            // READ_PHONE_STATE is granted; the || short-circuits otherwise.
            if (ContextCompat.checkSelfPermission(mContext, Manifest.permission.READ_PHONE_STATE)
                    != PackageManager.PERMISSION_GRANTED || tm.getDeviceId() == null) {
                deviceId = Settings.Secure
                        .getString(mContext.getApplicationContext().getContentResolver(), Settings.Secure.ANDROID_ID);
            } else {
                deviceId = tm.getDeviceId();
            }
            SpUtils.getInstance().putString("DeviceId", deviceId);
        }
        return deviceId;
    }

    /**
     * 缓存DeviceId
     */
    public static void cacheDeviceId(Context mContext) {
        TelephonyManager tm = (TelephonyManager) mContext.getSystemService(Context.TELEPHONY_SERVICE);
        // The && short-circuits the same way, so without the permission nothing is read or stored.
        if (ContextCompat.checkSelfPermission(mContext, Manifest.permission.READ_PHONE_STATE)
                == PackageManager.PERMISSION_GRANTED && tm.getDeviceId() != null) {
            String deviceId = tm.getDeviceId();
            SpUtils.getInstance().putString("DeviceId", deviceId);
        }
    }

}
