/*
 * Holds the configuration for an external channel partner: app key, partner id, channel id, an
 * optional encryption key, and flags for account system and free-merchant payment. Each setter
 * returns this, so values can be chained after the no-argument constructor, for example new
 * PartnerData().setAppKey(k).setPartnerId(p).setDlPay(true).
 */
package com.lornelia.cloudpcsdk.cloudpc.bean;

/**
 * //外接渠道数据实体
 */
public class PartnerData {
    /**
     * Starts as an empty string rather than null, so code reading it before any setter still gets
     * a non-null value. The five-argument constructor or setChannelId can still replace it with
     * null.
     */
    private String channelId = "";
    private String appKey;
    private String partnerId;
    private String encryptioKey;/////加密key (有些是传加密key  有些是不需要 空着就好)
    private boolean haveAccountSystem;///是否有账户系统

    /**
     * 是否是免商户支付
     */
    private boolean isDlPay;

    public PartnerData() {
    }

    /**
     * The parameter order differs from the field order: appKey and partnerId come before
     * channelId. The free-merchant payment flag is not taken here, so it stays false unless
     * setDlPay is called.
     */
    public PartnerData(String appKey, String partnerId, String channelId, String encryptioKey, boolean haveAccountSystem) {
        this.appKey = appKey;
        this.partnerId = partnerId;
        this.channelId = channelId;
        this.haveAccountSystem = haveAccountSystem;
        this.encryptioKey = encryptioKey;
    }

    public String getAppKey() {
        return appKey;
    }

    public PartnerData setAppKey(String appKey) {
        this.appKey = appKey;
        return this;
    }

    public String getPartnerId() {
        return partnerId;
    }

    public PartnerData setPartnerId(String partnerId) {
        this.partnerId = partnerId;
        return this;
    }

    public String getChannelId() {
        return channelId;
    }

    public PartnerData setChannelId(String channelId) {
        this.channelId = channelId;
        return this;
    }

    public String getEncryptioKey() {
        return encryptioKey;
    }

    public PartnerData setEncryptioKey(String encryptioKey) {
        this.encryptioKey = encryptioKey;
        return this;
    }

    public boolean isHaveAccountSystem() {
        return haveAccountSystem;
    }

    public PartnerData setHaveAccountSystem(boolean haveAccountSystem) {
        this.haveAccountSystem = haveAccountSystem;
        return this;
    }

    public boolean isDlPay() {
        return isDlPay;
    }

    public PartnerData setDlPay(boolean dlPay) {
        isDlPay = dlPay;
        return this;
    }
}
