/*
 * Holds a tips string and a list of group entries, all behind plain accessors. Each entry has
 * dates, the starter's names and image link, an id, a title, counts, a status and a remaining-time
 * value. The entry class is an inner class rather than a static one, so every entry is tied to one
 * GroupSaleList instance.
 */
package com.dorlatra.internetbar.bean;

import java.io.Serializable;
import java.util.List;

public class GroupSaleList implements Serializable {

    private String Tips;
    private List<GroupInfoListBean> GroupInfoList;
    /**
     * Being non-static, an entry needs an enclosing instance to be created, as in outer.new
     * GroupInfoListBean(), and holds a hidden reference to it; serializing an entry therefore also
     * writes that enclosing GroupSaleList and its whole list.
     */
    public class GroupInfoListBean implements Serializable{
        /**
         * EndDate and StartDate are plain strings, so ordering or comparing dates requires parsing
         * them with a known format.
         */
        private String EndDate;
        private String UserName;
        private String NickName;
        private String HeadUrl;
        private int Id;
        private String Title;
        private String StartDate;
        private int StillCount;
        private int Status;
        /**
         * Both the field and its setter are long here, so values beyond the int range are kept,
         * unlike GroupSaleDetail, whose setter takes only an int.
         */
        private long LeftMiscSeconds;

        public String getEndDate() {
            return EndDate;
        }

        public void setEndDate(String endDate) {
            EndDate = endDate;
        }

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

        public int getId() {
            return Id;
        }

        public void setId(int id) {
            Id = id;
        }

        public String getTitle() {
            return Title;
        }

        public void setTitle(String title) {
            Title = title;
        }

        public String getStartDate() {
            return StartDate;
        }

        public void setStartDate(String startDate) {
            StartDate = startDate;
        }

        public int getStillCount() {
            return StillCount;
        }

        public void setStillCount(int stillCount) {
            StillCount = stillCount;
        }

        public int getStatus() {
            return Status;
        }

        public void setStatus(int status) {
            Status = status;
        }

        public long getLeftMiscSeconds() {
            return LeftMiscSeconds;
        }

        public void setLeftMiscSeconds(long leftMiscSeconds) {
            LeftMiscSeconds = leftMiscSeconds;
        }
    }

    public String getTips() {
        return Tips;
    }

    public void setTips(String tips) {
        Tips = tips;
    }

    public List<GroupInfoListBean> getGroupInfoList() {
        return GroupInfoList;
    }

    public void setGroupInfoList(List<GroupInfoListBean> groupInfoList) {
        GroupInfoList = groupInfoList;
    }
}
