/*
 * Adds a generic data payload to SimpleResult's success, status and msg.
 */
package com.lornelia.cloudpcsdk.cloudpc.network;

import com.lornelia.cloudpcsdk.cloudpc.bean.SimpleResult;

/**
 * 连接类接口的返回：status 为业务状态码，data 为连接数据
 */
public class ConnectBaseResponse<T> extends SimpleResult {

    private T data;

    public T getData() {
        return data;
    }

    public void setData(T data) {
        this.data = data;
    }

    @Override
    public String toString() {
        // data is printed through its own toString, so the output is only as detailed as T's.
        return "ConnectBaseResponse{success=" + isSuccess() + ", status=" + getStatus() + ", msg='" + getMsg() + "', data=" + data + "}";
    }
}
