/*
 * Supplies product-name and API-environment settings. Product names come from a fixed string, and
 * the environment is read from saved preferences.
 */
package com.lornelia.cloudpcsdk.sunmoonlib.util;

import android.text.TextUtils;

import com.lornelia.base.components.AppInfo;
import com.lornelia.cloudpcsdk.cloudpc.utils.PrefsHelper;

public class SdkConfig {

    /**
     * 获取当前产品名称
     */
    public static String getProductName() {
        String productName = "";
        // The literal checked here is not empty, so this branch is always taken and the method
        // returns "Mb".
        if (!TextUtils.isEmpty("Mb")) {
            productName = "Mb";
        } else {
            productName = "";
        }
        return productName;
    }

    public static String getDefaultProductName(){
        String productName = "";
        if (!TextUtils.isEmpty("Mb")) {
            productName = "Mb";
        } else {
            productName = "";
        }
        return productName;
    }

    public static String getApiEnvironment() {
        // Reads SDK_API_Environment and gets "release" when nothing is stored. A null result
        // becomes an empty string, and any other value is returned as it is.
        String sAPIEnvironment = (String) PrefsHelper.get(AppInfo.getContext(),
                "SDK_API_Environment", "release");
        if (sAPIEnvironment == null || TextUtils.isEmpty(sAPIEnvironment)) {
            return "";
        } else {
            return sAPIEnvironment;
        }
    }

    public static class ProductNames {
        public static String mbProduct = "Mb";
        public static String yunWangBaProduct = "YunWangBa";
        public static String netBarProduct = "NetBar";
    }
}
