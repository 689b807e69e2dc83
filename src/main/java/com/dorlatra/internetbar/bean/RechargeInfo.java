/*
 * Serializable container for a recharge screen's data: a list of Banner entries and a list of
 * RechargeListBean options, both null until set. Each option stores two int prices, two strings,
 * an int flag and a boolean selection mark; each Banner stores four strings and a download count.
 * Accessors only read or write fields and keep the caller's list objects rather than copying them.
 */
package com.dorlatra.internetbar.bean;

import java.io.Serializable;
import java.util.List;

public class RechargeInfo implements Serializable {
    /**
     * The two constants differ from each other and from 0, the value an int field such as flag
     * holds when never set.
     */
    public static final int TYPE_INPUT = -1;
    public static final int TYPE_NORMAL = 1;
    private List<Banner> AdList;
    private List<RechargeListBean> RechargeList;

    public List<Banner> getAdList() {
        return AdList;
    }

    public void setAdList(List<Banner> adList) {
        AdList = adList;
    }

    public List<RechargeListBean> getRechargeList() {
        return RechargeList;
    }

    public void setRechargeList(List<RechargeListBean> RechargeList) {
        this.RechargeList = RechargeList;
    }

    public static class RechargeListBean implements Serializable {

        private int flag;
        /**
         * The two prices are separate ints with no rule linking them; nothing here checks that
         * RealPrice is at most OrgPrice or that either is non-negative.
         */
        private int OrgPrice;
        private int RealPrice;
        private String Tips;
        private String Title;
        /**
         * Starts false; under JavaBeans naming the accessor pair isSelected/setSelected describes
         * a property called selected, not isSelected.
         */
        private boolean isSelected;


        public int getFlag() {
            return flag;
        }

        public void setFlag(int flag) {
            this.flag = flag;
        }

        public int getOrgPrice() {
            return OrgPrice;
        }

        public void setOrgPrice(int OrgPrice) {
            this.OrgPrice = OrgPrice;
        }

        public int getRealPrice() {
            return RealPrice;
        }

        public void setRealPrice(int RealPrice) {
            this.RealPrice = RealPrice;
        }

        public boolean isSelected() {
            return isSelected;
        }

        public void setSelected(boolean selected) {
            isSelected = selected;
        }

        public String getTips() {
            return Tips;
        }

        public void setTips(String Tips) {
            this.Tips = Tips;
        }

        public String getTitle() {
            return Title;
        }

        public void setTitle(String Title) {
            this.Title = Title;
        }
    }

    public static class Banner implements Serializable {
        /**
         * These fields are public as well as having setters; since each setter only assigns,
         * writing a field directly has the same effect as calling it.
         */
        public String Url;
        public String Iconurl;
        public String Name;
        public String Memo;
        public int DownloadNum;

        public int getDownloadNum() {
            return DownloadNum;
        }

        public void setDownloadNum(int downloadNum) {
            DownloadNum = downloadNum;
        }

        public String getIconurl() {
            return Iconurl;
        }

        public void setIconurl(String iconurl) {
            Iconurl = iconurl;
        }

        public String getMemo() {
            return Memo;
        }

        public void setMemo(String memo) {
            Memo = memo;
        }

        public String getName() {
            return Name;
        }

        public void setName(String name) {
            Name = name;
        }

        public String getUrl() {
            return Url;
        }

        public void setUrl(String url) {
            Url = url;
        }
    }
}
