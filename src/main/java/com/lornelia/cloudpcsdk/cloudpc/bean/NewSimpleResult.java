/*
 * Carries success, status and txt alongside the msg inherited from BaseResponse, so one reply can
 * hold two separate texts; only status can be set after creation.
 */
package com.lornelia.cloudpcsdk.cloudpc.bean;

import com.lornelia.cloudpcsdk.cloudpc.network.BaseResponse;

/**
 * 新接口只带结果的返回；txt 为需要展示给用户的提示文字（如离开提示）
 */
public class NewSimpleResult extends BaseResponse {

    private boolean success;
    private int status;
    private String txt;

    public boolean isSuccess() {
        return success;
    }

    public int getStatus() {
        return status;
    }

    public String getTxt() {
        return txt;
    }

    public void setStatus(int status) {
        this.status = status;
    }
}
