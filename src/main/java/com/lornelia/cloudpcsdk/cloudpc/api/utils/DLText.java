/*
 * Collects the SDK's fixed user-facing and log strings: hint texts in HINT, and parameter names
 * and validation messages in PARAMS. They are held in public static fields or produced by small
 * static builders. The fields are not final, so an assignment anywhere changes the text every
 * later caller gets.
 */
package com.lornelia.cloudpcsdk.cloudpc.api.utils;

import android.support.annotation.Keep;
import android.util.Log;

import com.lornelia.cloudpcsdk.cloudpc.api.DLConfig;

@Keep
public class DLText {

    /**
     * description 提示
     */
    @Keep
    public static class HINT {
        /**
         * Private, so callers reach it only through HintBindPhone(), which adds the debug log.
         */
        private static String HINT_BIND_PHONE ="请绑定手机号";
        public static String VERSION_INFO ="--- CloudpcSdk version --- 1.0.9\n当前为DEBUG模式";
        /**
         * Builds a four-line summary; for example, ("p1","k1","c1","e1") gives
         * "partnerId:p1\nAppKey:k1\nChannelId:c1\nEncryptioKey:e1", and null arguments appear as
         * "null".
         */
        public static String PARTNER_INFO(String partnerId,String appKey,String channelId,String encryptioKey) {
            return
                    "partnerId:" + partnerId + "\n" +
                            "AppKey:" + appKey + "\n" +
                            "ChannelId:" + channelId + "\n" +
                            "EncryptioKey:" + encryptioKey
                    ;
        }
        /**
         * Logs the hint under the SDK tag only when debug logging is on, but always returns it, so
         * callers get the same text in either mode.
         */
        public static String HintBindPhone(){
            if(DLConfig.getInstance().isDebugLog()){
                Log.e(DLConfig.Helper.getInstance().getTAG(), HINT_BIND_PHONE);
            }
            return HINT_BIND_PHONE;
        }
        public static String LOGIN_SUCCESS="SDK自登录成功";
        public static String LOGIN_FAIL="SDK 自登录失败";
        public static String REQUEST_FAIL="请求参数为空，请检查请求参数！！！";
        public static String HINT_LOGIN="您还未登录,请登录后使用";
        public static String GET_USETIME="获取使用时长失败";

    }

    @Keep
    public static class PARAMS{
        public static String APPKEY="Appkey";
        public static String PARTNERID="PartnerId";
        public static String CHANNELID="ChannelId";
        public static String ENCRYPTIOKEY="EncryptioKey";

        public static String CONTEXT_ERROR="ContextUtil中context为空，请确保程序初始化完毕";

        public static String PARTNER_DATA="partnerData 为空";
        /**
         * For example, partnerDataCheck(PARAMS.APPKEY) returns "云电脑SDK初始化失败,Appkey为空"; a null name
         * appears as "null".
         */
        public static String partnerDataCheck(String appName){
            return "云电脑SDK初始化失败,"+appName+"为空";
        }
        public static String USERINFO_NAME="PartnerUserInfo中userName为空";
        public static String PRODUCT_CODE="productCode为空,请检查 connectService 或 getConnectSataus 方法中productCode是否为空";
        public static String CONNOMCALLBACK="ConnomCallback 为空请确保已传入commonCallBack";
        public static String TOKEN="token 为空";
        public static String UNAME="uname 参数为空";
        public static String ACCOUNT="account 参数为空";
        public static String CURRENCYNAME="currencyName 参数为空";
    }

}
