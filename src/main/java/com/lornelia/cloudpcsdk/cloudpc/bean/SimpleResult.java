/*
 * Base for replies that carry only success, status and msg; PayComfirm, TestDelayServerData and
 * ConnectBaseResponse extend it and add their own data.
 */
package com.lornelia.cloudpcsdk.cloudpc.bean;

/**
 * 只带结果的接口返回：success、status 与提示 msg
 */
public class SimpleResult {

    private boolean success;
    private int status;
    private String msg;

    public boolean isSuccess() {
        return success;
    }

    public int getStatus() {
        return status;
    }

    public String getMsg() {
        return msg;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }
}
