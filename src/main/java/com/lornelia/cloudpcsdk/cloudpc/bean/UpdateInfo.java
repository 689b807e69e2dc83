/*
 * Holds a version-check reply whose status is a boolean, unlike the int status of the other
 * replies, plus msg from BaseResponse.
 */
package com.lornelia.cloudpcsdk.cloudpc.bean;

import com.lornelia.cloudpcsdk.cloudpc.network.BaseResponse;

/**
 * SDK 版本检查的返回；data.is_force 为 "1" 表示需要强制更新
 */
public class UpdateInfo extends BaseResponse {

    private boolean status;
    private Data data;

    public boolean isStatus() {
        return status;
    }

    public Data getData() {
        return data;
    }

    public void setStatus(boolean status) {
        this.status = status;
    }

    public void setData(Data data) {
        this.data = data;
    }

    /**
     * version, url and is_force are all strings with no setters; is_force is compared as text
     * rather than parsed as a number.
     */
    public static class Data {
        private String is_force;
        private String version;
        private String url;

        public String getIs_force() {
            return is_force;
        }

        public String getVersion() {
            return version;
        }

        public String getUrl() {
            return url;
        }
    }
}
