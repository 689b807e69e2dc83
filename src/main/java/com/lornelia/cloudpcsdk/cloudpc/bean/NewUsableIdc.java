/*
 * Pairs success, status and the inherited msg with a UsableIdc payload in data. Status and data
 * can be set after creation; success cannot.
 */
package com.lornelia.cloudpcsdk.cloudpc.bean;

import com.lornelia.cloudpcsdk.cloudpc.network.BaseResponse;

/**
 * 上传可用机房列表的返回；data 为服务器建议的机房
 */
public class NewUsableIdc extends BaseResponse {

    private boolean success;
    private int status;
    private UsableIdc data;

    public boolean isSuccess() {
        return success;
    }

    public int getStatus() {
        return status;
    }

    public UsableIdc getData() {
        return data;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public void setData(UsableIdc data) {
        this.data = data;
    }
}
