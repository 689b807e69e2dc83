/*
 * A contract for storing the ids of news items that have been read, one list per storage id, with
 * copy and clear.
 */
package com.gx.dfttsdk.sdk.news.business.cache.pagetag.api;

import android.content.Context;

import com.gx.dfttsdk.sdk.news.bean.News;

import java.util.List;

/**
 * Each call takes the Context explicitly, so implementations need no global application context.
 */
public interface NewsReadCacheApi {

    /**
     * 读取正文页已阅读新闻id的存储id
     */
    List<String> loadReadIds(Context context, String id);

    /**
     * 保存已阅读的新闻id
     */
    void saveReadList(Context context, String id, List<String> readList);

    /**
     * 添加阅读的新闻
     */
    void addReadNews(Context context, String id, News news, List<String> existRealList);

    /**
     * 移动阅读新闻id
     */
    void moveReadList(Context context,
                      String fromId,
                      String toId,
                      boolean isRemoveFromId);

    /**
     * 清除阅读新闻id
     */
    void clearReadList(Context context, String id);

}
