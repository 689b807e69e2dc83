/*
 * Names of the SharedPreferences files the components use, one each for app settings, global app
 * settings and user data.
 */
package com.gx.dfttsdk.components.config;

public class ComponentSPFileName {
    /**
     * SharedPreferences 文件名
     */
    public static final String APP_SETTING = "gxcoreframework_app_setting";// 应用配置
    public static final String APP_GLOBAL_SETTING = "gxcoreframework_app_global_setting";// 应用配置-全局的参数
    public static final String USER_PREFS = "gxcoreframework_user_prefs";// 用户信息
}
