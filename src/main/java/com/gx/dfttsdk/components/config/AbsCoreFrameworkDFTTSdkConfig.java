/*
 * Abstract SDK configuration in which every setter stores a value on this object and then copies
 * it into the process-wide CoreFrameworkDFTTSdkConfig singleton, so code that reads the singleton
 * sees what was set here. The constructor asks the subclass for its version name through
 * initSdkVersionName and writes it to the singleton at once. Setters return this so calls chain.
 * Only two setters change a value before storing it: adsQid is lowercased and appQid passes
 * through the resetAppQid hook. Values written straight to the protected fields do not reach the
 * singleton, since only the setters copy them.
 */
package com.gx.dfttsdk.components.config;

import android.app.Application;

import com.gx.dfttsdk.news.core_framework.utils.text.StringUtils;

public abstract class AbsCoreFrameworkDFTTSdkConfig {
    /**
     * Fallback directory name, used both as the initial storeDir and whenever setStoreDir receives
     * an empty value.
     */
    protected String LOCAL_STORE_DIR = "dftt_sdk";
    protected String storeDir = LOCAL_STORE_DIR;// dftt_sdk 根目录

    protected boolean debug;// 调试模式开关
    protected Application mContext; // 上下文
    protected boolean isWriteErrorToLocal = false;// 错误日志写入本地
    /**
     * Set once in the constructor from initSdkVersionName and never changed afterwards, since
     * there is no setter for it here.
     */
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
     * The shared singleton that every setter copies into; every instance of every subclass writes
     * to this same object, so the last setter called wins.
     */
    private CoreFrameworkDFTTSdkConfig coreFrameworkDFTTSdkConfig = CoreFrameworkDFTTSdkConfig.getInstance();

    public AbsCoreFrameworkDFTTSdkConfig() {
        // initSdkVersionName runs here, before any subclass field initializers, so an override
        // must return its value without relying on the subclass's own instance fields.
        sdkVersionName = initSdkVersionName();

        if (coreFrameworkDFTTSdkConfig == null) {
            coreFrameworkDFTTSdkConfig = CoreFrameworkDFTTSdkConfig.getInstance();
        }

        // Each construction overwrites the singleton's version name, so the most recently built
        // config decides what the singleton reports.
        coreFrameworkDFTTSdkConfig.setSdkVersionName(sdkVersionName);
    }

    public abstract String initSdkVersionName();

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

    public CoreFrameworkDFTTSdkConfig getCoreFrameworkDFTTSdkConfig() {
        return coreFrameworkDFTTSdkConfig;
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

    public boolean isWriteErrorToLocal() {
        return isWriteErrorToLocal;
    }

    /**
     * Hook applied by setAppQid before the value is stored; this default returns the argument
     * unchanged, and a subclass may override it to transform the value. Only the result reaches
     * the singleton.
     */
    protected String resetAppQid(String appQid) {
        return appQid;
    }

    public AbsCoreFrameworkDFTTSdkConfig setAdsQid(String adsQid) {
        // Lowercased through StringUtils.lowerCase, so input such as "AbC" is stored and copied as
        // "abc"; the singleton's own setAdsQid lowercases it again, which leaves it unchanged.
        this.adsQid = StringUtils.lowerCase(adsQid);
        coreFrameworkDFTTSdkConfig.setAdsQid(this.adsQid);
        return this;
    }

    public AbsCoreFrameworkDFTTSdkConfig setAppId(String appId) {
        this.appId = appId;
        coreFrameworkDFTTSdkConfig.setAppId(this.appId);
        return this;
    }

    public AbsCoreFrameworkDFTTSdkConfig setAppKey(String appKey) {
        this.appKey = appKey;
        coreFrameworkDFTTSdkConfig.setAppKey(this.appKey);
        return this;
    }

    public AbsCoreFrameworkDFTTSdkConfig setAppQid(String appQid) {
        // The singleton receives the value after resetAppQid, not the raw argument, because its
        // own setAppQid stores whatever it is given.
        this.appQid = resetAppQid(appQid);
        coreFrameworkDFTTSdkConfig.setAppQid(this.appQid);
        return this;
    }

    public AbsCoreFrameworkDFTTSdkConfig setAppTypeId(String appTypeId) {
        this.appTypeId = appTypeId;
        coreFrameworkDFTTSdkConfig.setAppTypeId(this.appTypeId);
        return this;
    }

    public AbsCoreFrameworkDFTTSdkConfig setContext(Application mContext) {
        this.mContext = mContext;
        coreFrameworkDFTTSdkConfig.setContext(this.mContext);
        return this;
    }

    public AbsCoreFrameworkDFTTSdkConfig setCurrentLibraryPackageName(String currentLibraryPackageName) {
        this.currentLibraryPackageName = currentLibraryPackageName;
        coreFrameworkDFTTSdkConfig.setCurrentLibraryPackageName(this.currentLibraryPackageName);
        return this;
    }

    public AbsCoreFrameworkDFTTSdkConfig setDebug(boolean debug) {
        this.debug = debug;
        coreFrameworkDFTTSdkConfig.setDebug(this.debug);
        return this;
    }

    public AbsCoreFrameworkDFTTSdkConfig setSoftName(String softName) {
        this.softName = softName;
        coreFrameworkDFTTSdkConfig.setSoftName(this.softName);
        return this;
    }

    public AbsCoreFrameworkDFTTSdkConfig setSoftType(String softType) {
        this.softType = softType;
        coreFrameworkDFTTSdkConfig.setSoftType(this.softType);
        return this;
    }

    public AbsCoreFrameworkDFTTSdkConfig setStoreDir(String storeDir) {
        // Empty input falls back to LOCAL_STORE_DIR, so setStoreDir("") stores "dftt_sdk" while
        // setStoreDir("cache") stores "cache"; the singleton applies the same check again.
        this.storeDir = StringUtils.isEmpty(storeDir) ? LOCAL_STORE_DIR : storeDir;
        coreFrameworkDFTTSdkConfig.setStoreDir(this.storeDir);
        return this;
    }

    public AbsCoreFrameworkDFTTSdkConfig setWriteErrorToLocal(boolean isWriteErrorToLocal) {
        this.isWriteErrorToLocal = isWriteErrorToLocal;
        coreFrameworkDFTTSdkConfig.setWriteErrorToLocal(this.isWriteErrorToLocal);
        return this;
    }

    @Override
    public String toString() {
        // Lists this object's local fields under the same label the singleton's toString uses.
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
