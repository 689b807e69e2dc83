/*
 * Carries a single read-only int, speed_mode.
 */
package com.lornelia.cloudpcsdk.cloudpc.bean;

/**
 * 用户设置；speed_mode 为 1 表示手动选择机房，其他值为自动选择
 */
public class UserSettingData {

    private int speed_mode;

    public int getSpeed_mode() {
        return speed_mode;
    }
}
