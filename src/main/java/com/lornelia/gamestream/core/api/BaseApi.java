/*
 * Chooses every server address once, when the class is initialised, from three AppInfo mode flags.
 * It then builds the full endpoint URLs by appending fixed paths to those bases. Development mode
 * takes precedence over pre-release, and pre-release over V mode; if none is set, the release
 * address is used. Because the values are static finals, a mode change at runtime does not change
 * any address. RetrofitClient uses the four base addresses as Retrofit base URLs, while SessionApi
 * and LogService declare the matching relative paths.
 */
package com.lornelia.gamestream.core.api;

import com.lornelia.base.components.AppInfo;

public class BaseApi {
    private static final boolean IS_DEBUG = AppInfo.isDevelopMode();
    private static final boolean IS_PRE = AppInfo.isPreReleaseMode();
    private static final boolean IS_V = AppInfo.isVMode();

    /**调试环境地址*/
    public static final String DEBUG_BASE_ADDRESS = "http://api.test.example/";
    public static final String PRE_BASE_ADDRESS = "http://api.pre.example/";
    public static final String V_BASE_ADDRESS = "http://api.v.example/";
    public static final String RELEASE_BASE_ADDRESS = "http://api.example/";
    /**
     * Example: with development mode off and pre-release on, the chain yields PRE_BASE_ADDRESS
     * whatever the V flag says.
     */
    public static final String BASE_ADDRESS = IS_DEBUG? DEBUG_BASE_ADDRESS : IS_PRE ? PRE_BASE_ADDRESS : IS_V? V_BASE_ADDRESS: RELEASE_BASE_ADDRESS;

    /**时延统计环境地址*/
    public static final String DEBUG_BASE_POST_DELAY_TIME_ADDRESS = "http://stat.test.example:1024/";
    public static final String RELASE_BASE_POST_DELAY_TIME_ADDRESS = "http://stat.example:1024/";
    /**
     * There are only two choices here: pre-release and V mode both fall through to the release
     * statistics address.
     */
    public static final String BASE_POST_DELAY_TIME_ADDRESS = IS_DEBUG?DEBUG_BASE_POST_DELAY_TIME_ADDRESS:RELASE_BASE_POST_DELAY_TIME_ADDRESS;

    public static final String DEBUG_BASE_ADDRESS_YUN = "https://wap.test.example/";
    public static final String PRE_BASE_ADDRESS_YUN = "http://wap.pre.example/";
    public static final String V_BASE_ADDRESS_YUN = "http://wap.v.example/";
    public static final String RELEASE_BASE_ADDRESS_YUN = "http://wap.slb.example/";
    public static final String BASE_ADDRESS_YUN = IS_DEBUG? DEBUG_BASE_ADDRESS_YUN : IS_PRE? PRE_BASE_ADDRESS_YUN: IS_V? V_BASE_ADDRESS_YUN :RELEASE_BASE_ADDRESS_YUN;

    public static final String DEBUG_BASE_GW_ADDRESS = "https://wap.test.example/";
    public static final String PRE_BASE_GW_ADDREES = "http://gw.pre.example/";
    public static final String RELEASE_BASE_GW_ADDRESS = "http://gw.example/";
    /**
     * This gateway has no V variant, so V mode uses the release gateway address.
     */
    public static final String BASE_GW_ADDRESS = IS_DEBUG? DEBUG_BASE_GW_ADDRESS : IS_PRE? PRE_BASE_GW_ADDREES:RELEASE_BASE_GW_ADDRESS;

    /**购买键盘地址*/
    public static final String BUY_KEYBOARD_ADDRESS = "http://wap.slb.example/alipay.php?mod=shop&product_type=entity";
    /**会话部分*/
    public static final String SESSION_APP_ADDRESS = BASE_ADDRESS + "api/index.php/service/connect_service";
    public static final String QUIT_SESSION_APP_ADDRESS = BASE_ADDRESS + "api/index.php/serverMange/exit_server";
    public static final String GET_SESSION_INFO_ADDRESS = BASE_ADDRESS + "api/index.php/server/get_session_key";
    public static final String RESTART_SESSION_ADDRESS = BASE_ADDRESS + "api/index.php/serverMange/restart";
    public static final String SYSTEM_RESET_SESSION_ADDRESS = BASE_ADDRESS + "api/index.php/serverMange/resetSystem";
    public static final String GET_SESSION_USER_INFO_ADDRESS = BASE_ADDRESS + "api/index.php/serverMange/use_info";
    /**按流量扣费扣费租赁*/
    public static final String CONSUMPTION_BY_VOLUME_ADDRESS = BASE_ADDRESS + "api/index.php/serverMange/to_anliang";
    /**退出房间tip*/
    public static final String QUIT_SESSION_TIP_ADDRESS = BASE_ADDRESS + "api/index.php/serverMange/exit_server_txt";
    /**获取设置挂机时间*/
    public static final String GET_TIME_OFF_ADDRESS = BASE_ADDRESS + "api/index.php/user/list_user_off_time";
    public static final String SET_TIME_0FF_ADDRESS = BASE_ADDRESS + "api/index.php/user/set_user_off_time";
    /**时延统计*/
    public static final String POST_DELAY_TIME_ADDRESS = BASE_POST_DELAY_TIME_ADDRESS + "delaylog";
    public static final String SWITCH_STATUS_ADDRESS = BASE_ADDRESS + "api/index.php/service/switchStatus";
    /*获取跑马灯内容的接口*/
    public static final String GET_ALL_LIST = BASE_ADDRESS_YUN + "api/apk/get_allList.php";

    /*合作商扣费确认接口*/
    public static final String PARTNER_CONSUME_CONFIRM = BASE_GW_ADDRESS + "api/partners/PartnerConsumeConfirmApi.php";
}
