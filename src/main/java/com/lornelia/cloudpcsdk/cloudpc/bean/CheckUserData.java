/*
 * Holds a user's detail record: the nested Info profile plus vipGrade, ext2, preSell and a
 * top-level mobile. HomePresenter passes it to the home view only for members with a successful
 * reply.
 */
package com.lornelia.cloudpcsdk.cloudpc.bean;

/**
 * 用户详情：info 为资料，ext2 为云豆余额，preSell 非 0 表示已有游戏权限
 */
public class CheckUserData {

    private Info info;
    private int vipGrade;
    private String ext2;
    private int preSell;
    /**
     * Separate from Info.mobile; setting either one leaves the other unchanged.
     */
    private String mobile;

    public Info getInfo() {
        return info;
    }

    public int getVipGrade() {
        return vipGrade;
    }

    public String getExt2() {
        return ext2;
    }

    public int getPreSell() {
        return preSell;
    }

    public String getMobile() {
        return mobile;
    }

    public void setMobile(String mobile) {
        this.mobile = mobile;
    }

    /**
     * Nested profile with nickname, avatar and its own mobile field.
     */
    public static class Info {
        private String nickname;
        private String useravatar;
        private String mobile;

        public String getNickname() {
            return nickname;
        }

        public String getUseravatar() {
            return useravatar;
        }

        public String getMobile() {
            return mobile;
        }

        public void setMobile(String mobile) {
            this.mobile = mobile;
        }
    }
}
