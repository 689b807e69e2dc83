/*
 * Holds the web endpoints the SDK opens or calls, each formed by adding a page path and query onto
 * the environment's base URL.
 */
package com.lornelia.cloudpcsdk.cloudpc.utils;

import com.lornelia.cloudpcsdk.cloudpc.network.SdkApiEnvironmentConfig;

/**
 * Every constant is computed once, when the class is first loaded. The base URL in effect at that
 * moment is the one kept, so switching environments later does not change these strings.
 */
public class ApiUrls {

    /**
     * 预售充值接口
     */
    public static final String preSellPayUrl = SdkApiEnvironmentConfig.getYunBaseUrl() + "activity.php?mod=preSellPay";

    /**
     * 支付接口
     */
    public final static String addMoneyChannelUrl = SdkApiEnvironmentConfig.getYunBaseUrl() + "alipay.php?mod=addmoneychannel&channel=";

    /**
     * app中跳转bbs页面登录用
     */
    public final static String appLoginUrl = SdkApiEnvironmentConfig.getYunBaseUrl() + "api/tech/app_login.php";
    public final static String shareRecordUrl = SdkApiEnvironmentConfig.getYunBaseUrl() + "member.php?mod=share_rec";

    //论坛帖子链接
    public final static String forumThreadUrl1 = SdkApiEnvironmentConfig.getYunBaseUrl() + "forum.php?mod=viewthread&tid=13574&fromuid=652248";
    public final static String forumThreadUrl2 = SdkApiEnvironmentConfig.getYunBaseUrl() + "forum.php?mod=viewthread&tid=15144&fromuid=652248";
    public final static String gradeCreditsIndexUrl = SdkApiEnvironmentConfig.getYunBaseUrl() + "member.php?mod=gradeCreditsIndex";//积分领取网址
    public final static String exchangeUrl = SdkApiEnvironmentConfig.getYunBaseUrl() + "member.php?mod=exchange";//积分兑换网址
    public final static String tradingRecordUrl = SdkApiEnvironmentConfig.getYunBaseUrl() + "alipay.php?mod=tradingRecode"; //交易记录

}
