/*
 * Holds the reply to placing a payment order: status fields, plus one payload per payment channel.
 * Alipay's payload is a plain string, and WeChat, Vivo, Oppo and Meizu each have a nested bean.
 * The order's ChannelPayType is shared with the Vivo, Oppo and Meizu payloads through their
 * getters. Each of those getters copies it into the nested bean every time it is read, so the
 * order of the setters does not matter as long as the payload is fetched through the getter last.
 * Reading the nested bean directly, without the outer getter, can show a null or stale channel
 * type.
 */
package com.lornelia.cloudpcsdk.cloudpc.bean;

import com.lornelia.cloudpcsdk.cloudpc.network.BaseResponse;

public class OrderInfo extends BaseResponse {

    private boolean success;
    private int status;
    private int paytype;
    private String paycode;
    /**
     * Alipay's payload is kept as one raw string, while the other channels carry structured nested
     * beans.
     */
    private String Alipaydata;
    private WxdataBean Wxdata;
    private VivoDataBean VivoData;
    private OppoDataBean OppoData;
    private MeizuDataBean MeizuData;

    /**
     * Not stored independently in the payload beans; getVivoData, getOppoData and getMeizuData
     * push this value into them on each read.
     */
    private String ChannelPayType;//返回的支付类型

    public boolean isSuccess() {
        return success;
    }

    public void setSuccess(boolean success) {
        this.success = success;
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public int getPaytype() {
        return paytype;
    }

    public void setPaytype(int paytype) {
        this.paytype = paytype;
    }

    public String getPaycode() {
        return paycode;
    }

    public void setPaycode(String paycode) {
        this.paycode = paycode;
    }

    public String getAlipaydata() {
        return Alipaydata;
    }

    public void setAlipaydata(String alipaydata) {
        Alipaydata = alipaydata;
    }

    public WxdataBean getWxdata() {
        return Wxdata;
    }

    public void setWxdata(WxdataBean wxdata) {
        Wxdata = wxdata;
    }

    /**
     * Copies this order's ChannelPayType into the Vivo payload before returning it, so the caller
     * gets one self-contained object. If either the payload or the channel type is null, nothing
     * is copied, so a value already on the payload survives: a payload holding "x" with a null
     * order value still returns "x". The payload is changed in place, so every holder of the same
     * bean sees the copied value.
     */
    public VivoDataBean getVivoData() {
        if (VivoData != null) {
            if (getChannelPayType() != null) {
                VivoData.setChannelPayType(getChannelPayType());
            }
        }

        return VivoData;
    }

    /**
     * Stores the payload as given; the channel type is attached only later, when getVivoData runs.
     */
    public void setVivoData(VivoDataBean vivoData) {
        VivoData = vivoData;
    }

    /**
     * Same copy-on-read as getVivoData, applied to the Oppo payload; a null channel type leaves
     * the payload's own value untouched.
     */
    public OppoDataBean getOppoData() {
        if (OppoData != null) {
            if (getChannelPayType() != null) {
                OppoData.setChannelPayType(getChannelPayType());
            }
        }
        return OppoData;
    }

    public void setOppoData(OppoDataBean oppoData) {
        OppoData = oppoData;
    }

    /**
     * Same copy-on-read as getVivoData, applied to the Meizu payload; a null channel type leaves
     * the payload's own value untouched.
     */
    public MeizuDataBean getMeizuData() {
        if (MeizuData != null) {
            if (getChannelPayType() != null) {
                MeizuData.setChannelPayType(getChannelPayType());
            }
        }
        return MeizuData;
    }

    public void setMeizuData(MeizuDataBean meizuData) {
        MeizuData = meizuData;
    }

    //微信支付下单接口返回的值
    public static class WxdataBean {

    }

    /**
     * Vivo payment parameters from the order reply; every value, the amount included, is kept as a
     * string exactly as received.
     */
    public static class VivoDataBean {

        private String vivoOrder;
        private String vivoSignature;
        private String orderAmount;
        private String title;
        private String desc;
        private String paycode;
        /**
         * Filled from the enclosing OrderInfo by getVivoData rather than set alongside the other
         * fields; it stays null if the order has no channel type.
         */
        private String ChannelPayType;

        public String getChannelPayType() {
            return ChannelPayType;
        }

        public void setChannelPayType(String channelPayType) {
            ChannelPayType = channelPayType;
        }

        public String getVivoOrder() {
            return vivoOrder;
        }

        public void setVivoOrder(String vivoOrder) {
            this.vivoOrder = vivoOrder;
        }

        public String getVivoSignature() {
            return vivoSignature;
        }

        public void setVivoSignature(String vivoSignature) {
            this.vivoSignature = vivoSignature;
        }

        public String getOrderAmount() {
            return orderAmount;
        }

        public void setOrderAmount(String orderAmount) {
            this.orderAmount = orderAmount;
        }

        public String getTitle() {
            return title;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        public String getDesc() {
            return desc;
        }

        public void setDesc(String desc) {
            this.desc = desc;
        }

        public String getPaycode() {
            return paycode;
        }

        public void setPaycode(String paycode) {
            this.paycode = paycode;
        }

        @Override
        public String toString() {
            // Lists every field except ChannelPayType, so a logged Vivo payload does not show
            // which payment type was attached.
            return "VivoDataBean{" +
                    "vivoOrder='" + vivoOrder + '\'' +
                    ", vivoSignature='" + vivoSignature + '\'' +
                    ", orderAmount='" + orderAmount + '\'' +
                    ", title='" + title + '\'' +
                    ", desc='" + desc + '\'' +
                    ", paycode='" + paycode + '\'' +
                    '}';
        }
    }

    /**
     * Oppo payment parameters; unlike the Vivo bean it has a notify value and no signature. It
     * also has no toString, so OrderInfo.toString prints it as the default class name and hash.
     */
    public static class OppoDataBean {

        private String desc;
        private String notify;
        private String orderAmount;
        private String paycode;
        private String title;

        private String ChannelPayType;

        public String getChannelPayType() {
            return ChannelPayType;
        }

        public void setChannelPayType(String channelPayType) {
            ChannelPayType = channelPayType;
        }

        public String getDesc() {
            return desc;
        }

        public void setDesc(String desc) {
            this.desc = desc;
        }

        public String getNotify() {
            return notify;
        }

        public void setNotify(String notify) {
            this.notify = notify;
        }

        public String getOrderAmount() {
            return orderAmount;
        }

        public void setOrderAmount(String orderAmount) {
            this.orderAmount = orderAmount;
        }

        public String getPaycode() {
            return paycode;
        }

        public void setPaycode(String paycode) {
            this.paycode = paycode;
        }

        public String getTitle() {
            return title;
        }

        public void setTitle(String title) {
            this.title = title;
        }
    }

    /**
     * Meizu payment parameters; the numeric values use boxed Integer, Double and Long, so a
     * missing value stays null rather than 0. Unboxing a missing value into a primitive throws
     * NullPointerException.
     */
    public static class MeizuDataBean {
        private Integer buyAmount;
        private String attach;
        private Double totalFee;
        private String productId;
        private String productName;
        private Double perPrice;
        private String productUnit;
        private String productBody;
        private String tradeNo;
        private Long createTime;
        private String ChannelPayType;

        public String getChannelPayType() {
            return ChannelPayType;
        }

        public void setChannelPayType(String channelPayType) {
            ChannelPayType = channelPayType;
        }

        public Integer getBuyAmount() {
            return buyAmount;
        }

        public void setBuyAmount(Integer buyAmount) {
            this.buyAmount = buyAmount;
        }

        public String getAttach() {
            return attach;
        }

        public void setAttach(String attach) {
            this.attach = attach;
        }

        public Double getTotalFee() {
            return totalFee;
        }

        public void setTotalFee(Double totalFee) {
            this.totalFee = totalFee;
        }

        public String getProductId() {
            return productId;
        }

        public void setProductId(String productId) {
            this.productId = productId;
        }

        public String getProductName() {
            return productName;
        }

        public void setProductName(String productName) {
            this.productName = productName;
        }

        public Double getPerPrice() {
            return perPrice;
        }

        public void setPerPrice(Double perPrice) {
            this.perPrice = perPrice;
        }

        public String getProductUnit() {
            return productUnit;
        }

        public void setProductUnit(String productUnit) {
            this.productUnit = productUnit;
        }

        public String getProductBody() {
            return productBody;
        }

        public void setProductBody(String productBody) {
            this.productBody = productBody;
        }

        public String getTradeNo() {
            return tradeNo;
        }

        public void setTradeNo(String tradeNo) {
            this.tradeNo = tradeNo;
        }

        public Long getCreateTime() {
            return createTime;
        }

        public void setCreateTime(Long createTime) {
            this.createTime = createTime;
        }
    }

    @Override
    public String toString() {
        // Prints the raw VivoData, OppoData and MeizuData fields instead of calling their getters,
        // so printing never copies the channel type into them. ChannelPayType itself is left out
        // of the output.
        return "OrderInfo{" +
                "success=" + success +
                ", status=" + status +
                ", paytype=" + paytype +
                ", paycode='" + paycode + '\'' +
                ", Wxdata=" + Wxdata +
                ", Alipaydata='" + Alipaydata + '\'' +
                ", VivoData=" + VivoData +
                ", OppoData=" + OppoData +
                ", MeizuData=" + MeizuData +
                '}';
    }

    /**
     * Read by the three channel getters above; a new value reaches their payloads only on each
     * getter's next call.
     */
    public String getChannelPayType() {
        return ChannelPayType;
    }

    public void setChannelPayType(String channelPayType) {
        ChannelPayType = channelPayType;
    }
}
