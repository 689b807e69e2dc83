/*
 * Wraps a single list of short-video records. Each record has text for platform, links, title,
 * accounts, dates, screenshot and reason, plus integer counts, status, ID and coins. Neither the
 * outer class nor ShortVideo implements Serializable, so, unlike the other beans, these objects
 * cannot go through Java serialization or be passed where Serializable is required. All access is
 * through plain getters and setters that keep values as given and return the stored list itself.
 */
package com.dorlatra.internetbar.bean;

import java.util.List;

public class HistoryShortVideoBean {
    private List<ShortVideo> data;

    public List<ShortVideo> getData() {
        return data;
    }

    public void setData(List<ShortVideo> data) {
        this.data = data;
    }


    /**
     * Static nested, so records can be created without an outer HistoryShortVideoBean, for example
     * to fill a list before calling setData.
     */
    public static class ShortVideo {

        private String Platform;
        private String VideoUrl;
        private String Title;
        /**
         * An int that defaults to 0, so a record whose status was never set cannot be told apart
         * from one set to 0.
         */
        private int Status;
        /**
         * OperateDate and AddDate are strings, so sorting records by them is by characters; this
         * matches time order only if the text uses a fixed-width format with the largest unit
         * first.
         */
        private String OperateDate;
        private String Account;
        /**
         * InitialPlay and PlayCount are separate ints with no relation enforced; nothing here adds
         * them or keeps one above the other.
         */
        private int InitialPlay;
        private int PlayCount;
        private String AddDate;
        private String SysVideoUrl;
        private String Screenshot;
        private String SysAccount;
        private String Reason;
        private String UserName;
        /**
         * The accessors are getID and setID, matching the field's uppercase name rather than
         * getId.
         */
        private int ID;
        private int Coins;

        public String getPlatform() {
            return Platform;
        }

        public void setPlatform(String Platform) {
            this.Platform = Platform;
        }

        public String getVideoUrl() {
            return VideoUrl;
        }

        public void setVideoUrl(String VideoUrl) {
            this.VideoUrl = VideoUrl;
        }

        public String getTitle() {
            return Title;
        }

        public void setTitle(String Title) {
            this.Title = Title;
        }

        public int getStatus() {
            return Status;
        }

        public void setStatus(int Status) {
            this.Status = Status;
        }

        public String getOperateDate() {
            return OperateDate;
        }

        public void setOperateDate(String OperateDate) {
            this.OperateDate = OperateDate;
        }

        public String getAccount() {
            return Account;
        }

        public void setAccount(String Account) {
            this.Account = Account;
        }

        public int getInitialPlay() {
            return InitialPlay;
        }

        public void setInitialPlay(int InitialPlay) {
            this.InitialPlay = InitialPlay;
        }

        public int getPlayCount() {
            return PlayCount;
        }

        public void setPlayCount(int PlayCount) {
            this.PlayCount = PlayCount;
        }

        public String getAddDate() {
            return AddDate;
        }

        public void setAddDate(String AddDate) {
            this.AddDate = AddDate;
        }

        public String getSysVideoUrl() {
            return SysVideoUrl;
        }

        public void setSysVideoUrl(String SysVideoUrl) {
            this.SysVideoUrl = SysVideoUrl;
        }

        public String getScreenshot() {
            return Screenshot;
        }

        public void setScreenshot(String Screenshot) {
            this.Screenshot = Screenshot;
        }

        public String getSysAccount() {
            return SysAccount;
        }

        public void setSysAccount(String SysAccount) {
            this.SysAccount = SysAccount;
        }

        public String getReason() {
            return Reason;
        }

        public void setReason(String Reason) {
            this.Reason = Reason;
        }

        public String getUserName() {
            return UserName;
        }

        public void setUserName(String UserName) {
            this.UserName = UserName;
        }

        public int getID() {
            return ID;
        }

        public void setID(int ID) {
            this.ID = ID;
        }

        public int getCoins() {
            return Coins;
        }

        public void setCoins(int Coins) {
            this.Coins = Coins;
        }
    }
}
