/*
 * Carries a list of group-sale options, a list of recharge options and a tips string, and each
 * option type adds a boolean selection flag to its other values. The selection flags are ordinary
 * fields, not transient, so they default to false, change only through setSelected, and are
 * written out with the rest when the bean is serialized. Getters return the stored lists
 * themselves, so toggling an entry's flag through a list from getGroupSaleList or getRechargeList
 * changes the bean's own entry.
 */
package com.dorlatra.internetbar.bean;

import java.io.Serializable;
import java.util.List;

public class GroupMBInfo implements Serializable {

    private List<GroupSaleListBean> GroupSaleList;
    private List<RechargeListBean> RechargeList;
    private String Tips;

    public List<GroupSaleListBean> getGroupSaleList() {
        return GroupSaleList;
    }

    public void setGroupSaleList(List<GroupSaleListBean> GroupSaleList) {
        this.GroupSaleList = GroupSaleList;
    }

    public List<RechargeListBean> getRechargeList() {
        return RechargeList;
    }

    public void setRechargeList(List<RechargeListBean> RechargeList) {
        this.RechargeList = RechargeList;
    }

    public String getTips() {
        return Tips;
    }

    public void setTips(String Tips) {
        this.Tips = Tips;
    }

    public static class GroupSaleListBean implements Serializable {
        /**
         * Id is an int here, while GroupSaleDetail keeps its Id as a String.
         */
        private int Id;
        private String Title;
        private int Ratio;
        private int FreeCount;
        /**
         * Flag here is a String, while the recharge type's flag is an int with a lowercase name,
         * so code that compares the two must convert one side.
         */
        private String Flag;
        /**
         * Kept on each option rather than in a separate selection record, so keeping a single
         * entry selected at a time is left to whatever code calls setSelected.
         */
        private boolean isSelected;

        public boolean isSelected() {
            return isSelected;
        }

        public void setSelected(boolean selected) {
            isSelected = selected;
        }

        public int getId() {
            return Id;
        }

        public void setId(int Id) {
            this.Id = Id;
        }

        public String getTitle() {
            return Title;
        }

        public void setTitle(String Title) {
            this.Title = Title;
        }

        public int getRatio() {
            return Ratio;
        }

        public void setRatio(int Ratio) {
            this.Ratio = Ratio;
        }

        public int getFreeCount() {
            return FreeCount;
        }

        public void setFreeCount(int FreeCount) {
            this.FreeCount = FreeCount;
        }

        public String getFlag() {
            return Flag;
        }

        public void setFlag(String Flag) {
            this.Flag = Flag;
        }
    }

    public static class RechargeListBean implements Serializable {
        /**
         * Price and OrgPrice are both ints and nothing relates them, so a Price above OrgPrice is
         * stored as given.
         */
        private int Price;
        private int OrgPrice;
        private int MoBi;
        private int flag;
        private String Tips;
        private String Title;
        private boolean isSelected;

        public int getFlag() {
            return flag;
        }

        public void setFlag(int flag) {
            this.flag = flag;
        }

        public boolean isSelected() {
            return isSelected;
        }

        public void setSelected(boolean selected) {
            isSelected = selected;
        }

        public int getPrice() {
            return Price;
        }

        public void setPrice(int Price) {
            this.Price = Price;
        }

        public int getOrgPrice() {
            return OrgPrice;
        }

        public void setOrgPrice(int OrgPrice) {
            this.OrgPrice = OrgPrice;
        }

        public int getMoBi() {
            return MoBi;
        }

        public void setMoBi(int MoBi) {
            this.MoBi = MoBi;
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
}
