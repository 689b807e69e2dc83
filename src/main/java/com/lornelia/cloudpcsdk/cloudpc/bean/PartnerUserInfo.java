/*
 * Plain data holder for a partner user's profile: user name, nickname, avatar image URL, VIP
 * level, email, phone number and token, each with a getter and setter pair and no other logic.
 */
package com.lornelia.cloudpcsdk.cloudpc.bean;

/**
* 合作方用户信息
*/
public class PartnerUserInfo {

    /**
     * Every field starts as an empty string, so a getter never returns null on a fresh object;
     * setters store their argument unchecked, so passing null makes the matching getter return
     * null.
     */
    private String userName = "";
    private String nickName = "";
    private String userImgUrl = "";
    private String userVIP = "";
    private String userEmail = "";
    private String userPhoneNum = "";
    private String userToken = "";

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

    public void setNickName(String nickName) {
        this.nickName = nickName;
    }

    public void setUserEmail(String userEmail) {
        this.userEmail = userEmail;
    }

    public void setUserImgUrl(String userImgUrl) {
        this.userImgUrl = userImgUrl;
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }

    public void setUserPhoneNum(String userPhoneNum) {
        this.userPhoneNum = userPhoneNum;
    }

    public void setUserToken(String userToken) {
        this.userToken = userToken;
    }

    public void setUserVIP(String userVIP) {
        this.userVIP = userVIP;
    }
}
