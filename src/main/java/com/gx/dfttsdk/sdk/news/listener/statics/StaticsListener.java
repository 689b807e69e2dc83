/*
 * Receives analytics reports from the SDK. Item events carry the news id, content type, title,
 * url, source and split words. List-request events are keyed by channel, and free-form events
 * arrive as id and value pairs.
 */
package com.gx.dfttsdk.sdk.news.listener.statics;

import com.gx.dfttsdk.sdk.news.business.dfttmanager.statics._enum.ContentType;
import com.gx.dfttsdk.sdk.news.business.dfttmanager.statics._enum.ListRequestType;
import com.gx.dfttsdk.sdk.news.business.dfttmanager.statics._enum.StaticsDetailsType;
import com.gx.dfttsdk.sdk.news.business.dfttmanager.statics._enum.StaticsType;

import java.util.List;

/**
 * 统计事件监听者接口
 */
public interface StaticsListener {

    void reportStatics(StaticsType staticsType, String newsId, ContentType contentType, String newsTitle, String newsUrl, String newsSource, List<String> splitWords);

    void reportDetailsStatics(StaticsDetailsType detailsType, String newsId, ContentType contentType, String newsTitle, String newsUrl, String newsSource, List<String> splitWords);

    /**
     * Takes no news fields, only the request kind and the channel id.
     */
    void reportListRequestStatics(StaticsType staticsType, ListRequestType listRequestType, String channelId);

    void reportEvent(String eventId, String eventValue);

}
