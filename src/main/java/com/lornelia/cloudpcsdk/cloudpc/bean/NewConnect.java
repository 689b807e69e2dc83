/*
 * Models a response that extends BaseResponse with an int status and a DataBean payload, in the
 * same shape as Connect except that msg is not declared here. Its queue record, QueDataBean, adds
 * game_mark to order and time. mouldDataToBean parses the mould_data string of the payload with
 * Gson into a mould_data instance, so data must be set first. NewPayComfirm reuses the Meal class
 * from here, so its layout is shared by both responses.
 */
package com.lornelia.cloudpcsdk.cloudpc.bean;

import android.text.TextUtils;

import com.lornelia.cloudpcsdk.cloudpc.network.BaseResponse;
import com.google.gson.Gson;

import java.util.List;

public class NewConnect extends BaseResponse {
    /**
     * Stays null until setData runs, and mouldDataToBean reads it with no check.
     */
    private DataBean data;

    private int status;

    public DataBean getData() {
        return data;
    }

    public int getStatus() {
        return status;
    }

    /**
     * When the string is null or empty, TextUtils.isEmpty is true and the method returns null.
     * Otherwise Gson fills the mould_data fields whose names match the JSON keys:
     * {"notvip_price":"8"} sets notvip_price to "8" and leaves the rest null. Text that is not
     * valid JSON makes Gson throw JsonSyntaxException instead of returning null.
     */
    public mould_data mouldDataToBean(){
        String mouldData = getData().getMould_data();
        if(!TextUtils.isEmpty(mouldData)){
            // A fresh Gson instance is created per call, and the nested time_slot_data object
            // becomes a TimeSlotDataBean.
            return new Gson().fromJson(mouldData,mould_data.class);
        }
        return null;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public static class DataBean {
        private String c_data;
        /**
         * Kept as a raw string here; only mouldDataToBean turns it into an object.
         */
        private String mould_data;
        private QueDataBean que_data;
        /**
         * Left null when never set, so callers must check before iterating either list.
         */
        private List<Meal> ser_data;
        private List<TestServerInfo> idc_data;

        public String getC_data() {
            return c_data;
        }

        public List<TestServerInfo> getIdc_data() {
            return idc_data;
        }

        public String getMould_data() {
            return mould_data;
        }

        public QueDataBean getQue_data() {
            return que_data;
        }

        public List<Meal> getSer_data() {
            return ser_data;
        }

        public void setC_data(String c_data) {
            this.c_data = c_data;
        }

        public void setIdc_data(List<TestServerInfo> idc_data) {
            this.idc_data = idc_data;
        }

        public void setMould_data(String mould_data) {
            this.mould_data = mould_data;
        }

        public void setQue_data(QueDataBean que_data) {
            this.que_data = que_data;
        }

        public void setSer_data(List<Meal> ser_data) {
            this.ser_data = ser_data;
        }


    }
    /**
     * Queue record of order and time ints plus a game_mark string, the one field that
     * Connect.QueBean lacks.
     */
    public static class QueDataBean {
        private int order;
        private int time;
        private String game_mark;

        public String getGame_mark() {
            return game_mark;
        }

        public int getOrder() {
            return order;
        }

        public int getTime() {
            return time;
        }
        public void setGame_mark(String game_mark) {
            this.game_mark = game_mark;
        }
        public void setOrder(int order) {
            this.order = order;
        }

        public void setTime(int time) {
            this.time = time;
        }
    }
    /**
     * One service entry: session and login values, a connection address and ports, plus a static
     * check of its type string.
     */
    public static class Meal {

        /**
         * Not listed in Type_Rdps, so TypeContainsRdp(Type_Stream) returns false.
         */
        public static final String Type_Stream = "dlflow";//流媒体

        public static final String[] Type_Rdps = new String[]{"dlvoi","ali","huayun"};//服务端 包含 3个rdp类型
        /**
         * Walks Type_Rdps with exact, case-sensitive equals. "huayun" returns true, while "Huayun"
         * returns false. Since equals runs on the array element, a null type returns false rather
         * than throwing.
         */
        public static boolean TypeContainsRdp(String type){
            for (int i=0;i<Type_Rdps.length;i++){
                if(Type_Rdps[i].equals(type)){
                    return true;
                }
            }
            return false;
        }

        private boolean success;
        private String msg;
        private String session_key;
        private String pcode;
        /**
         * Kept as a String here, while MultipleServiceStatus.DataBean keeps c_type as an int.
         */
        private String c_type;
        private String cid;
        private String ip;
        private String etime;
        private String login_name;
        private String pwd;
        private int product_vip;
        private String game_mark;
        /**
         * A String, unlike every other port field here, which are ints, so numeric use must
         * convert it first.
         */
        private String rdpport;
        private int videoport;
        private int audioport;
        private int cursorport;
        private int speed_port;
        private int centport;

        public int getAudioport() {
            return audioport;
        }

        public String getC_type() {
            return c_type;
        }

        public int getCentport() {
            return centport;
        }

        public String getCid() {
            return cid;
        }

        public int getCursorport() {
            return cursorport;
        }

        public String getEtime() {
            return etime;
        }

        public String getGame_mark() {
            return game_mark;
        }

        public String getIp() {
            return ip;
        }

        public String getLogin_name() {
            return login_name;
        }

        public String getMsg() {
            return msg;
        }

        public String getPcode() {
            return pcode;
        }

        public int getProduct_vip() {
            return product_vip;
        }

        public String getPwd() {
            return pwd;
        }

        public String getRdpport() {
            return rdpport;
        }

        public String getSession_key() {
            return session_key;
        }

        public int getSpeed_port() {
            return speed_port;
        }

        public int getVideoport() {
            return videoport;
        }

        public boolean isSuccess() {
            return success;
        }

        public void setAudioport(int audioport) {
            this.audioport = audioport;
        }

        public void setC_type(String c_type) {
            this.c_type = c_type;
        }

        public void setCentport(int centport) {
            this.centport = centport;
        }

        public void setCid(String cid) {
            this.cid = cid;
        }

        public void setCursorport(int cursorport) {
            this.cursorport = cursorport;
        }

        public void setEtime(String etime) {
            this.etime = etime;
        }

        public void setGame_mark(String game_mark) {
            this.game_mark = game_mark;
        }

        public void setIp(String ip) {
            this.ip = ip;
        }

        public void setLogin_name(String login_name) {
            this.login_name = login_name;
        }

        public void setMsg(String msg) {
            this.msg = msg;
        }

        public void setPcode(String pcode) {
            this.pcode = pcode;
        }

        public void setProduct_vip(int product_vip) {
            this.product_vip = product_vip;
        }

        public void setPwd(String pwd) {
            this.pwd = pwd;
        }

        public void setRdpport(String rdpport) {
            this.rdpport = rdpport;
        }

        public void setSession_key(String session_key) {
            this.session_key = session_key;
        }

        public void setSpeed_port(int speed_port) {
            this.speed_port = speed_port;
        }

        public void setSuccess(boolean success) {
            this.success = success;
        }

        public void setVideoport(int videoport) {
            this.videoport = videoport;
        }
    }

    /**
     * Built only by mouldDataToBean. Gson matches its field names against the JSON keys, so
     * renaming a field makes that value silently stay null.
     */
    public static class mould_data {
        public String mould;
        /**
         * Both prices are stored as the strings received and are never parsed here.
         */
        public String vip_price; //vip价格
        public String notvip_price; //非vip价格

        /**
         * Null whenever the JSON has no time_slot_data key.
         */
        private TimeSlotDataBean time_slot_data; //限时

        public String getMould() {
            return mould;
        }

        public String getNotvip_price() {
            return notvip_price;
        }

        public TimeSlotDataBean getTime_slot_data() {
            return time_slot_data;
        }

        public String getVip_price() {
            return vip_price;
        }

        public void setMould(String mould) {
            this.mould = mould;
        }

        public void setNotvip_price(String notvip_price) {
            this.notvip_price = notvip_price;
        }

        public void setTime_slot_data(TimeSlotDataBean time_slot_data) {
            this.time_slot_data = time_slot_data;
        }

        public void setVip_price(String vip_price) {
            this.vip_price = vip_price;
        }

        /**
         * Holds start time, end time and price as unparsed strings.
         */
        public static class TimeSlotDataBean {
            private String start_time;
            private String end_time;
            private String price;

            public String getEnd_time() {
                return end_time;
            }

            public String getPrice() {
                return price;
            }

            public String getStart_time() {
                return start_time;
            }

            public void setEnd_time(String end_time) {
                this.end_time = end_time;
            }

            public void setPrice(String price) {
                this.price = price;
            }

            public void setStart_time(String start_time) {
                this.start_time = start_time;
            }
        }
    }
}
