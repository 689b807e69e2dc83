/*
 * Carries success, status and the inherited msg together with the account string found for a
 * partner user; only account can be set after creation.
 */
package com.lornelia.cloudpcsdk.cloudpc.bean;

import com.lornelia.cloudpcsdk.cloudpc.network.BaseResponse;

/**
 * 合作商账号唯一性检查的返回，account 为对应的云电脑账号
 */
public class PaternerUserCheckRes extends BaseResponse {

    private boolean success;
    private int status;
    private String account;

    public boolean isSuccess() {
        return success;
    }

    public int getStatus() {
        return status;
    }

    public String getAccount() {
        return account;
    }

    public void setAccount(String account) {
        this.account = account;
    }
}
