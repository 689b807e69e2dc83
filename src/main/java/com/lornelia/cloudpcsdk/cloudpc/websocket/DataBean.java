/*
 * Data classes for websocket messages. DataBean pairs a type string, compared against the Type_
 * constants, with a payload of a type T chosen by the caller. BaseBean carries msgid, msg and
 * uname, and its subclasses add a cid, a time and order, or the details of a WaitSucc message.
 * SendBean and SendDataBean make up outgoing requests and reuse BaseBean as their params. Apart
 * from accessors and the SendBean constructor, the classes hold no logic.
 */
package com.lornelia.cloudpcsdk.cloudpc.websocket;

public class DataBean<T> {

    /**
     * Type_KeepAlive has the same value as SendBean.Op_KeepAlive.
     */
    public static final String Type_WaitSuc = "push_single_queueing";
    public static final String Type_Queueing = "queueing_order";
    public static final String Type_TimeGone = "push_time_msg";
    public static final String Type_KeepAlive = "get_online";
    public static final String TYPE_RESTART_FINISH = "push_single_restart_finish";
    public static final String Type_Not_Money = "notify_user_charge";
    public static final String Type_ChangePay = "notify_user_delay";


    /**
     * The payload's concrete class is fixed by whoever creates or reads the DataBean, not by the
     * type field.
     */
    private T data;
    private String type;

    public T getData() {
        return data;
    }

    public String getType() {
        return type;
    }

    public void setData(T data) {
        this.data = data;
    }

    public void setType(String type) {
        this.type = type;
    }

    /**
     * Serves both as the base of incoming payloads and as params of outgoing requests. SendBean
     * sets only uname and msgid, leaving msg null.
     */
    public static class BaseBean {
        private int msgid;
        private String msg;
        private String uname;

        public String getMsg() {
            return msg;
        }

        public int getMsgid() {
            return msgid;
        }

        public String getUname() {
            return uname;
        }

        public void setMsg(String msg) {
            this.msg = msg;
        }

        public void setMsgid(int msgid) {
            this.msgid = msgid;
        }

        public void setUname(String uname) {
            this.uname = uname;
        }

    }

    public static class NotifyBean extends BaseBean {
        private String cid;

        public String getCid() {
            return cid;
        }

        public void setCid(String cid) {
            this.cid = cid;
        }
    }

    /**
     * time and order are held as text, not numbers, so readers parse them if they need arithmetic.
     */
    public static class UserNum extends BaseBean {

        private String time;
        private String order;

        public String getOrder() {
            return order;
        }

        public String getTime() {
            return time;
        }

        public void setOrder(String order) {
            this.order = order;
        }

        public void setTime(String time) {
            this.time = time;
        }
    }

    /**
     * mould_data here is a String, so the nested mould_data class is not filled through this
     * field's type. time_slot_in is the only numeric field.
     */
    public static class WaitSucc extends BaseBean {

        private String game_mark;
        private String login_name;
        private String mould_data;
        private String pcode;
        private String product_vip;
        private String productcode;
        private String resourceid;
        private int time_slot_in;
        private String time_slot_txt;
        private String txt;

        public String getGame_mark() {
            return game_mark;
        }

        public String getLogin_name() {
            return login_name;
        }

        public String getMould_data() {
            return mould_data;
        }

        public String getPcode() {
            return pcode;
        }

        public String getProduct_vip() {
            return product_vip;
        }

        public String getProductcode() {
            return productcode;
        }

        public String getResourceid() {
            return resourceid;
        }

        public int getTime_slot_in() {
            return time_slot_in;
        }

        public String getTime_slot_txt() {
            return time_slot_txt;
        }

        public String getTxt() {
            return txt;
        }

        public void setGame_mark(String game_mark) {
            this.game_mark = game_mark;
        }

        public void setLogin_name(String login_name) {
            this.login_name = login_name;
        }

        public void setMould_data(String mould_data) {
            this.mould_data = mould_data;
        }

        public void setPcode(String pcode) {
            this.pcode = pcode;
        }

        public void setProduct_vip(String product_vip) {
            this.product_vip = product_vip;
        }

        public void setProductcode(String productcode) {
            this.productcode = productcode;
        }

        public void setResourceid(String resourceid) {
            this.resourceid = resourceid;
        }

        public void setTime_slot_in(int time_slot_in) {
            this.time_slot_in = time_slot_in;
        }

        public void setTime_slot_txt(String time_slot_txt) {
            this.time_slot_txt = time_slot_txt;
        }

        public void setTxt(String txt) {
            this.txt = txt;
        }


    }

    /**
     * mould, notvip_price and vip_price are public and also have accessors, while time_slot_data
     * is private. All prices are text.
     */
    public static class mould_data {

        public String mould;
        public String notvip_price;
        public String vip_price;
        private TimeSlotDataBean time_slot_data;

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
         * start_time, end_time and price are all kept as unparsed text.
         */
        public static class TimeSlotDataBean {
            private String end_time;
            private String price;
            private String start_time;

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

    /*
     * Outgoing message request
     * */
     public static class SendBean {

         public static final String Op_KeepAlive = "get_online";
         public static final String Op_ReceiveConfirm = "confirm_msgid";
         /**
          * controller_name and method_name have no accessors, so every SendBean carries these two
          * fixed values. They are reachable only by reflection, for example when the object is
          * serialized.
          */
         private String controller_name = "AppController";
         private String method_name = "messageService";
        /**
         * Created along with the field, so the constructor can fill it without a null check.
         */
        private SendDataBean data = new SendDataBean();

        /**
         * Example: new SendBean(Op_ReceiveConfirm, "u1", 42, Type_WaitSuc) gives data.op
         * "confirm_msgid" and data.type "push_single_queueing". Its params carry uname "u1", msgid
         * 42 and msg null.
         */
        public SendBean(String op, String uname, int msgid, String type) {
            BaseBean params = new BaseBean();
            params.setUname(uname);
            params.setMsgid(msgid);
            data.setmOp(op);
            data.setmType(type);
            data.setmParams(params);
        }
    }

    /**
     * Fields are public, and the accessor names carry an m prefix that the field names lack.
     */
    public static class SendDataBean {
        public String op;
        public String type;
        public BaseBean params;

        public String getmOp() {
            return op;
        }

        public BaseBean getmParams() {
            return params;
        }

        public String getmType() {
            return type;
        }

        public void setmOp(String op) { this.op = op; }

        public void setmParams(BaseBean params) { this.params = params; }

        public void setmType(String type) {
            this.type = type;
        }
    }

    /**
     * success is text, not a boolean, so checks must compare against its string form.
     */
    public static class statusBean {
        private String success;

        public String getSuccess() {
            return success;
        }

        public void setSuccess(String success) {
            this.success = success;
        }
    }
}
