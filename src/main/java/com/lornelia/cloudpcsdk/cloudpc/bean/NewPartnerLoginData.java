package com.lornelia.cloudpcsdk.cloudpc.bean;

import com.lornelia.cloudpcsdk.cloudpc.network.BaseResponse;

/**
 * 新接口合作商绑定登录的返回；调用方只用到其类型
 */
public class NewPartnerLoginData extends BaseResponse {
}
