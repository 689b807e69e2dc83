/*
 * Models a usage response that extends BaseResponse with a success flag and a TimeInfo payload.
 * TimeInfo holds two values, useTime and todayUseTime, through plain getters and setters.
 */
package com.lornelia.cloudpcsdk.cloudpc.bean;

import com.lornelia.cloudpcsdk.cloudpc.network.BaseResponse;

public class NewUsedTimeLen extends BaseResponse {
    private boolean success;
    private TimeInfo data;

    public TimeInfo getData() {
        return data;
    }

    public boolean isSuccess() {
        return success;
    }

    public void setData(TimeInfo data) {
        this.data = data;
    }

    public void setSuccess(boolean success) {
        this.success = success;
    }

    public static class TimeInfo {
        /**
         * useTime is a String while todayUseTime is an int, so the two need different handling
         * before being compared or combined.
         */
        private String useTime;
        private int todayUseTime;

        public int getTodayUseTime() {
            return todayUseTime;
        }

        public String getUseTime() {
            return useTime;
        }

        public void setTodayUseTime(int todayUseTime) {
            this.todayUseTime = todayUseTime;
        }

        public void setUseTime(String useTime) {
            this.useTime = useTime;
        }
    }
}
