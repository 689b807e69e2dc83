/*
 * Persists network-test state in a preference store named after the host package: latency
 * thresholds, the chosen usable nodes, raw latency results, the latest user IP, and string flags.
 * Typed values are written and read with a Gson TypeToken describing their full generic type, so
 * lists come back with their element type. Call init or setPackageName before use so the data
 * lives under the host app's name; until then a fixed default name is used.
 */
package com.lornelia.cloudpcsdk.cloudpc.utils;

import android.content.Context;

import com.lornelia.cloudpcsdk.cloudpc.bean.TestDelayServerData;
import com.lornelia.cloudpcsdk.cloudpc.bean.UsableIdc;
import com.lornelia.cloudpcsdk.sunmoonlib.util.cache.PrefsStore;
import com.google.gson.reflect.TypeToken;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

public class TestNetCache {
    /**
     * Static and shared, so one setPackageName call redirects every later read and write.
     */
    private static String cachePackageName = "com.ly.livevideo";

    public static void setPackageName(Context c) {
        cachePackageName = c.getPackageName();
    }

    public static void saveDelayThreshold(TestDelayServerData.Extra threshold) {
        Type listType = new TypeToken<TestDelayServerData.Extra>() {
        }.getType();
        PrefsStore.of(cachePackageName).put("DelayShreshold_Key", threshold, listType);
    }

    public static TestDelayServerData.Extra getDelayThreshold() {
        Type listType = new TypeToken<TestDelayServerData.Extra>() {
        }.getType();
        return (TestDelayServerData.Extra) PrefsStore.of(cachePackageName).get("DelayShreshold_Key", listType);
    }

    public static void saveUsableIdcs(List<UsableIdc> list) {
        Type listType = new TypeToken<List<UsableIdc>>() {
        }.getType();
        PrefsStore.of(cachePackageName).put("UsableIdc_Key", list, listType);
    }

    public static List<UsableIdc> getUsableIdcs() {
        Type listType = new TypeToken<List<UsableIdc>>() {
        }.getType();
        // The store's result is cast without a type check, so the caller trusts that the key was
        // written with this same type.
        return (List<UsableIdc>) PrefsStore.of(cachePackageName).get("UsableIdc_Key", listType);
    }

    public static void init(Context c) {
        setPackageName(c);
    }

    /**
     * Alias for saveTestDelayData; put, get and remove below likewise only forward to putString,
     * getString and removeKey.
     */
    public static void saveTestData(TestDelayServerData delayData) {
        saveTestDelayData(delayData);
    }

    public static void put(String key, String value) {
        putString(key, value);
    }

    public static String get(String key) {
        return getString(key);
    }

    public static void remove(String key) {
        removeKey(key);
    }

    public static void saveTestDelayData(TestDelayServerData delayData) {
        Type listType = new TypeToken<TestDelayServerData>() {
        }.getType();
        PrefsStore.of(cachePackageName).put("TestDelayServerData_Key", delayData, listType);
    }

    public static TestDelayServerData getTestDelayData() {
        Type listType = new TypeToken<TestDelayServerData>() {
        }.getType();
        return (TestDelayServerData) PrefsStore.of(cachePackageName).get("TestDelayServerData_Key", listType);
    }

    public static List<String> getUserIpList() {
        Type listType = new TypeToken<List<String>>() {
        }.getType();
        return (List<String>) PrefsStore.of(cachePackageName).get("UserIpList_Key", listType);
    }

    public static void addUserIp(String ip) {
        Type listType = new TypeToken<List<String>>() {
        }.getType();
        // Holds at most one entry in normal use: the first element is removed before the new IP is
        // inserted at index 0. With [A] stored, adding B leaves [B]; a list that somehow held
        // three entries would keep its last two.
        List<String> list = (List<String>) PrefsStore.of(cachePackageName).get("UserIpList_Key", listType);
        if (list == null) {
            // Capacity 1 matches the single remembered IP.
            list = new ArrayList<>(1);
        }
        if (list.size() >= 1) {
            list.remove(0);
        }
        list.add(0, ip);
        PrefsStore.of(cachePackageName).put("UserIpList_Key", list, listType);
    }

    /**
     * 保存值
     */
    public static void putString(String key, String value) {
        PrefsStore.of(cachePackageName).put(key, value);
    }

    /**
     * 获取值
     */
    public static String getString(String key) {
        return PrefsStore.of(cachePackageName).getString(key);
    }

    public static void removeKey(String key) {
        PrefsStore.of(cachePackageName).remove(key);
    }

    /**
     * 清除数据
     */
    public static void clearCache() {
        // Wipes the whole store, including thresholds, cached nodes, IP history and flags.
        PrefsStore.of(cachePackageName).clear();
    }
}
