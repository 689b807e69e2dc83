/*
 * Models a status response that extends BaseResponse with a success flag and a list of DataBean
 * entries. Each entry holds its own cid, productcode, mode, status and time_slot_status strings,
 * plus an int c_type. Everything is plain getters and setters, and no method here checks or
 * changes the values.
 */
package com.lornelia.cloudpcsdk.cloudpc.bean;

import com.lornelia.cloudpcsdk.cloudpc.network.BaseResponse;

import java.util.List;

public class MultipleServiceStatus extends BaseResponse {
    private boolean success;
    /**
     * Stays null until setData runs, so callers that loop over it need a null check.
     */
    private List<DataBean> data;

    public List<DataBean> getData() {
        return data;
    }

    public boolean isSuccess() {
        return success;
    }

    public void setData(List<DataBean> data) {
        this.data = data;
    }

    public void setSuccess(boolean success) {
        this.success = success;
    }

    public static class DataBean {
        private String time_slot_status;
        private String cid;
        private String mode;
        private String productcode;
        /**
         * c_type is an int here, while both Meal classes keep c_type as a String, so comparing the
         * two needs a conversion.
         */
        private int c_type;
        private String status;

        public int getC_type() {
            return c_type;
        }

        public String getCid() {
            return cid;
        }

        public String getMode() {
            return mode;
        }

        public String getProductcode() {
            return productcode;
        }

        public String getStatus() {
            return status;
        }

        public String getTime_slot_status() {
            return time_slot_status;
        }

        public void setC_type(int c_type) {
            this.c_type = c_type;
        }

        public void setCid(String cid) {
            this.cid = cid;
        }

        public void setMode(String mode) {
            this.mode = mode;
        }

        public void setProductcode(String productcode) {
            this.productcode = productcode;
        }

        public void setStatus(String status) {
            this.status = status;
        }

        public void setTime_slot_status(String time_slot_status) {
            this.time_slot_status = time_slot_status;
        }
    }
}
