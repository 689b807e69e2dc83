package com.lornelia.cloudpcsdk.cloudpc.bean;

/**
 * WiFi 渠道用户信息接口的返回；调用方只用到其类型
 */
public class WifiRepsonse {
}
