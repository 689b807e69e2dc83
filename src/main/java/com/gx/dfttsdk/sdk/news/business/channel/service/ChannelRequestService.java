/*
 * Gives the channel screen one entry point for loading channel columns. The instance comes from
 * BaseService.create, and each request is forwarded unchanged to NewsDataService.
 */
package com.gx.dfttsdk.sdk.news.business.channel.service;

import com.gx.dfttsdk.news.core_framework.common.net.listener.SimpleCallback;
import com.gx.dfttsdk.news.core_framework.bootstrap.service.BaseService;
import com.gx.dfttsdk.sdk.news.bean.ColumnTag;
import com.gx.dfttsdk.sdk.news.business.news.service.NewsDataService;
import com.gx.dfttsdk.sdk.news.common.base.NewsListHelper;
import com.gx.dfttsdk.sdk.news.serverbean.DfttColumn;

import java.util.ArrayList;
import java.util.LinkedList;

/**
 * 频道管理请求数据服务
 */

public class ChannelRequestService extends NewsListHelper {

    public static ChannelRequestService getInstance() {
        return BaseService.create(ChannelRequestService.class);
    }

    /**
     * 加载频道标签
     */
    public void requestChannels(Object requestKey, SimpleCallback<ArrayList<DfttColumn>, LinkedList<ColumnTag>> callback) {
        // requestKey and callback pass straight through; the presenter uses its context's hash
        // code as the key, and results come back only through the callback.
        NewsDataService.getInstance().requestColumns(requestKey ,callback);
    }

}
