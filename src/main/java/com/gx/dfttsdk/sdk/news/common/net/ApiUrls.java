/*
 * Holds every server address the news SDK calls, built once as static strings when the class
 * loads. Each group has a named host and an IP_HOST fallback, and one of the two boolean flags
 * picks which becomes that group's Base. The public endpoint constants are then Base plus a fixed
 * path. The alias block at the end gives the same strings the names the request code uses. Fields
 * are read in textual order during initialization, so each Base must be declared after the hosts
 * and flag it reads.
 */
package com.gx.dfttsdk.sdk.news.common.net;

import com.gx.dfttsdk.news.core_framework.common.net.NetUrls;

/**
 * Description: 所有接口地址
 */
public class ApiUrls extends NetUrls {

    /**
     * Read only while the class initializes, so assigning it later leaves every URL already built
     * unchanged. True selects the named hosts and false selects the IP_HOST fallbacks. It must
     * stay above its first use, because a static initializer cannot refer forward to a field by
     * its simple name.
     */
    private static boolean USE_PROD_HOSTS = true;

    /**
     * Governs only the three ad bases (native ads, union and ad log); every other group follows
     * USE_PROD_HOSTS.
     */
    private static boolean USE_PROD_AD_HOSTS = true;

    // ----------------- 公共 Host -----------------------------------------
    private static final String SERVER_TS_HOST = "http://clock.newsfeed.example/";
    private static final String IP_HOST_1 = "http://" + System.getProperty("internetbar.ipHost", "203.0.113.10") + "/";
    /**
     * The app-info collection endpoint starts from this host when USE_PROD_HOSTS is true.
     */
    private static final String APPLIST_HOST = "http://apps.newsfeed.example/";
    /**
     * Fallback for APPLIST_BASE; it has the same default as IP_HOST_1 but is kept as a separate
     * field.
     */
    private static final String IP_HOST_2 = "http://" + System.getProperty("internetbar.ipHost", "203.0.113.10") + "/";

    // ---------------- news Host -----------------------------------------
    private static final String IP_HOST_3 = "http://" + System.getProperty("internetbar.ipHost", "203.0.113.20") + "/";
    /**
     * Root of every actlog_sdk event URL (click, data, install, open, video) when the flag is
     * true.
     */
    private static final String ACTLOG_HOST = "http://events.newsfeed.example/";
    /**
     * Fallback for ACTLOG_BASE.
     */
    private static final String IP_HOST_4 = "http://" + System.getProperty("internetbar.ipHost", "203.0.113.20") + "/";

    // ---------------------- 个性化设置----------------------------------
    /**
     * 线上主题json地址
     */
    private static final String MTHEME_JSON_PROD_URL = "https://lite.newsportal.example/shared/mtheme_json";
    /**
     * 测试主题json地址
     */
    private static final String MTHEME_JSON_TEST_URL = "https://lite.newsportal.example/shared/test_mtheme_json";
    /**
     * 主题json地址
     */
    public static final String MTHEME_JSON_URL = MTHEME_JSON_PROD_URL;

    // ----------------- HTTPS HOST -----------------------------------------
    /**
     * mini版头部HOST url
     */
    public static final String MINI_HTTPS_HOST = "https://lite.newsportal.example";
    /**
     * 非mini-版H5 头部HOST url
     */
    public static final String PARTNER_WAP_HTTPS_HOST = "https://partner.newsportal.example";
    /**
     * H5 头部HOST url
     */
    public static final String H5_HOST = USE_PROD_HOSTS ? PARTNER_WAP_HTTPS_HOST : MINI_HTTPS_HOST;

    // ----------------- HTTP HOST -----------------------------------------
    /**
     * mini版头部HOST url
     */
    public static final String MINI_HTTP_HOST = "http://lite.newsportal.example";
    /**
     * 非mini-版H5 头部HOST url
     */
    public static final String PARTNER_WAP_HTTP_HOST = "http://partner.newsportal.example";
    /**
     * H5 头部HOST url
     */
    public static final String H5_HTTP_HOST = USE_PROD_HOSTS ? PARTNER_WAP_HTTP_HOST : MINI_HTTP_HOST;


    // ----------------- 列表图-图片相关资源 -----------------------------------------
    public static final String IMG_BOY = "https://img.newsportal.example/app/boy.png";
    /**
     * The image addresses are absolute and independent of both flags.
     */
    public static final String IMG_GIRL = "https://img.newsportal.example/app/girl.png";
    public static final String IMG_DEFAULT = "https://img.newsportal.example/app/default.png";
    public static final String IMG_QQ_GUANGDIANTONG = "http://lite.newsportal.example/h5/img/sdk_qq_guangdiantong.png";

    // ---------------- 子URL分割线 ------------------------------------
    // ---------------- 公共 -----------------------------------------
    /**
     * 公共-Base
     */
    private static final String SERVER_TS_BASE = USE_PROD_HOSTS ? SERVER_TS_HOST : IP_HOST_1;
    /**
     * 云控-接口
     */
    public static final String CLOUD_CONTROL_URL = SERVER_TS_BASE + "cloudcontrol/cloudcontrol";

    /**
     * app接口统计相关-Base
     */
    private static final String APPLIST_BASE = USE_PROD_HOSTS ? APPLIST_HOST : IP_HOST_2;
    /**
     * 应用信息收集-接口
     */
    public static final String APP_INFOS_START_OVER_URL = APPLIST_BASE + "appinfoscollection/startover";

    /**
     * 全屏广告
     */
    private static final String SDK_INSCREEN_HOST = "http://fullscreen.newsfeed.example/";

    /**
     * Fallback for INSCREEN_BASE, which BATCH_SHOW_URL is built on.
     */
    private static final String IP_HOST_5 = "http://" + System.getProperty("internetbar.ipHost", "203.0.113.10") + "/";

    /**
     * 全屏广告-Base
     */
    private static final String INSCREEN_BASE = USE_PROD_HOSTS ? SDK_INSCREEN_HOST : IP_HOST_5;

    /**
     * 原生广告
     */
    private static final String NATIVE_ADV_HOST = "http://nativead.newsfeed.example/";

    /**
     * Used only when USE_PROD_AD_HOSTS is false.
     */
    private static final String TEST_NATIVE_ADV_HOST = "http://staging-nativead.newsfeed.example/";

    /**
     * SDK联盟广告服务
     */
    private static final String LIANMENG_HOST = "http://union.newsfeed.example/";

    /**
     * Used only when USE_PROD_AD_HOSTS is false, and then it roots both union endpoints.
     */
    private static final String TEST_LIANMENG_HOST = "http://staging-union.newsfeed.example/";

    /**
     * 广告统计提交
     */
    private static final String GG_LOG_HOST = "http://adlog.newsfeed.example/";

    /**
     * The ad-log group falls back to an IP host, while the other two ad groups fall back to named
     * staging hosts.
     */
    private static final String IP_HOST_6 = "http://" + System.getProperty("internetbar.ipHost", "203.0.113.10") + "/";

    /**
     * 广告-Base
     */
    private static final String NATIVE_ADV_BASE = USE_PROD_AD_HOSTS ? NATIVE_ADV_HOST : TEST_NATIVE_ADV_HOST;
    /**
     * Root of UNION_API_URL and UNION_OVERTIME_URL.
     */
    private static final String LIANMENG_BASE = USE_PROD_AD_HOSTS ? LIANMENG_HOST : TEST_LIANMENG_HOST;
    /**
     * Root of both ad show and click statistics URLs.
     */
    private static final String GG_LOG_BASE = USE_PROD_AD_HOSTS ? GG_LOG_HOST : IP_HOST_6;

    // ---------------- 评论模块HOST ------------------------------------
    //评论模块host
    private static final String COMMENT_HOST = "http://discuss.newsfeed.example/";

    /**
     * Has its own default address and is read only by COMMENT_BASE.
     */
    private static final String IP_HOST_7 = "http://" + System.getProperty("internetbar.ipHost", "203.0.113.30") + "/";

    /**
     * Ends with "/" and is the root of every comment endpoint, so paths appended to it need no
     * leading slash.
     */
    private static final String COMMENT_BASE = USE_PROD_HOSTS ? COMMENT_HOST : IP_HOST_7;

    // ---------------- news HOST -----------------------------------------
    //栏目模块 HOST
    private static final String COLUMNS_HOST = "http://channels.newsfeed.example/";
    /**
     * Fallback for COLUMNS_BASE, which all four columns_sdk URLs use.
     */
    private static final String IP_HOST_8 = "http://" + System.getProperty("internetbar.ipHost", "203.0.113.20") + "/";
    //新闻 HOST
    private static final String NEWS_API_HOST = "http://articles.newsfeed.example/";
    /**
     * Fallback for NEWS_API_BASE.
     */
    private static final String IP_HOST_9 = "http://" + System.getProperty("internetbar.ipHost", "203.0.113.20") + "/";
    //视频 HOST
    private static final String VIDEO_API_HOST = "http://clips.newsfeed.example/";
    /**
     * Fallback for VIDEO_API_BASE.
     */
    private static final String IP_HOST_10 = "http://" + System.getProperty("internetbar.ipHost", "203.0.113.20") + "/";

    //图集 HOST
    private static final String PIC_API_HOST = "http://gallery.newsfeed.example/";

    // ---------------- 子URL分割线 -----------------------------------------
    // news文章相关-Base
    private static final String COLUMNS_BASE = USE_PROD_HOSTS ? COLUMNS_HOST :  IP_HOST_8;
    /**
     * Feeds NEWS_POOL_URL, CHECK_NEWS_URL and GET_NEWS_URL.
     */
    private static final String NEWS_API_BASE = USE_PROD_HOSTS ? NEWS_API_HOST : IP_HOST_9;
    /**
     * Feeds both video stream URLs.
     */
    private static final String VIDEO_API_BASE = USE_PROD_HOSTS ? VIDEO_API_HOST : IP_HOST_10;
    /**
     * Unlike the other bases it has no fallback field of its own and reuses IP_HOST_3 from the
     * news group.
     */
    private static final String PIC_API_BASE = USE_PROD_HOSTS ? PIC_API_HOST : IP_HOST_3;
    // 统计相关-Base
    private static final String ACTLOG_BASE = USE_PROD_HOSTS ? ACTLOG_HOST :  IP_HOST_4;

    /**
     * 在线统计上传-接口
     */
    public static final String ONLINE_LOG_URL = "http://presence.newsfeed.example/onlinelog_sdk/online";

    /**
     * 热词-接口
     */
    public static final String HOT_WORDS_URL = "http://trending.newsfeed.example/hotwords_sdk/hot";

    /**
     * 搜索-接口
     */
    public static final String SEARCH_URL = "http://lookup.newsfeed.example/search_sdk/appsearch";

    /*****************************************************************
     ******************************** 全屏 ****************************
     ****************************************************************/
    public static final String BATCH_SHOW_URL = INSCREEN_BASE+"sdkintoscreenshow/batchshow";
    /*****************************************************************
     ******************************* 行为事件 ***************************
     ****************************************************************/
    /**
     * 频道选择-事件上传
     */
    public static final String SDK_CLICK_URL = ACTLOG_BASE+"actlog_sdk/sdkclick";

    /**
     * 列表-显示/点击-统计
     */
    public static final String ACT_DATA_URL = ACTLOG_BASE+"actlog_sdk/data";

    //插屏
    /**
     * 插屏-安装-统计
     */
    public static final String INSTALL_URL = ACTLOG_BASE+"actlog_sdk/install";
    /**
     * 插屏-启动-统计
     */
    public static final String OPEN_URL = ACTLOG_BASE + "actlog_sdk/open";

    /**
     * 视频-事件统计
     */
    public static final String VIDEO_ACT_URL = ACTLOG_BASE+"actlog_sdk/videoact";

    /*****************************************************************
     **************************** 新闻列表 ****************************
     ****************************************************************/
    /**
     * 新闻栏目列表
     */
    public static final String COLUMNS_NEWS_URL = COLUMNS_BASE+"columns_sdk/news";
    /**
     * 城市列表接口
     */
    public static final String COLUMNS_CITYS_URL = COLUMNS_BASE+"columns_sdk/citys";

    /**
     * 视频栏目列表
     */
    public static final String COLUMNS_VIDEO_URL = COLUMNS_BASE+"columns_sdk/video";
    /**
     * 图集栏目列表
     */
    public static final String COLUMNS_PIC_URL = COLUMNS_BASE+"columns_sdk/pic";
    /**
     * 新闻流接口
     */
    public static final String NEWS_POOL_URL = NEWS_API_BASE+"newsapi_sdk/newspool";
    /**
     * 检查是否有新闻更新接口
     */
    public static final String CHECK_NEWS_URL = NEWS_API_BASE + "morenews_sdk/checknews";
    /**
     * 获取新闻接口
     */
    public static final String GET_NEWS_URL = NEWS_API_BASE+"newsapi_sdk/getnews";
    /**
     * 视频流
     */
    public static final String GET_VIDEOS_URL = VIDEO_API_BASE+"videoapi_sdk/getvideos";
    /**
     * 获取更多视频接口
     */
    public static final String MORE_VIDEOS_URL = VIDEO_API_BASE+"videoapi_sdk/morevideos";
    /**
     * 获取更多图集
     */
    public static final String PIC_MORE_URL = PIC_API_BASE + "picapi_sdk/picmore";
    /**
     * 图集新闻池接口
     */
    public static final String PIC_NEWS_POOL_URL = PIC_API_BASE+"picapi_sdk/picnewspool";


    /*****************************************************************
     ******************************* 联盟广告 ***************************
     ****************************************************************/
    /**
     * 原生广告APP信息
     */
    public static final String APP_AD_URL = NATIVE_ADV_BASE+"admethod/appad";

    /**
     * SDK联盟api
     */
    public static final String UNION_API_URL = LIANMENG_BASE+"union/api";

    /**
     * SDK联盟超时上报接口
     */
    public static final String UNION_OVERTIME_URL = LIANMENG_BASE+"union/overtime";

    /**
     * 百度广告展示统计
     */
    public static final String BD_SHOW_URL = GG_LOG_BASE+"appstatistics/bdshow";
    /**
     * 百度广告点击统计
     */
    public static final String BD_CLICK_URL = GG_LOG_BASE+"appstatistics/bdclick";

    /*************************************************************************
     ****************************** Comment模块******************************
     ************************************************************************/

    /**
     * 评论基础URl
     */
    public static final String COMMENT_API_URL = COMMENT_BASE+"comment/api/sdk/v5/";
    /**
     * 获取评论列表
     */
    public static final String COMMENT_URL = COMMENT_BASE+"comment/api/sdk/v5/comment";
    /**
     * 提交评论信息
     */
    public static final String COMMENT_TO_URL = COMMENT_BASE+"/comment/api/sdk/v5/comment/to";
    /**
     * 点赞评论
     */
    public static final String COMMENT_DING_URL = COMMENT_BASE+"comment/api/sdk/v5/ding/to";
    /**
     * 回复评论
     */
    public static final String COMMENT_REPLY_URL = COMMENT_BASE+"/comment/api/sdk/v5/comment/reply";

    /*
     * The names the requests use for the addresses above.
     */
    public static final String COLUMN_URL = COLUMNS_NEWS_URL;
    public static final String NEWS_LIST_URL = NEWS_POOL_URL;
    /**
     * Same string as GET_NEWS_URL, so both names always reach the same endpoint.
     */
    public static final String NEWS_BY_URL = GET_NEWS_URL;
    /**
     * Same string as GET_VIDEOS_URL; MORE_VIDEOS_URL has no alias here.
     */
    public static final String VIDEO_NEWS_URL = GET_VIDEOS_URL;
    /**
     * Built on COLUMNS_BASE, not PIC_API_BASE, so it follows the columns host.
     */
    public static final String PICTURE_COLUMNS_URL = COLUMNS_PIC_URL;
    /**
     * Same string as PIC_NEWS_POOL_URL on the picture base.
     */
    public static final String PICTURE_LIST_URL = PIC_NEWS_POOL_URL;
    /**
     * Same string as PIC_MORE_URL on the picture base.
     */
    public static final String PICTURE_INFO_URL = PIC_MORE_URL;
    /**
     * URL_ADS and URL_ADS_CACHE resolve to the same APP_AD_URL, so both kinds of ad request reach
     * one endpoint.
     */
    public static final String URL_ADS = APP_AD_URL;
    public static final String URL_ADS_CACHE = APP_AD_URL;
    /**
     * Follows USE_PROD_AD_HOSTS through LIANMENG_BASE.
     */
    public static final String AD_SLOT_URL = UNION_API_URL;
    /**
     * Follows USE_PROD_HOSTS through APPLIST_BASE.
     */
    public static final String TYPE_REPORT_URL = APP_INFOS_START_OVER_URL;
    /**
     * Same string as COMMENT_URL on the comment base.
     */
    public static final String COMMENT_LIST_URL = COMMENT_URL;
    /** 评论回复列表：评论基础URL + 新闻ID + "/commentreply" */
    public static final String COMMENT_REPLY_URL_PREFIX = COMMENT_API_URL;
    /**
     * Same string as COMMENT_TO_URL.
     */
    public static final String SUBMIT_COMMENT_URL = COMMENT_TO_URL;
    /**
     * Same string as COMMENT_DING_URL.
     */
    public static final String SUBMIT_DING_URL = COMMENT_DING_URL;
    /**
     * The bare comment base ending in "/"; callers must append the rest of the path themselves.
     */
    public static final String SUBMIT_TYPED_COMMENT_URL = COMMENT_API_URL;
}
