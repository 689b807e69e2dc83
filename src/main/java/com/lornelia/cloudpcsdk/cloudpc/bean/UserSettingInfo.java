/*
 * Wraps a settings reply: a success flag and a nested DataBean holding an int speed mode and a
 * show_root flag. getData returns null when no data was set, so check it before reading the nested
 * values.
 */
package com.lornelia.cloudpcsdk.cloudpc.bean;

import com.lornelia.cloudpcsdk.cloudpc.network.BaseResponse;

public class UserSettingInfo extends BaseResponse {

    private boolean success;
    private DataBean data;

    public boolean isSuccess() {
        return success;
    }

    public void setSuccess(boolean success) {
        this.success = success;
    }

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    public static class DataBean {
        /**
         * speed_mode 速度模式
         * show_root 是否开启root权限
         */

        private int speed_mode;
        /**
         * Defaults to false when not set, as success does; speed_mode defaults to 0.
         */
        private boolean show_root;

        public int getSpeed_mode() {
            return speed_mode;
        }

        public void setSpeed_mode(int speed_mode) {
            this.speed_mode = speed_mode;
        }

        public boolean isShow_root() {
            return show_root;
        }

        public void setShow_root(boolean show_root) {
            this.show_root = show_root;
        }
    }
}
