/*
 * Holds the string constants that the stream library and the host app share for broadcasts: action
 * names, receiver class names, extra keys and message-type codes. Most values are prefixed with
 * the library package, so they don't collide with other apps' extras. The class has no logic, and
 * sender and receiver must use the same constant on each side.
 */
package com.lornelia.gamestream.core.config;

/**
 * gsLib中对应类似于cloudpc中MediaplayService,broadcastReceiver等，
 * 用于引用交互的常量和数据配置
 */
public class GSIntent {

    public static final String KEY_GSTREAM_KEY = "com.lornelia.gamestream.KEY_GSTREAM_KEY";

    //gameStraem中通信消息
    public static final String KEY_GAMESTREAM_BROADCAST_ACTION = "com.lornelia.gamestream.KEY_GAMESTREAM_BROADCAST_ACTION"; //gs组件
    /**
     * Unlike the other actions, this one has no package prefix. It has to match the receiving
     * app's registration exactly.
     */
    public static final String KEY_RECHARGE_BROADCAST_ACTION = "AppReceiver_Action_ReCharge"; //app中接收
    /**
     * Fully qualified names of the broadcast receiver classes. One is for the app and one is for
     * the SDK build, so a broadcast can be sent to either receiver.
     */
    public static final String KEY_RECEIVE_BROADCAST_CLASS_NAME = "com.lornelia.cloud.receiver.AppBroadCastReceiver"; //广播接收器
    public static final String KEY_SDK_RECEIVE_BROADCAST_CLASS_NAME = "com.lornelia.cloudpcsdk.cloudpc.reveiver.AppBroadCastReceiver"; //广播接收器

    public static final String KEY_GAMESTREAM_IM_BROADCAST_ACTION = "com.lornelia.gamestream.KEY_GAMESTREAM_IM_BROADCAST_ACTION"; //gs发送到app

    /**
     * Key under which the payload of an IM broadcast is carried.
     */
    public static final String KEY_GAMESTREAM_IM_BROADCAST_VALUE= "com.lornelia.gamestream.KEY_GAMESTREAM_IM_BROADCAST_VALUE"; //属性值定义

    public static final String KEY_ACTION_OPEN_URL = "com.lornelia.gamestream.KEY_ACTION_OPEN_URL";             //打开页面
    /**
     * Key holding the address that goes with the open-URL action.
     */
    public static final String KEY_ACTION_OPEN_URL_ADDRESS = "com.lornelia.gamestream.KEY_ACTION_OPEN_URL_ADDRESS"; // 打开页面
    public static final String KEY_ACTION_POST_NETWORK_INFO = "com.lornelia.gamestream.KEY_ACTION_POST_NETWORK_INFO"; //上传网络信息
    public static final String KEY_CONTACT_CUSTOMER_SERVICE = "com.lornelia.gamestream.KEY_CONTACT_CUSTOMER_SERVICE"; //联系客服

    /**
     * These keys carry the session's cid and ctype values and the tourist flag.
     */
    public static final String KEY_SESSION_CID = "com.lornelia.gamestream.KEY_SESSION_CID";               //会话的cid值
    public static final String KEY_SESSION_CTYPE = "com.lornelia.gamestream.KEY_SESSION_CTYPE";               //会话的ctype值
    public static final String KEY_SESSION_TOURISTS = "com.lornelia.gamestream.KEY_SESSION_TOURISTS";               //是否是游客

    //退出session的用户数据统计
    public static final String KEY_GAMESTREAM_QUIT_SESSION_USE_DATA = "com.lornelia.gamestream.KEY_GAMESTREAM_QUIT_SESSION_USE_DATA";
    public static final String KEY_GAMESTREAM_QUIT_SESSION = "com.lornelia.gamestream.KEY_GAMESTREAM_QUIT_SESSION";
    /**
     * These keys carry the image and click URLs of the ad and the delay used when a session is
     * quit.
     */
    public static final String KEY_GAMESTREAM_QUIT_SESSION_AD_IMG_URL =  "com.lornelia.gamestream.KEY_GAMESTREAM_QUIT_SESSION_AD_IMG_URL";
    public static final String KEY_GAMESTREAM_QUIT_SESSION_AD_CLICK_URL =  "com.lornelia.gamestream.KEY_GAMESTREAM_QUIT_SESSION_AD_CLICK_URL";
    public static final String KEY_GAMESTREAM_QUIT_SESSSION_DELEY =  "com.lornelia.gamestream.KEY_GAMESTREAM_QUIT_SESSSION_DELEY";
    //界面消息机制
    public static final String KEY_GAMESTREAM_CID = "com.lornelia.gamestream.KEY_GAMESTREAM_CID";


    public static final String KEY_GAMESTREAM_ACT_MSG = "com.lornelia.gamestream.KEY_GAMESTREAM_ACT_MSG";
    /**
     * Key whose value is one of the three string codes below.
     */
    public static final String KEY_GAMESTREAM_MSG_TYPE = "com.lornelia.gamestream.KEY_GAMESTREAM_MSG_TYPE";
    /**
     * The codes are strings, not ints, so they must be compared as strings: "0" experience, "1"
     * remind consumption, "2" recharge.
     */
    public static final String KEY_GAMESTREAM_MSG_TYPE_RECHAREGE = "2";
    public static final String KEY_GAMESTREAM_MSG_TYPE_TO_REMIND_CONSUMPTION = "1";
    public static final String KEY_GAMESTREAM_MSG_TYPE_EXPERIENCE = "0";

}
