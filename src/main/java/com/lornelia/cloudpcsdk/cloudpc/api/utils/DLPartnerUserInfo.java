/*
 * Carries the profile of a user from the partner's own account system, all as strings: name,
 * nickname, avatar URL, VIP value, email, phone number and token. Instances come from the Builder,
 * whose constructor takes the user name and whose optional setters fill in the rest. build()
 * copies the values into a new object that offers getters only.
 */
package com.lornelia.cloudpcsdk.cloudpc.api.utils;

import android.support.annotation.Keep;

@Keep
public class DLPartnerUserInfo {
    public String getNickName() {
        return nickName;
    }

    public String getUserEmail() {
        return userEmail;
    }

    public String getUserImgUrl() {
        return userImgUrl;
    }

    public String getUserName() {
        return userName;
    }

    public String getUserPhoneNum() {
        return userPhoneNum;
    }

    public String getUserToken() {
        return userToken;
    }

    public String getUserVIP() {
        return userVIP;
    }

    private String userName;
    private String nickName;
    private String userImgUrl;
    private String userVIP;
    private String userEmail;
    private String userPhoneNum;
    private String userToken;

    /**
     * Copies each builder field once. The private constructor leaves Builder.build() as the only
     * way to create an instance in code, although Gson can also fill one from JSON, as
     * DLPartnerUserInfoUtils does.
     */
    private DLPartnerUserInfo(Builder builder){
        userName =builder.userName;
        nickName=builder.nickName;
        userImgUrl=builder.userImgUrl;
        userVIP=builder.userVIP;
        userEmail=builder.userEmail;
        userPhoneNum=builder.userPhoneNum;
        userToken=builder.userToken;
    }
    @Keep
    public static class Builder{
        /**
         * Optional fields default to the empty string, so a user built with only a name returns ""
         * rather than null from the other getters.
         */
        private   String userName="";
        private  String nickName="";
        private  String userImgUrl="";
        private  String userVIP="";
        private  String userEmail="";
        private  String userPhoneNum="";
        private  String userToken="";
        /**
         * The name is required only by position and is stored as given, so null or "" passes
         * through unchecked; DLPartnerUserInfoUtils builds its placeholder user with "".
         */
        public Builder(String userName){
            this.userName=userName;
        }
        /**
         * Each call returns a new object built from the Builder's current values.
         */
        public DLPartnerUserInfo build(){
            return new DLPartnerUserInfo(this);
        }

        // 非必传
        public Builder setNickName(String nickName) {
            this.nickName = nickName;
            return this;
        }

        public Builder setUserEmail(String userEmail) {
            this.userEmail = userEmail;
            return this;
        }

        public Builder setUserImgUrl(String userImgUrl) {
            this.userImgUrl = userImgUrl;
            return this;
        }

        public Builder setUserPhoneNum(String userPhoneNum) {
            this.userPhoneNum = userPhoneNum;
            return this;
        }

        /**
         * The token is kept as a plain string and is serialized along with every other field when
         * DLPartnerUserInfoUtils persists the object.
         */
        public Builder setUserToken(String userToken) {
            this.userToken = userToken;
            return this;
        }

        public Builder setUserVIP(String userVIP) {
            this.userVIP = userVIP;
            return this;
        }
    }

}
