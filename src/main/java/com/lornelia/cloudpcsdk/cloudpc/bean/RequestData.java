/*
 * Holds the access parameters for connecting: partner credentials (app key, partner id, channel
 * id) and optional user details (name, avatar URL, VIP, email, phone and nickname). Only the
 * credentials can be passed through the constructors. User details are set one at a time
 * afterwards, and anything not set stays null.
 */
package com.lornelia.cloudpcsdk.cloudpc.bean;

/**
 * 接入参数
 */
public class RequestData {
    private String userName;
    private String userImgUrl;
    private String userVIP;
    private String userEmail;
    private String userPhoneNum;
    private String appKey;
    private String partnerId;
    /**
     * Spelled chanelId with one n, unlike PartnerData's channelId; its getter and setter use the
     * same spelling.
     */
    private String chanelId;
    private String nickName;


    public RequestData(){}

    public RequestData(String appKey,String partnerId,String chanelId){
        this.appKey = appKey;
        this.partnerId = partnerId;
        this.chanelId = chanelId;
    }


    /**
     * Leaves chanelId null, whereas PartnerData's channel id starts as an empty string.
     */
    public RequestData(String appKey,String partnerId){
        this.appKey = appKey;
        this.partnerId = partnerId;
    }

    public String getAppKey() {
        return appKey;
    }

    public void setAppKey(String appKey) {
        this.appKey = appKey;
    }

    public String getPartnerId() {
        return partnerId;
    }

    public void setPartnerId(String partnerId) {
        this.partnerId = partnerId;
    }

    public String getChanelId() {
        return chanelId;
    }

    public void setChanelId(String chanelId) {
        this.chanelId = chanelId;
    }

    public String getUserName() {
        return userName;
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }

    public String getUserImgUrl() {
        return userImgUrl;
    }

    public void setUserImgUrl(String userImgUrl) {
        this.userImgUrl = userImgUrl;
    }

    public String getUserVIP() {
        return userVIP;
    }

    public void setUserVIP(String userVIP) {
        this.userVIP = userVIP;
    }

    public String getUserEmail() {
        return userEmail;
    }

    public void setUserEmail(String userEmail) {
        this.userEmail = userEmail;
    }

    public String getUserPhoneNum() {
        return userPhoneNum;
    }

    public void setUserPhoneNum(String userPhoneNum) {
        this.userPhoneNum = userPhoneNum;
    }

    public String getNickName() {
        return nickName;
    }

    public void setNickName(String nickName) {
        this.nickName = nickName;
    }
}
