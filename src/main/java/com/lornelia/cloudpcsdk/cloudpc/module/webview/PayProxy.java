/*
 * Singleton that forwards vendor payment calls to the WebApi given to init, which H5ToNative.init
 * supplies. H5ToNative.charge compares an order's paytype with the PayChannel codes to choose one
 * of the charge methods here. Each charge method calls the WebApi only when its order data is
 * non-null. PayType holds the string codes for the payment methods.
 */
package com.lornelia.cloudpcsdk.cloudpc.module.webview;

import android.app.Activity;

import com.lornelia.cloudpcsdk.cloudpc.bean.OrderInfo;

public class PayProxy {
    /**
     * Set by init; every other member reads it.
     */
    private WebApi mApi;

    public static PayProxy getInstance() {
        return PayProxy.InstanceHolder.instance;
    }

    public static class PayChannel{
        //oppo支付
        public static final int Oppo = 35;
        //魅族支付
        public static final int Meizu = 36;
        //vivo支付
        public static final int Vivo = 34;
    }

    public static class PayType{
        //支付渠道
        public static final String ChannelPay = "1";
        //支付宝支付
        public static final String AliPay = "2";
        //微信支付
        public static final String WeChatPay = "3";
    }

    static class InstanceHolder {
        public static PayProxy instance = new PayProxy();
    }

    private PayProxy() {
    }

    private void initInvalid(){
        if (mApi == null){
            new IllegalArgumentException("");
        }
    }


    /**
     * Returns the host's channel code as a string, for example "34" for vivo.
     */
    public String getPayChannel() {
        initInvalid();
        return mApi.getChannel() + "";
    }

    /**
     * Replaces any WebApi given earlier.
     */
    public void init(WebApi webApi) {
        this.mApi = webApi;
    }


    /**
     * 调用vivo支付
     */
    public void vivoCharge(Activity context, OrderInfo.VivoDataBean vivoData) {
        initInvalid();
        if (vivoData != null)
            mApi.vivoCharge(context, vivoData);
    }

    /**
     * 调用Oppo支付
     */
    public void oppoCharge(Activity context, OrderInfo.OppoDataBean oppoData) {
        initInvalid();
        if (oppoData != null)
            mApi.oppoCharge(context, oppoData);
    }

    /**
     * 调用魅族支付
     */
    public void meizuCharge(Activity context, OrderInfo.MeizuDataBean meizuData) {
        initInvalid();
        if (meizuData != null)
            mApi.meizuCharge(context, meizuData);
    }
}
