/*
 * Groups the string constants shared by this package: key names, "yes"/"no" flag values, web page
 * addresses and an action name. It also holds two mutable static booleans that any code in the
 * process can read and set.
 */
package com.lornelia.cloudpcsdk.cloudpc.utils;

public class Constant {

    public static final String FirstEnter_Key = "FirstEnter";

    /**
     * Each key's string value, not the constant's name, is what gets matched. Editing a value
     * means entries stored under the old string are no longer found.
     */
    public static final String Wait_ServiceCode_Key = "Wait_ServiceCode";
    public static final String Wait_ProductName_Key = "Wait_ProductName";
    public static final String UserToken_Key = "UserToken";
    /**
     * The name says user name but the stored string is "UserPhoneNum", so code that looks for that
     * literal string still matches this key.
     */
    public static final String UserName_Key = "UserPhoneNum";
    public static final String UserPsw_Key = "UserPsw";
    public static final String UserInputName_Key = "UserInputName";
    /**
     * The string is "IsSavePsw" even though the constant is named for auto-login; only the string
     * value matters when matching.
     */
    public static final String IsAutoLogin_Key = "IsSavePsw";
    /**
     * Not final and not persisted, so it starts false in every new process and holds whatever any
     * code last assigned to it.
     */
    public static boolean NeedRefreshUserInfo = false;

    /**
     * Shares the same rules as the flag above: it is process-wide, reset to false on start and
     * visible to all callers without synchronization.
     */
    public static boolean NeedRefreshOfenData = false;

    /**
     * These three keys use the same text for the constant name and its value.
     */
    public static final String SDK_RequestData = "SDK_RequestData";
    public static final String SDK_PartnerUserName = "SDK_PartnerUserName";
    public static final String SDK_PartnerData = "SDK_PartnerData";

    /**
     * Flags kept as the strings "yes" and "no" must be compared with equals, not ==, and any other
     * stored text matches neither.
     */
    public static final String YES = "yes";
    public static final String NO = "no";

    /***********************web********************************/

    /*** 充值游戏币 */
    public static final String Recharge_Url = "https://app.cloudgame.example/alipay.php?mod=addmoney";
    /*** 积分  */
    public static final String Points_Url = "https://app.cloudgame.example/member.php?mod=gradeCreditsIndex";
    /*** 积分兑换  */
    public static final String Exchange_Url = "https://app.cloudgame.example/member.php?mod=exchange";

    /*** 申请预约 */
    public static final String PreCharge_Url = "https://app.cloudgame.example/activity.php?mod=preSellPay";
    /*** 交易记录 */
    public static final String OrderList_Url = "https://app.cloudgame.example/alipay.php?mod=tradingRecode";
    /*** 建议反馈 */
    public static final String Feedback_Url = "http://www.cloudgame.example/plugin.php?id=wq_help:wq_help";

    /*** 在线客服 */
     public static final String CustomService_Url = "https://support.chat.example/kchat/";

    /*** post登录 */
    public static final String Post_Login_Url = "https://app.cloudgame.example/api/tech/app_login.php";


    /*** 默认头部msg 1*/
    public static final String Default_Msg1_Url = "http://app.cloudgame.example/forum.php?mod=viewthread&tid=15144&fromuid=652248";
    /*** 默认头部msg 2*/
    public static final String First_Url = "http://app.cloudgame.example/forum.php?mod=viewthread&tid=13574&fromuid=652248";
    public static final String HowToRootUrl="http://www.cloudgame.example/forum-115-1.html";

    /*** 关于平台 */
    public static final String CONTACT_US = "http://www.portal.example/api/Game/aboutus.html";


    /*** 分享 */
    public static final String Share_Url = "https://app.cloudgame.example/member.php?mod=share_rec";

    /*** 绑定手机结果 */
    public static final String ACTION_BIND_PHONE_OK = "com.lornelia.cloudpc.ACTION_BIND_PHONE_OK";

}
