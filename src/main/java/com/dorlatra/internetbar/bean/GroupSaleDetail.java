/*
 * Describes one group sale: the starter's name, nickname and head image link, counts and a price,
 * start and end date strings, a status, a remaining-time value, and the list of users who joined.
 * Every field sits behind a getter and setter with no checks or derived values, and the list is
 * stored and returned by reference. The joined users' three strings are also public fields, so
 * they can be read or changed without the accessors.
 */
package com.dorlatra.internetbar.bean;

import java.io.Serializable;
import java.util.List;

public class GroupSaleDetail implements Serializable {
    private String UserName;
    private String NickName;
    private String HeadUrl;
    private int MoBi;
    private String Title;
    private String StartDate;
    private String EndDate;
    private int FreeCount;
    /**
     * A double, unlike the int prices in the other beans, so an amount such as 9.9 is held only
     * approximately in binary; formatting and equality checks have to allow for that.
     */
    private double Price;
    private int StillCount;
    /**
     * The field is long, but setLeftMiscSeconds takes an int that Java widens on assignment, so
     * values set through it stay within about ±2.1 billion.
     */
    private long LeftMiscSeconds;
    /**
     * Held as a String here, whereas the group-sale list entries use an int Id; matching the two
     * needs a conversion such as Integer.parseInt, which throws on non-numeric text.
     */
    private String Id;
    private int Ratio;
    private int PersonCount;

    public int getPersonCount() {
        return PersonCount;
    }

    public void setPersonCount(int personCount) {
        PersonCount = personCount;
    }

    public int getRatio() {
        return Ratio;
    }

    public void setRatio(int ratio) {
        Ratio = ratio;
    }

    public String getUserName() {
        return UserName;
    }

    public void setUserName(String UserName) {
        this.UserName = UserName;
    }

    public String getNickName() {
        return NickName;
    }

    public void setNickName(String NickName) {
        this.NickName = NickName;
    }

    public String getHeadUrl() {
        return HeadUrl;
    }

    public void setHeadUrl(String HeadUrl) {
        this.HeadUrl = HeadUrl;
    }

    public int getMoBi() {
        return MoBi;
    }

    public void setMoBi(int MoBi) {
        this.MoBi = MoBi;
    }

    public String getTitle() {
        return Title;
    }

    public void setTitle(String Title) {
        this.Title = Title;
    }

    public String getStartDate() {
        return StartDate;
    }

    public void setStartDate(String StartDate) {
        this.StartDate = StartDate;
    }

    public String getEndDate() {
        return EndDate;
    }

    public void setEndDate(String EndDate) {
        this.EndDate = EndDate;
    }

    public int getFreeCount() {
        return FreeCount;
    }

    public void setFreeCount(int FreeCount) {
        this.FreeCount = FreeCount;
    }

    public double getPrice() {
        return Price;
    }

    public void setPrice(double Price) {
        this.Price = Price;
    }

    public int getStillCount() {
        return StillCount;
    }

    public void setStillCount(int StillCount) {
        this.StillCount = StillCount;
    }

    public long getLeftMiscSeconds() {
        return LeftMiscSeconds;
    }

    public void setLeftMiscSeconds(int leftMiscSeconds) {
        LeftMiscSeconds = leftMiscSeconds;
    }

    public String getId() {
        return Id;
    }

    public void setId(String Id) {
        this.Id = Id;
    }

    private int Status;

    /**
     * Stays null until set, so callers iterating it must check for null first.
     */
    private List<AttendUserInfoListBean> AttendUserInfoList;

    public int getStatus() {
        return Status;
    }

    public void setStatus(int Status) {
        this.Status = Status;
    }

    public List<AttendUserInfoListBean> getAttendUserInfoList() {
        return AttendUserInfoList;
    }

    public void setAttendUserInfoList(List<AttendUserInfoListBean> AttendUserInfoList) {
        this.AttendUserInfoList = AttendUserInfoList;
    }

    public static class AttendUserInfoListBean implements Serializable {
        /**
         * Public as well as wrapped by accessors, so direct writes bypass the setters; both paths
         * read and write the same field.
         */
        public String UserName;
        public String NickName;
        public String HeadUrl;

        public String getUserName() {
            return UserName;
        }

        public void setUserName(String userName) {
            UserName = userName;
        }

        public String getNickName() {
            return NickName;
        }

        public void setNickName(String nickName) {
            NickName = nickName;
        }

        public String getHeadUrl() {
            return HeadUrl;
        }

        public void setHeadUrl(String headUrl) {
            HeadUrl = headUrl;
        }
    }
}
