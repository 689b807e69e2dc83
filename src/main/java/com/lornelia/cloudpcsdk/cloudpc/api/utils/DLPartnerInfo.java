/*
 * Holds the partner's app key, partner id, channel id, encryption key and two switches as a
 * settings object that can only be created through its Builder. The Builder starts from defaults,
 * and each setter overwrites one field and returns the same Builder for chaining. build() copies
 * the current values into a new DLPartnerInfo, whose getters only read them back.
 */
package com.lornelia.cloudpcsdk.cloudpc.api.utils;

import android.support.annotation.Keep;

@Keep
public class DLPartnerInfo {
    public String getAppKey() {
        return appKey;
    }

    public String getChannelId() {
        return channelId;
    }

    public String getEncryptioKey() {
        return encryptioKey;
    }


    public String getPartnerId() {
        return partnerId;
    }

    public boolean isDlPay() {
        return isDlPay;
    }

    public boolean isHaveAccountSystem() {
        return haveAccountSystem;
    }

    private final String appKey;
    private final String partnerId;
    private final String channelId;
    private final boolean haveAccountSystem;
    private final String encryptioKey;
    /**
     * This field is not final, but nothing in this class assigns it after the constructor, so it
     * is fixed at build time like the others.
     */
    private boolean isDlPay;
    /**
     * Private, so Builder.build() is the only way to create an instance. Each field is copied
     * once, so later changes to the Builder do not affect objects already built.
     */
    private DLPartnerInfo(Builder builder){
        appKey=builder.appKey;
        partnerId =builder.partnerId;
        channelId=builder.channelId;
        haveAccountSystem=builder.haveAccountSystem;
        encryptioKey=builder.encryptioKey;
        isDlPay=builder.isDlPay;
    }
    @Keep
    public static class Builder{
        /**
         * Unset strings stay empty rather than null, while both booleans default to true. A
         * build() with no setter calls therefore yields empty keys, an account system, and isDlPay
         * true.
         */
        private String appKey="";
        private String partnerId="";
        private String channelId="";
        private boolean haveAccountSystem=true;
        private String encryptioKey="";
        private boolean isDlPay=true;

        /**
         * Returns a new object on every call, so the Builder can be reused; for example, change
         * the channel id and build again to get a second instance.
         */
        public DLPartnerInfo build(){
            return new DLPartnerInfo(this);
        }
        /**
         * Setters store their arguments exactly as given, null included, with no validation.
         */
        public Builder setAppKey(String appKey) {
            this.appKey = appKey;
            return this;
        }

        public Builder setChannelId(String channelId) {
            this.channelId = channelId;
            return this;
        }

        public Builder setDlPay(boolean dlPay) {
            isDlPay = dlPay;
            return this;
        }

        public Builder setEncryptioKey(String encryptioKey) {
            this.encryptioKey = encryptioKey;
            return this;
        }

        public Builder setHaveAccountSystem(boolean haveAccountSystem) {
            this.haveAccountSystem = haveAccountSystem;
            return this;
        }

        public Builder setPartnerId(String partnerId) {
            this.partnerId = partnerId;
            return this;
        }
    }
}
