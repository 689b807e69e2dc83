/*
 * Carries one invitation summary as plain state: four int totals, three strings about a single
 * master profile, and a list of nested per-apprentice entries, each with its own count, coin
 * figure and three profile strings. Every accessor only reads or writes its field, so a new
 * instance has ints at 0 and strings and the list at null until setters run. Neither type declares
 * a serialVersionUID, so under Java serialization adding, removing or renaming a field changes the
 * computed identifier and data written before the change no longer reads back.
 */
package com.dorlatra.internetbar.bean;

import java.io.Serializable;
import java.util.List;

public class Invitation2Bean implements Serializable {

    /**
     * Stored as given; nothing here adds up the entries' ChargeCount values, so this total matches
     * the list only if the code filling the bean makes it so.
     */
    private int AllChargeCount;
    private int AllRewardCoins;
    /**
     * Kept apart from ApprenticeList and not derived from its size, so a bean may report 3 while
     * holding a list of 2 entries or none at all.
     */
    private int ApprenticeCount;
    private int MasterAllRewardCoins;
    private String MasterHeadUrl;
    private String MasterUserName;
    private String MasterUserNick;
    /**
     * The setter keeps the caller's list object and the getter returns that same object, so edits
     * through either reference change the bean. For Java serialization the runtime list class must
     * itself be Serializable, as ArrayList is.
     */
    private List<ApprenticeListBean> ApprenticeList;

    public int getAllChargeCount() {
        return AllChargeCount;
    }

    public void setAllChargeCount(int AllChargeCount) {
        this.AllChargeCount = AllChargeCount;
    }

    public int getAllRewardCoins() {
        return AllRewardCoins;
    }

    public void setAllRewardCoins(int AllRewardCoins) {
        this.AllRewardCoins = AllRewardCoins;
    }

    public int getApprenticeCount() {
        return ApprenticeCount;
    }

    public void setApprenticeCount(int ApprenticeCount) {
        this.ApprenticeCount = ApprenticeCount;
    }

    public int getMasterAllRewardCoins() {
        return MasterAllRewardCoins;
    }

    public void setMasterAllRewardCoins(int MasterAllRewardCoins) {
        this.MasterAllRewardCoins = MasterAllRewardCoins;
    }

    public String getMasterHeadUrl() {
        return MasterHeadUrl;
    }

    public void setMasterHeadUrl(String MasterHeadUrl) {
        this.MasterHeadUrl = MasterHeadUrl;
    }

    public String getMasterUserName() {
        return MasterUserName;
    }

    public void setMasterUserName(String MasterUserName) {
        this.MasterUserName = MasterUserName;
    }

    public String getMasterUserNick() {
        return MasterUserNick;
    }

    public void setMasterUserNick(String MasterUserNick) {
        this.MasterUserNick = MasterUserNick;
    }

    public List<ApprenticeListBean> getApprenticeList() {
        return ApprenticeList;
    }

    public void setApprenticeList(List<ApprenticeListBean> ApprenticeList) {
        this.ApprenticeList = ApprenticeList;
    }

    /**
     * Like the outer class this nested type is Serializable, so an outer instance with a
     * non-empty list can be Java-serialized.
     */
    public static class ApprenticeListBean implements Serializable {

        private int ChargeCount;
        private String HeadUrl;
        private int RewardCoins;
        private String UserName;
        private String UserNick;

        public int getChargeCount() {
            return ChargeCount;
        }

        public void setChargeCount(int ChargeCount) {
            this.ChargeCount = ChargeCount;
        }

        public String getHeadUrl() {
            return HeadUrl;
        }

        public void setHeadUrl(String HeadUrl) {
            this.HeadUrl = HeadUrl;
        }

        public int getRewardCoins() {
            return RewardCoins;
        }

        public void setRewardCoins(int RewardCoins) {
            this.RewardCoins = RewardCoins;
        }

        public String getUserName() {
            return UserName;
        }

        public void setUserName(String UserName) {
            this.UserName = UserName;
        }

        public String getUserNick() {
            return UserNick;
        }

        public void setUserNick(String UserNick) {
            this.UserNick = UserNick;
        }
    }
}
