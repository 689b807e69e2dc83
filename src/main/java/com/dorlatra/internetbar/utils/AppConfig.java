/*
 * Holds process-wide settings as mutable static fields: storage paths built from the application
 * context, screen size, session and login caches, retry counters and the server page addresses
 * used across the app. The path fields are computed once, when the class is first loaded.
 * AppHelper.init must therefore have stored the context before any code touches this class;
 * otherwise AppHelper.getContext() returns null and the internalCacheDir initializer throws.
 * Fields such as screenWidth, screenHeight and signSalt start empty and are filled in later, for
 * example the screen size by AppHelper.init.
 */
package com.dorlatra.internetbar.utils;

public class AppConfig {
    /**
     * Base for bookDir, epubDir and cacheDirCopy. AppHelper.openUrl looks here for an already
     * downloaded APK, under the last path segment of its URL.
     */
    public static String cachePath = FileUtil.getExternalCachePath(AppHelper.getContext()) + "/cache";

    public static int screenWidth;
    public static int screenHeight;
    /**
     * Mixed into the string built by AppHelper.buildSignedToken. While it is unassigned, Java
     * concatenation inserts the text "null" in its place.
     */
    public static String signSalt;

    public static String sessionUserName;
    public static String sessionToken;
    public static String bindWechatPayUrl = "http://games-portal.example/api/BindWechatPay.aspx";

    // 隐藏目录
    public static String hiddenDataDir = FileUtil.getCachePath(AppHelper.getContext()) + "/.com.dorlatra.internetbar";
    public static String trialCountFilePath = hiddenDataDir + "/.TrialCountFile";
    public static String downloadTempDir = FileUtil.getExternalCachePath(AppHelper.getContext()) + "/download_temp";
    /**
     * Ends with a slash, unlike the sibling directories, so a file name can be appended to it
     * directly.
     */
    public static String bookDir = cachePath + "/book/";
    public static String epubDir = cachePath + "/epub";
    public static String cacheDirCopy = cachePath + "";
    public static String internalCacheDir = AppHelper.getContext().getCacheDir().getPath();
    public static int retryCount = 0;
    public static int maxRetryCount = 5;
    public static String userNameCache = "";
    public static String passwordCache = "";
    public static String tokenCache = "";

    public static String loginUrl = "http://games-portal.example/api/login.aspx";
    public static String lawsUrl = "http://games-portal.example/help/Laws.aspx";
    public static String privacyUrl = "http://games-portal.example/help/Private.aspx";
    public static String payTipsUrl = "http://games-portal.example/help/PayTips.aspx";
    public static String findTaskUrl = "http://games-portal.example/Tasks/Find.aspx";
    public static String inviteFriendUrl = "http://games-portal.example/Tasks/invite_friend.aspx";
    public static String moneyHallUrl = "http://games-portal.example/Tasks/money_hall.aspx";
    public static String goldDetailUrl = "http://games-portal.example/Tasks/gold_detail.aspx";
    public static String turntableUrl = "http://games-portal.example/Tasks/turntable.aspx";
    public static String registerUrl = "http://games-portal.example/api/register.aspx";
    public static String updateUserInfoUrl = "http://games-portal.example/tools/UpdateUserInfo.aspx";
    public static String getUserDetailUrl = "http://games-portal.example/tools/GetUserDetail.aspx";
    public static String updateInfoUrl = "http://games-portal.example/Tools/UpdateInfomation.aspx";
    public static String videoStudyListUrl = "http://games-portal.example/api/GetVideoStudyList.aspx";
    public static String videoCoverUrl = "http://downloads.example/resource/videolist/lol_1.jpg";
    public static String videoUrl = "http://downloads.example/resource/videolist/lol_1.mp4";

    public static String placeholderUrl = "";
    public static String lolStrategyTag = "lol_gonglue";
    public static String lolShowTag = "lol_shiping";
    public static boolean featureFlag = false;
    public static String submitShortVideoUrl = "http://games-portal.example/api/submitShortVideo.aspx";
    public static String productId = "PRODUCT66";

    public static String helpUrl = "http://games-portal.example/api/Game/help.html";      //帮助向导
    public static String findUrl;      //发现
    public static String storeUrl;     //商城
    public static String drawbackUrl = "http://games-portal.example/api/Game/drawback.html"; //退改规则
    public static String aboutUsUrl = "http://games-portal.example/api/Game/aboutus.html";  //关于我们
    public static String customerServiceUrl = "http://games-portal.example/help/CustomerService.aspx?id="; //客服（后接用户ID）

    public static String pendingPath = null;

    /**
     * 领取奖励
     */
    public static String receiveAwardUrl = "http://games-portal.example/api/receiveVideoAward.aspx";
}
