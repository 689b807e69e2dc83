/*
 * Keeps user session values in static fields backed by TestNetCache string keys. Setters write
 * both the field and the cache. Getters read the cache only while a field still holds its initial
 * value ("0" VIP, "visitor", auto-select true), so cached values survive a process restart.
 */
package com.lornelia.cloudpcsdk.cloudpc.utils;

import android.text.TextUtils;
import android.util.Log;

import com.lornelia.cloudpcsdk.cloudpc.api.DLConfig;

import java.util.ArrayList;
import java.util.List;

public class UserSession {
    private static String phone;
    private static List<String> tags = new ArrayList<>();

    private static String vip = "0";
    private static String userType = "visitor";
    private static boolean autoSelectIdc = true;//是否自动选择IDC
    private static String pushTag;

    public static String getVip() {
        // A missing cache entry leaves "0". Once a non-"0" value is loaded, the cache is not read
        // again.
        if ("0".equals(vip)) {
            String tempVip = TestNetCache.getString("UserVIP_Key");
            if (tempVip != null) vip = tempVip;
        }
        return vip;
    }

    public static String getVipLevel() {
        return getVip();
    }

    public static void saveVipGrade(String mVip) {
        setVip(mVip);
    }

    public static void saveMobile(String phone) {
        setPhone(phone);
    }

    public static void setVip(String mVip) {
        vip = mVip;
        TestNetCache.putString("UserVIP_Key", vip);
    }

    public static void setAutoSelectIdc(boolean mIsAutoSelect) {
        autoSelectIdc = mIsAutoSelect;
        // Stored as "2" for true and "1" for false, the encoding that isAutoSelectIdc decodes.
        TestNetCache.putString("IsAutoSelectIdc_Key", mIsAutoSelect ? "2" : "1");
    }

    /**
     * 获取用户身份类型
     *
     * @return
     */
    public static String getUserType() {
        //未设置用户身份,再从缓存中取
        if ("visitor".equals(userType)) {
            if (DLConfig.getInstance().isDebugLog()) {
                Log.e("cz_tag", "缓存中获取到的状态：" + TestNetCache.getString("UserType_Key"));
            }
            String tempType = TestNetCache.getString("UserType_Key");
            if (tempType != null) userType = tempType;
        }
        return userType;
    }


    public static String getLoginType() {
        return getUserType();
    }

    public static void setPushTag(String tag){
        pushTag= tag;
        TestNetCache.putString("PushTag_Key", tag);
    }
    /**
     * 设置用户身份类型
     */
    public static void setUserType(String type) {
        // Only "visitor" and "member" are accepted, and any other value is silently ignored.
        if ("visitor".equals(type)
                || "member".equals(type)) {
            userType = type;
            TestNetCache.putString("UserType_Key", userType);
        }
    }

    public static void setPhone(String phone) {
        // Only 11-character numbers are stored. Other input leaves both the field and the cache
        // unchanged.
        if (!TextUtils.isEmpty(phone) && phone.length() == 11) {
            UserSession.phone = phone;
            TestNetCache.putString("UserPhone_Key", phone);
        }
    }


    public static void setUsableIdc(boolean usable) {
        setAutoSelectIdc(usable);
    }

    public static boolean isUsableIdc() {
        return isAutoSelectIdc();
    }

    public static boolean isAutoSelectIdc() {
        // The cache is read only while the field is true. An empty or missing entry counts as true
        // and "1" turns it false, after which it stays false until setAutoSelectIdc(true).
        if (autoSelectIdc) {
            String selectIdc = TestNetCache.getString("IsAutoSelectIdc_Key");
            autoSelectIdc = TextUtils.isEmpty(selectIdc) || selectIdc.equals("2");
        }
        return autoSelectIdc;
    }
}
