package com.lornelia.cloudpcsdk.cloudpc.network;

/**
 * 连接类接口的返回：status 为业务状态码，data 为连接数据
 */
public class ConnectBaseResponse<T> {

    private boolean success;
    private int status;
    private String msg;
    private T data;

    public boolean isSuccess() {
        return success;
    }

    public int getStatus() {
        return status;
    }

    public String getMsg() {
        return msg;
    }

    public T getData() {
        return data;
    }

    public void setSuccess(boolean success) {
        this.success = success;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    public void setData(T data) {
        this.data = data;
    }

    @Override
    public String toString() {
        return "ConnectBaseResponse{success=" + success + ", status=" + status + ", msg='" + msg + "', data=" + data + "}";
    }
}
