/*
 * Process-wide holder of the SDK settings, created lazily by getInstance and filled mainly through
 * AbsCoreFrameworkDFTTSdkConfig, whose setters copy each value here after storing it themselves.
 * Its setters return the same instance for chaining and store values as given, except that adsQid
 * is lowercased and an empty storeDir falls back to LOCAL_STORE_DIR. The isSdkInitCrash flag
 * exists only here and starts as true. Any code holding the instance reads whatever the most
 * recent setter call wrote, whichever config object made that call.
 */
package com.gx.dfttsdk.components.config;

import android.app.Application;

import com.gx.dfttsdk.news.core_framework.utils.text.StringUtils;

public class CoreFrameworkDFTTSdkConfig {
    /**
     * The single instance, which stays null until the first getInstance call.
     */
    private static CoreFrameworkDFTTSdkConfig mInstance;
    protected String LOCAL_STORE_DIR = "dftt_sdk";
    protected String storeDir = LOCAL_STORE_DIR;// dftt_sdk 根目录
    protected boolean debug;// 调试模式开关
    protected Application mContext; // 上下文
    protected boolean isWriteErrorToLocal = false;// 错误日志写入本地
    private String sdkVersionName = "";

    protected String appId;// 应用Id
    protected String appKey;// 秘钥
    protected String appQid;
    protected String adsQid;
    protected String appTypeId;
    protected String softName;
    protected String softType;

    protected String currentLibraryPackageName;// 当前模块下R.java的包名
    /**
     * Defaults to true and changes only through setSdkInitCrash on this class, because the
     * abstract config has no matching field.
     */
    private boolean isSdkInitCrash = true;// SDK初始化是否把应用闪退设置

    /**
     * Private, so getInstance is the only way to obtain an object.
     */
    private CoreFrameworkDFTTSdkConfig() {

    }

    /**
     * SDK单例模式
     */
    public static CoreFrameworkDFTTSdkConfig getInstance() {
        // Double-checked creation: the unsynchronised test skips locking once the instance exists,
        // and the test inside the lock stops two threads that both saw null from each building an
        // object.
        if (mInstance == null) {
            synchronized (CoreFrameworkDFTTSdkConfig.class) {
                if (mInstance == null) {
                    mInstance = new CoreFrameworkDFTTSdkConfig();
                }
            }
        }
        return mInstance;
    }

    /**
     * 是否为调试环境
     */
    public CoreFrameworkDFTTSdkConfig debug(boolean debug) {
        // Has the same effect as setDebug: both write the debug flag and return this instance.
        this.debug = debug;
        return this;
    }

    public String getAdsQid() {
        return adsQid;
    }

    public String getAppId() {
        return appId;
    }

    public String getAppKey() {
        return appKey;
    }

    public String getAppQid() {
        return appQid;
    }

    public String getAppTypeId() {
        return appTypeId;
    }

    public Application getContext() {
        return mContext;
    }

    public String getCurrentLibraryPackageName() {
        return currentLibraryPackageName;
    }

    public String getSdkVersionName() {
        return sdkVersionName;
    }

    public String getSoftName() {
        return softName;
    }

    public String getSoftType() {
        return softType;
    }

    public String getStoreDir() {
        return storeDir;
    }

    public boolean isDebug() {
        return debug;
    }

    public boolean isSdkInitCrash() {
        return isSdkInitCrash;
    }

    public boolean isWriteErrorToLocal() {
        return isWriteErrorToLocal;
    }

    public CoreFrameworkDFTTSdkConfig setAdsQid(String adsQid) {
        this.adsQid = StringUtils.lowerCase(adsQid);
        return this;
    }

    public CoreFrameworkDFTTSdkConfig setAppId(String appId) {
        this.appId = appId;
        return this;
    }

    public CoreFrameworkDFTTSdkConfig setAppKey(String appKey) {
        this.appKey = appKey;
        return this;
    }

    public CoreFrameworkDFTTSdkConfig setAppQid(String appQid) {
        // Stores the value unchanged; any resetAppQid adjustment is made by the abstract config
        // before it calls here.
        this.appQid = appQid;
        return this;
    }

    public CoreFrameworkDFTTSdkConfig setAppTypeId(String appTypeId) {
        this.appTypeId = appTypeId;
        return this;
    }

    public CoreFrameworkDFTTSdkConfig setContext(Application mContext) {
        this.mContext = mContext;
        return this;
    }

    public CoreFrameworkDFTTSdkConfig setCurrentLibraryPackageName(String currentLibraryPackageName) {
        this.currentLibraryPackageName = currentLibraryPackageName;
        return this;
    }

    public CoreFrameworkDFTTSdkConfig setDebug(boolean debug) {
        this.debug = debug;
        return this;
    }

    public CoreFrameworkDFTTSdkConfig setSdkInitCrash(boolean isSdkInitCrash) {
        this.isSdkInitCrash = isSdkInitCrash;
        return this;
    }

    /**
     * Called from each AbsCoreFrameworkDFTTSdkConfig constructor with that subclass's
     * initSdkVersionName result.
     */
    public CoreFrameworkDFTTSdkConfig setSdkVersionName(String sdkVersionName) {
        this.sdkVersionName = sdkVersionName;
        return this;
    }

    public CoreFrameworkDFTTSdkConfig setSoftName(String softName) {
        this.softName = softName;
        return this;
    }

    public CoreFrameworkDFTTSdkConfig setSoftType(String softType) {
        this.softType = softType;
        return this;
    }

    public CoreFrameworkDFTTSdkConfig setStoreDir(String storeDir) {
        // Empty input, as judged by StringUtils.isEmpty, resets to "dftt_sdk", so this setter
        // never stores an empty directory name.
        this.storeDir = StringUtils.isEmpty(storeDir) ? LOCAL_STORE_DIR : storeDir;
        return this;
    }

    public CoreFrameworkDFTTSdkConfig setWriteErrorToLocal(boolean isWriteErrorToLocal) {
        this.isWriteErrorToLocal = isWriteErrorToLocal;
        return this;
    }

    @Override
    public String toString() {
        // Omits isSdkInitCrash, so the printed field list matches the abstract config's.
        return "CoreFrameworkDFTTSdkConfig{" +
                "LOCAL_STORE_DIR='" + LOCAL_STORE_DIR + '\'' +
                ", storeDir='" + storeDir + '\'' +
                ", debug=" + debug +
                ", mContext=" + mContext +
                ", isWriteErrorToLocal=" + isWriteErrorToLocal +
                ", sdkVersionName='" + sdkVersionName + '\'' +
                ", appId='" + appId + '\'' +
                ", appKey='" + appKey + '\'' +
                ", appQid='" + appQid + '\'' +
                ", adsQid='" + adsQid + '\'' +
                ", appTypeId='" + appTypeId + '\'' +
                ", softName='" + softName + '\'' +
                ", softType='" + softType + '\'' +
                ", currentLibraryPackageName='" + currentLibraryPackageName + '\'' +
                '}';
    }
}
