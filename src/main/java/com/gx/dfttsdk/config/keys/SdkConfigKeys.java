/*
 * Extends the shared SharedPreferences key set with SDK-level keys for init status, the cached SDK
 * config, the common app identifiers, and the ad and QQ ids, all under the com_gx_dfttsdk_ prefix.
 * Because it inherits from ComponentSPKey, callers can take every key from this one class.
 */
package com.gx.dfttsdk.config.keys;

import com.gx.dfttsdk.components.config.ComponentSPKey;

public class SdkConfigKeys extends ComponentSPKey {
    public static final String SDK_INIT_SUCCESS = "com_gx_dfttsdk_components_config_sdk_init_success";
    public static final String IMSI = "com_gx_dfttsdk_components_config_imsi";//设备当前适用cdma还是gsm
    public static final String SDK_CONFIG_CACHE = "com_gx_dfttsdk_core_components_bridge_cache_sdk_config";

    /**
     * 共用配置 - start
     */
    public static final String APP_ID = "com_gx_dfttsdk_components_config_appid";// 应用Id
    public static final String APP_KEY = "com_gx_dfttsdk_components_config_appkey";// 应用Key
    public static final String APP_QID= "com_gx_dfttsdk_components_config_appqid";// 应用通道ID
    public static final String APP_QID_ORIGIN = "com_gx_dfttsdk_components_config_appqid_origin";// 原始应用通道ID，不会改变
    public static final String ADS_QID= "com_gx_dfttsdk_components_config_adsqid";// 广告通道ID

    public static final String APP_TYPE_ID = "com_gx_dfttsdk_components_config_apptypeid";// 应用类型ID
    public static final String SOFT_NAME = "com_gx_dfttsdk_components_config_softname";// 应用名称
    public static final String SOFT_TYPE = "com_gx_dfttsdk_components_config_softtype";// 应用类型
    /**
     * 共用配置 - end
     */

    // 广点通广告ID-qq名称
    public static final String ADS_GDT_SDK_QQ_NAME = "com_gx_dfttsdk_components_config_ads_gdtsdkqqname";
    // 广点通广告ID-qq
    public static final String ADS_GDT_SDK_QQ_ID = "com_gx_dfttsdk_components_config_ads_gdtsdkqqid";

    // 腾讯QQ账号
    public static final String QQ_APP_ID = "com_gx_dfttsdk_components_config_qq_app_id";
}
