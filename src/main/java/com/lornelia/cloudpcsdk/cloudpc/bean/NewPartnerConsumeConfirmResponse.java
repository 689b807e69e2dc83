/*
 * Pairs success, status and the inherited msg with a PartnerConsumeConfirmResponse payload in
 * data; status and data have setters, while success can only come from the reply.
 */
package com.lornelia.cloudpcsdk.cloudpc.bean;

import com.lornelia.cloudpcsdk.cloudpc.network.BaseResponse;

/**
 * 合作商扣费确认的返回，data 里是合作商数据
 */
public class NewPartnerConsumeConfirmResponse extends BaseResponse {

    private boolean success;
    private int status;
    private PartnerConsumeConfirmResponse data;

    public boolean isSuccess() {
        return success;
    }

    public int getStatus() {
        return status;
    }

    public PartnerConsumeConfirmResponse getData() {
        return data;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public void setData(PartnerConsumeConfirmResponse data) {
        this.data = data;
    }
}
