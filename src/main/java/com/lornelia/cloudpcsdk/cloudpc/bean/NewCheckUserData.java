/*
 * Wraps a partner user's details with success and status flags, plus msg from BaseResponse.
 * DataBean adds nothing to CheckUserData, so data carries exactly the same fields, nested Info
 * included.
 */
package com.lornelia.cloudpcsdk.cloudpc.bean;

import com.lornelia.cloudpcsdk.cloudpc.network.BaseResponse;

/**
 * 合作商用户信息的返回；status 100 表示取到了数据
 */
public class NewCheckUserData extends BaseResponse {

    private boolean success;
    private int status;
    private DataBean data;

    public boolean isSuccess() {
        return success;
    }

    public int getStatus() {
        return status;
    }

    public DataBean getData() {
        return data;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    public static class DataBean extends CheckUserData {
    }
}
