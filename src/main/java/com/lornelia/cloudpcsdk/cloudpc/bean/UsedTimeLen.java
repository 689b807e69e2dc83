package com.lornelia.cloudpcsdk.cloudpc.bean;

/**
 * 用户使用时长：今日使用分钟数与累计时长
 */
public class UsedTimeLen {

    private boolean success;
    private String msg;
    private TimeInfo data;

    public boolean isSuccess() {
        return success;
    }

    public String getMsg() {
        return msg;
    }

    public TimeInfo getData() {
        return data;
    }

    public void setData(TimeInfo data) {
        this.data = data;
    }

    public static class TimeInfo {
        private int todayUseTime;
        private String useTime;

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
