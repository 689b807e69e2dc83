/*
 * Holds a user's nickname, avatar, money and VIP values, all as strings with no defaults, so every
 * field is null until set.
 */
package com.lornelia.cloudpcsdk.cloudpc.bean;

/**
 * 用户资料实体
 */
public class Profile {
    private String nickName ;
    private String avator ;
    /**
     * The balance is kept as text, so it must be parsed before any arithmetic.
     */
    private String money ;
    private String vip ;

    public String getAvator() {
        return avator;
    }

    public void setAvator(String avator) {
        this.avator = avator;
    }

    public String getMoney() {
        return money;
    }

    public void setMoney(String money) {
        this.money = money;
    }

    public String getNickName() {
        return nickName;
    }

    public void setNickName(String nickName) {
        this.nickName = nickName;
    }

    public String getVip() {
        return vip;
    }

    public void setVip(String vip) {
        this.vip = vip;
    }

}
