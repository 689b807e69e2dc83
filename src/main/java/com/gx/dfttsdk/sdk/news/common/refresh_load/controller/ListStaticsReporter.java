/*
 * Tracks which touch gesture started a list request and reports that request, through
 * NewsSdkReleaser, as a refresh or a load-more under the statistics type and column last stored by
 * reportEvent. bindTouchListener installs one listener on the refresh view. In that listener,
 * onPullDown arms the refresh state, onRelease arms the load-more state, and onPullUp reports
 * whichever state is armed and then disarms it.
 */
package com.gx.dfttsdk.sdk.news.common.refresh_load.controller;

import com.gx.dfttsdk.news.core_framework.utils.ObjectUtils;
import com.gx.dfttsdk.sdk.news.business.dfttmanager.statics._enum.ListRequestType;
import com.gx.dfttsdk.sdk.news.business.dfttmanager.statics._enum.StaticsType;
import com.gx.dfttsdk.sdk.news.common.refresh_load.contract.StaticsReporter;
import com.gx.dfttsdk.sdk.news.common.refresh_load.contract.TouchRefreshLoadMore;
import com.gx.dfttsdk.sdk.news.release.NewsSdkReleaser;

/**
 * 列表页 统计上报
 */
public class ListStaticsReporter implements StaticsReporter {
    private RefreshListFragment listener;
    private final int REFRESH_STATE = 1;
    private final int LOAD_MORE_STATE = 2;
    // 请求发生的刷新类型
    private int requestState;

    // 统计类型
    private StaticsType staticsType = StaticsType.RECOMMEND;
    //频道
    private String requestColumn;
    /**
     * 触摸监听只需绑定一次
     */
    private boolean listenerAttached = false;


    public ListStaticsReporter(RefreshListFragment listener) {
        this.listener = listener;
    }

    /**
     * -1 matches neither switch case in onPullUp, so nothing is reported until a new gesture arms
     * a state. The field also starts at 0, which matches neither case either.
     */
    private void resetRequestIndex() {
        // -1 表示无请求状态
        requestState = -1;
    }


    /**
     * @param statisticType   统计类型
     * @param listRequestType 刷新或者加载更多
     * @param column
     */
    @Override
    public void reportRequest(StaticsType statisticType, ListRequestType listRequestType, String column) {
        NewsSdkReleaser.getInstance().reportRequest(statisticType, listRequestType, column);
    }

    /**
     * 一些跟本页面有关的埋点
     *
     * @param staticsType
     * @param requestColumn
     */
    @Override
    public void reportEvent(StaticsType staticsType, String requestColumn) {
        // An empty type is ignored and leaves both stored values as they were, so until a valid
        // call arrives, reports use RECOMMEND with a null column.
        if (ObjectUtils.isEmpty(staticsType)) {
            return;
        }
        this.staticsType = staticsType;
        this.requestColumn = requestColumn;

    }

    /**
     * 绑定 统计事件 上报 下拉 刷新 加载更多
     *
     * @param refreshView
     */
    @Override
    public void bindTouchListener(TouchRefreshLoadMore refreshView) {
        if (ObjectUtils.isEmpty(refreshView)) {
            return;
        }

        // Only the first non-empty view gets a listener; later calls return here, even when they
        // pass another view.
        if (listenerAttached) {
            return;
        }
        listenerAttached = true;
        refreshView.setOnTouchRefreshLoadMoreListener(new TouchRefreshLoadMore.TouchRefreshListener() {

            @Override
            public void onPullDown() {
                // 用户 主动下拉请求

                resetRequestIndex();
                requestState = REFRESH_STATE;
            }

            @Override
            public void onPullUp() {
                // 上报本次请求类型
                switch (requestState) {
                    case REFRESH_STATE:
                        //用户刷新
                        reportRequest(staticsType, ListRequestType.REFRESH, requestColumn);
                        break;

                    case LOAD_MORE_STATE:
                        //用户加载更多
                        reportRequest(staticsType, ListRequestType.LOAD_MORE, requestColumn);
                        break;
                }

                // Disarming after the report means a second onPullUp with no new gesture in
                // between reports nothing.
                resetRequestIndex();
            }

            @Override
            public void onRelease() {
                // 上拉加载更多
                resetRequestIndex();
                requestState = LOAD_MORE_STATE;
            }
        });
    }
}
