package com.gx.dfttsdk.sdk.news.listener.list;

import com.gx.dfttsdk.sdk.news.listener.list._enum.LoadNetStatus;
import com.gx.dfttsdk.sdk.news.listener.list._enum.LoadNetType;

/**
 * view的网络加载状态监听者接口
 */
public interface OnViewLoadNetStatusListener {

    /**
     * view的网络加载状态事件(下拉刷新，上拉加载)
     */
    public void onViewLoadNetStatus(LoadNetType netType, LoadNetStatus netStatus);

}
