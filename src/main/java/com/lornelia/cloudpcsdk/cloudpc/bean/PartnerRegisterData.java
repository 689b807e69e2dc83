/*
 * Wraps a partner registration reply: success and status flags, msg from BaseResponse, and the new
 * Account in data.
 */
package com.lornelia.cloudpcsdk.cloudpc.bean;

import com.lornelia.cloudpcsdk.cloudpc.network.BaseResponse;

/**
 * 合作商用户注册的返回，data 为注册得到的云电脑账号
 */
public class PartnerRegisterData extends BaseResponse {

    private boolean success;
    private int status;
    private Account data;

    public boolean isSuccess() {
        return success;
    }

    public int getStatus() {
        return status;
    }

    public Account getData() {
        return data;
    }

    public void setData(Account data) {
        this.data = data;
    }

    /**
     * The account created for the partner user: uname, password and mobile. Password has no
     * setter, so it only comes from the reply itself, while uname and mobile can be overwritten.
     */
    public static class Account {
        private String uname;
        private String password;
        private String mobile;

        public String getUname() {
            return uname;
        }

        public String getPassword() {
            return password;
        }

        public String getMobile() {
            return mobile;
        }

        public void setUname(String uname) {
            this.uname = uname;
        }

        public void setMobile(String mobile) {
            this.mobile = mobile;
        }
    }
}
