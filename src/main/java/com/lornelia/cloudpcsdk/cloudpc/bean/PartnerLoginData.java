package com.lornelia.cloudpcsdk.cloudpc.bean;

/**
 * 合作商绑定登录的 data；调用方只用到其类型
 */
public class PartnerLoginData {
}
