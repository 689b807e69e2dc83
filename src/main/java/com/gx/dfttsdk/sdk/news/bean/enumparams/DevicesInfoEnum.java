/*
 * Exposes device facts read from android.os.Build as strings, each captured once when the enum
 * class is loaded; SDK_INT becomes text by appending an empty string.
 */
package com.gx.dfttsdk.sdk.news.bean.enumparams;

public enum DevicesInfoEnum {
    /*手机厂商*/
    MOBILE_MANUFACTURERS(android.os.Build.MANUFACTURER),
    /*手机型号名称*/
    PHONE_MODEL_NAME(android.os.Build.HOST),
    /*手机型号*/
    PHONE_MODEL(android.os.Build.MODEL),
    /*设备的API版本*/
    SDK_INT(android.os.Build.VERSION.SDK_INT+""),
    /*操作系统版本*/
    SYSTEM_VERSION(android.os.Build.VERSION.RELEASE);
    private final String value;

    DevicesInfoEnum(String value) {
        this.value = value;
    }

    public String getValue() {
        return this.value;
    }
}
