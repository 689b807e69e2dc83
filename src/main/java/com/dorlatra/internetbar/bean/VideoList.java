/*
 * Serializable holder for a single video record, not a collection: strings for account names,
 * dates, platform, reason, screenshot, title, user name and two video links, plus ints for coins,
 * ID, two play figures and status. Each accessor only reads or writes its field, so ints start at
 * 0 and strings at null. No serialVersionUID is declared, so under Java serialization member
 * changes alter the computed identifier and earlier saved data stops reading back.
 */
package com.dorlatra.internetbar.bean;

import java.io.Serializable;

public class VideoList implements Serializable {
    private String Account;
    /**
     * Dates are kept as strings with no parsing here, so ordering them by String order is
     * chronological only when every value shares one fixed-width format.
     */
    private String AddDate;
    private int Coins;
    private int ID;
    /**
     * Stored apart from PlayCount; nothing here computes one from the other, so comparing the two
     * is meaningful only if the source supplies consistent values.
     */
    private int InitialPlay;
    private String OperateDate;
    private String Platform;
    private int PlayCount;
    private String Reason;
    private String Screenshot;
    /**
     * An int with no range check; when unset it reads 0, indistinguishable from a stored 0.
     */
    private int Status;
    private String SysAccount;
    private String SysVideoUrl;
    private String Title;
    private String UserName;
    private String VideoUrl;

    public String getAccount() {
        return Account;
    }

    public void setAccount(String Account) {
        this.Account = Account;
    }

    public String getAddDate() {
        return AddDate;
    }

    public void setAddDate(String AddDate) {
        this.AddDate = AddDate;
    }

    public int getCoins() {
        return Coins;
    }

    public void setCoins(int Coins) {
        this.Coins = Coins;
    }

    public int getID() {
        return ID;
    }

    public void setID(int ID) {
        this.ID = ID;
    }

    public int getInitialPlay() {
        return InitialPlay;
    }

    public void setInitialPlay(int InitialPlay) {
        this.InitialPlay = InitialPlay;
    }

    public String getOperateDate() {
        return OperateDate;
    }

    public void setOperateDate(String OperateDate) {
        this.OperateDate = OperateDate;
    }

    public String getPlatform() {
        return Platform;
    }

    public void setPlatform(String Platform) {
        this.Platform = Platform;
    }

    public int getPlayCount() {
        return PlayCount;
    }

    public void setPlayCount(int PlayCount) {
        this.PlayCount = PlayCount;
    }

    public String getReason() {
        return Reason;
    }

    public void setReason(String Reason) {
        this.Reason = Reason;
    }

    public String getScreenshot() {
        return Screenshot;
    }

    public void setScreenshot(String Screenshot) {
        this.Screenshot = Screenshot;
    }

    public int getStatus() {
        return Status;
    }

    public void setStatus(int Status) {
        this.Status = Status;
    }

    public String getSysAccount() {
        return SysAccount;
    }

    public void setSysAccount(String SysAccount) {
        this.SysAccount = SysAccount;
    }

    public String getSysVideoUrl() {
        return SysVideoUrl;
    }

    public void setSysVideoUrl(String SysVideoUrl) {
        this.SysVideoUrl = SysVideoUrl;
    }

    public String getTitle() {
        return Title;
    }

    public void setTitle(String Title) {
        this.Title = Title;
    }

    public String getUserName() {
        return UserName;
    }

    public void setUserName(String UserName) {
        this.UserName = UserName;
    }

    public String getVideoUrl() {
        return VideoUrl;
    }

    public void setVideoUrl(String VideoUrl) {
        this.VideoUrl = VideoUrl;
    }
}
