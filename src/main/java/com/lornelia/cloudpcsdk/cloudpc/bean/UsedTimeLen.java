/*
 * Wraps a usage-time reply in success plus a TimeInfo payload; HomePresenter hands data to the
 * home view only when the body exists and success is true, otherwise null.
 */
package com.lornelia.cloudpcsdk.cloudpc.bean;

import com.lornelia.cloudpcsdk.cloudpc.network.BaseResponse;

/**
 * 用户使用时长：今日使用分钟数与累计时长
 */
public class UsedTimeLen extends BaseResponse {

    private boolean success;
    private TimeInfo data;

    public boolean isSuccess() {
        return success;
    }

    public TimeInfo getData() {
        return data;
    }

    /** The same fields as the newer time-usage response's. */
    public static class TimeInfo extends NewUsedTimeLen.TimeInfo {
    }
}
