package com.lornelia.cloudpcsdk.cloudpc.bean;

/**
 * 云电脑账号信息（getUserInfo 的 data）；调用方只用到其类型
 */
public class UserInfo {
}
