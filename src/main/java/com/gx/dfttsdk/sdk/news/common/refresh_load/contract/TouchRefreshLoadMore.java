/*
 * Lets one listener hear pull-down, pull-up and release gestures on a list.
 */
package com.gx.dfttsdk.sdk.news.common.refresh_load.contract;

/**
 * 下拉刷新/上拉加载
 */
public interface TouchRefreshLoadMore {

    void setOnTouchRefreshLoadMoreListener(TouchRefreshListener listener);

    interface TouchRefreshListener {

        void onPullDown();

        void onPullUp();

        void onRelease();

    }

}
