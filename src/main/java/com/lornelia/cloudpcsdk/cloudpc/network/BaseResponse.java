/*
 * Base of the newer reply types, giving each one a settable msg field.
 */
package com.lornelia.cloudpcsdk.cloudpc.network;

/**
 * 接口返回的公共部分：msg 为服务器给出的提示
 */
public class BaseResponse {

    private String msg;

    public String getMsg() {
        return msg;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }
}
