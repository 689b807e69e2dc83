/*
 * Holds a user's profile and usage details: nickname, avatar, grade, total and today's usage time,
 * a yundou balance, a game test permission, mobile number and account. Every field except
 * gameAuthority is a string, so times and balances need parsing before arithmetic. Unset string
 * fields stay null, while gameAuthority stays 0.
 */
package com.lornelia.cloudpcsdk.cloudpc.bean;

public class UserDetail {
    /**
     * 用户昵称
     */
    private String nickName;
    /**
     * 用户头像
     */
    private String userAvatar;
    /**
     * 用户vip（简写了）
     */
    private String userGrade;

    /**
     * 总共使用时长
     */
    private String allUsedTime;
    /**
     * 当天已使用时长
     */
    private String todayUsedTime;
    /**
     * 算力豆
     */
    private String yundou;
    /**
     * 游戏测试权限
     */
    private int gameAuthority;

    /**
     * 手机号
     */
    private String mobile;

    /**
     * 账号
     */
    private String acount;

    public UserDetail() {
    }

    /**
     * Fills only the three display fields; usage times, balance, mobile and account stay null and
     * gameAuthority stays 0 until set.
     */
    public UserDetail(String nickName, String userAvatar, String userGrade) {
        this.nickName = nickName;
        this.userAvatar = userAvatar;
        this.userGrade = userGrade;
    }

    public String getNickName() {
        return nickName;
    }

    public void setNickName(String nickName) {
        this.nickName = nickName;
    }


    /**
     * Returns the raw int; this class gives no meaning to particular values.
     */
    public int getGameAuthority() {
        return gameAuthority;
    }

    public void setGameAuthority(int gameAuthority) {
        this.gameAuthority = gameAuthority;
    }

    public String getUserAvatar() {
        return userAvatar;
    }

    public void setUserAvatar(String userAvatar) {
        this.userAvatar = userAvatar;
    }

    public String getUserGrade() {
        return userGrade;
    }

    public void setUserGrade(String userGrade) {
        this.userGrade = userGrade;
    }

    public String getAllUsedTime() {
        return allUsedTime;
    }

    public void setAllUsedTime(String allUsedTime) {
        this.allUsedTime = allUsedTime;
    }

    public String getTodayUsedTime() {
        return todayUsedTime;
    }

    public void setTodayUsedTime(String todayUsedTime) {
        this.todayUsedTime = todayUsedTime;
    }

    public String getYundou() {
        return yundou;
    }

    public void setYundou(String yundou) {
        this.yundou = yundou;
    }

    public String getMobile() {
        return mobile;
    }

    public void setMobile(String mobile) {
        this.mobile = mobile;
    }

    /**
     * Spelled acount with one c; the getter and setter keep that spelling.
     */
    public String getAcount() {
        return acount;
    }

    public void setAcount(String acount) {
        this.acount = acount;
    }

    @Override
    public String toString() {
        // Includes every field except acount, so the account never appears in printed output.
        return "UserDetail{" +
                "nickName='" + nickName + '\'' +
                ", userAvatar='" + userAvatar + '\'' +
                ", userGrade='" + userGrade + '\'' +
                ", todayUsedTime='" + todayUsedTime + '\'' +
                ", allUsedTime='" + allUsedTime + '\'' +
                ", yundou='" + yundou + '\'' +
                ", gameAuthority=" + gameAuthority +
                ", mobile='" + mobile + '\'' +
                '}';
    }
}
