/*
 * Maps the network type string reported by DeviceInfoUtils onto one of a few fixed labels. The
 * labels are tested in order and the first match is returned, with a default when nothing matches.
 */
package com.gx.dfttsdk.sdk.news.common.util;

import android.content.Context;

import com.gx.dfttsdk.news.core_framework.utils.DeviceInfoUtils;
import com.gx.dfttsdk.news.core_framework.utils.text.StringUtils2;

/**
 * [网络类型 辅助]
 */
public class NetworkTypeHelper {

    /**
     * 获取网络类型字符串
     *
     * @param context
     * @return
     */
    public static String getNetworkType(Context context) {
        String netType = DeviceInfoUtils.getNetworkType(context);
        // A missing type or the value "0" skips matching and goes straight to the default.
        if (!StringUtils2.isEmpty(netType) && !StringUtils2.equals(netType, "0")) {
            if (matchNetworkType("wifi", netType)) {
                return "wifi";
            } else if (matchNetworkType("", netType)) {
                return "";
            } else if (matchNetworkType("", netType)) {
                return "";
            } else if (matchNetworkType("", netType)) {
                return "";
            }
        }

        return "";
    }

    private static boolean matchNetworkType(String target, String netType) {
        // Both sides are trimmed first. The fixed label is passed to StringUtils2.contains as the
        // first argument and the reported type as the second.
        return StringUtils2.contains(StringUtils2.trim(target), StringUtils2.trim(netType));
    }
}
