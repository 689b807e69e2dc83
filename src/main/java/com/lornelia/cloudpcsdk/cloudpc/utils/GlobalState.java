/*
 * Holds one app-wide flag that pages share through a static field.
 */
package com.lornelia.cloudpcsdk.cloudpc.utils;

/**
 * 跨页面的状态标记：needRefresh 为 true 时首页应重新拉取数据
 */
public class GlobalState {
    public static boolean needRefresh = false;
}
