/*
 * Holds two lists, read and written only through plain accessors: record entries, each with a
 * date, title, description and amount, and query types, each with a title and a flag. The outer
 * class and both nested classes are Serializable. Each getter hands back the very list its setter
 * stored, so edits made through either reference show in the bean.
 */
package com.dorlatra.internetbar.bean;

import java.io.Serializable;
import java.util.List;

public class CoinDetail implements Serializable {

    /**
     * Both lists stay null until their setters run, so callers iterating them must check for null
     * first.
     */
    private List<RecordsInfoListBean> RecordsInfoList;
    private List<QueryTypeListBean> QueryTypeList;

    public List<QueryTypeListBean> getQueryTypeList() {
        return QueryTypeList;
    }

    public void setQueryTypeList(List<QueryTypeListBean> queryTypeList) {
        QueryTypeList = queryTypeList;
    }

    public List<RecordsInfoListBean> getRecordsInfoList() {
        return RecordsInfoList;
    }

    public void setRecordsInfoList(List<RecordsInfoListBean> RecordsInfoList) {
        this.RecordsInfoList = RecordsInfoList;
    }

    public static class RecordsInfoListBean implements Serializable{

        private String AddDate;

        private String Title;

        private String Describe;

        /**
         * Kept as a String, so any sum or comparison of amounts needs parsing first; compared as
         * text, "10" sorts before "9".
         */
        private String Amount;

        public String getAddDate() {
            return AddDate;
        }

        public void setAddDate(String AddDate) {
            this.AddDate = AddDate;
        }

        public String getTitle() {
            return Title;
        }

        public void setTitle(String Title) {
            this.Title = Title;
        }

        public String getDescribe() {
            return Describe;
        }

        public void setDescribe(String Describe) {
            this.Describe = Describe;
        }

        public String getAmount() {
            return Amount;
        }

        public void setAmount(String Amount) {
            this.Amount = Amount;
        }
    }

    public static class QueryTypeListBean implements Serializable{
        private String Title;
        private String Flag;

        public String getTitle() {
            return Title;
        }

        public void setTitle(String Title) {
            this.Title = Title;
        }

        public String getFlag() {
            return Flag;
        }

        public void setFlag(String flag) {
            Flag = flag;
        }
    }
}
