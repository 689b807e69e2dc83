/*
 * Constant key names for values the components keep in SharedPreferences, grouped by app settings,
 * device identity, location, logged-in user, upload tokens, request timing, search history and
 * server time offset. Each constant is only the stored key string, so changing one leaves entries
 * already saved under the old key unreachable. Two prefixes are in use: gxcoreframework_ and the
 * longer com_gx_dfttsdk_components_config_. SdkConfigKeys extends this class to add SDK-specific
 * keys in the second style. DEFAULT_STORE_CITY differs from the rest because it holds a default
 * city name, not a key.
 */
package com.gx.dfttsdk.components.config;

/**
 * Holds only static constants and is not final; SdkConfigKeys inherits from it, so every key here
 * can also be reached through that subclass.
 */
public class ComponentSPKey {
    /**
     * -------------------应用配置相关-----------------------
     */
    // 应用更新
    public static final String UPDATE_PREFS = "gxcoreframework_update_prefs";
    // 缓存数据
    public static final String CACHE_DATA = "gxcoreframework_cache_data";
    // 缓存的城市
    public static final String APP_STORE_CITY = "gxcoreframework_store_city";
    // 当前默认城市
    public static final String DEFAULT_STORE_CITY = "上海";
    // 是否是第一次安装
    public static final String APP_ISFIRSTINSTALL = "gxcoreframework_isFirstInstall";
    // 安装第一次开启时间
    public static final String APP_FIRSTINSTALL_TIME = "gxcoreframework_firstinstall_time";
    // 是否是第一次安装
    public static final String APP_GLOBAL_FIRST_INSTALL = "gxcoreframework_app_global_first_install ";
    // 新闻列表字体字号
    public static final String FONT_SIZE = "gxcoreframework_font_size";
    // 新闻标签字体字号
    public static final String FONT_SIZE_NEWS_TAG = "gxcoreframework_font_size_news_tag";
    // 新闻标题字体字号
    public static final String FONT_SIZE_NEWS_TITLE = "gxcoreframework_font_size_news_title";
    // 新闻标题字体缩放大小
    public static final String FONT_SIZE_NEWS_TITLE_SCALE = "gxcoreframework_font_size_news_title_scale";

    // 是否显示通知小红点
    public static final String APP_IS_SHOW_NOTICE = "gxcoreframework_app_is_show_notice";
    // 是否有消息通知
    public static final String APP_IS_MESSAGE_NOTICE = "gxcoreframework_app_is_message_notice";
    // 是否开启当前位置
    public static final String APP_IS_OPEN_LOCATION = "gxcoreframework_app_is_open_location";

    // 频道列表数据
    public static final String CHANNEL_LIST_LOCAL = "gxcoreframework_channel_list_local";
    // 特定频道刷新时间
    public static final String APP_CID = "gxcoreframework_app_cid";

    /**
     * -------------------设备相关-----------------------
     */
    // IMEI（15位数字）
    public static final String IME = "com_gx_dfttsdk_components_config_ime";// 信息设备标识（公用）
    // 统一的设备id
    public static final String DEVICE_ID = "com_gx_dfttsdk_components_config_device_id";// 设备ID（公用）

    /**
     * -------------------定位相关-----------------------
     */
    // 当前定位城市
    public static final String POSTION_CITY = "com_gx_dfttsdk_components_config_postion_city";
    // 当前定位经度
    public static final String POSTION_LONGITUDE = "com_gx_dfttsdk_components_config_postion_longitude";
    // 当前定位纬度
    public static final String POSTION_LATITUDE = "com_gx_dfttsdk_components_config_postion_latitude";
    // 当前定位CityId
    public static final String POSTION_ID = "com_gx_dfttsdk_components_config_postion_id";
    // 当前定位ProvinceId
    public static final String POSTION_PROVINCE = "com_gx_dfttsdk_components_config_postion_province";

    /**
     * -------------------登录用户配置相关-----------------------
     */
    // 登录用户名
    public static final String USER_LG_NAME = "gxcoreframework_user_lg_name";
    // 登录用户TAG
    public static final String USER_LG_TAG = "gxcoreframework_user_lg_tag";
    // token(userCode)
    public static final String TOKEN = "gxcoreframework_userCode";
    // IM token
    public static final String IM_TOKEN = "gxcoreframework_im_token";
    /**
     * Stored as its own entry next to IM_TOKEN and keyed separately from USER_ID below.
     */
    public static final String IM_USER_ID = "gxcoreframework_im_user_id";
    // 微博accessToken
    public static final String ACCESS_TOKEN_WB = "gxcoreframework_access_token_wb";
    // openId
    public static final String OPEN_ID = "gxcoreframework_openid";
    // openId
    public static final String OPEN_ID_WB = "gxcoreframework_open_id_wb";
    // openId
    public static final String OPEN_ID_QQ = "gxcoreframework_open_id_qq";
    // openId
    public static final String OPEN_ID_WX = "gxcoreframework_open_id_wx";
    // 登陆用户信息
    public static final String SAVE_USERINFO = "gxcoreframework_save_userinfo";
    // userId
    public static final String USER_ID = "gxcoreframework_user_id";
    /**
     * -------------------七牛相关-----------------------
     */
    // 图片七牛Token
    public static final String QINIU_TOKEN_PIC = "gxcoreframework_qiniu_token_pic";
    // 视频七牛Token
    public static final String QINIU_TOKEN_VIDEO = "gxcoreframework_qiniu_token_video";
    /**
     * -------------------请求时间-----------------------
     */

    public static final String CORE_NEW_REQUEST_URL_TIME = "com_gx_dfttsdk_components_config_core_new_request_url_time";// 记录本地时间、分钟和秒
    /**
     * These request-timing keys use the longer package-style prefix, like the device and location
     * keys, not gxcoreframework_.
     */
    public static final String CORE_NEW_REQUEST_SUBNUMBER = "com_gx_dfttsdk_components_config_core_new_request_subnumber";// 记录随机数
    public static final String CORE_NEW_REQUEST_SYSTEM_UP_TIME = "com_gx_dfttsdk_components_config_core_new_request_system_up_time";// 记录开机时间

    /**
     * -------------------应用搜索记录-----------------------
     */

    public static final String SEARCH_RECORD_LIST = "gxcoreframework_search_record_list";
    /**
     * -------------------应用搜索记录-----------------------
     */
    public static final String SEARCH_HISTORY = "gxcoreframework_SEARCH_HISTORY";

    /**
     * -------------------服务端时间差(毫秒)-----------------------
     */
    public static final String URL_TIME_DIFFERENCE = "gxcoreframework_url_time_difference";
}
