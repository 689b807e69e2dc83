/*
 * A per-column cache contract for a news list. It saves and loads three things under a column id:
 * page state (first-refresh flag, start and new keys, page numbers and read/request indices), the
 * raw response JSON, and a sorted DfttNewsInfo list. loadNews turns the stored JSON back into News
 * items through parseNews. clearCache and removeCache drop entries for one column.
 */
package com.gx.dfttsdk.sdk.news.business.cache.pagetag.api;

import com.gx.dfttsdk.sdk.news.bean.ColumnTag;
import com.gx.dfttsdk.sdk.news.bean.News;
import com.gx.dfttsdk.sdk.news.bean.temp.NetPageIndex;
import com.gx.dfttsdk.sdk.news.business.cache.pagetag.bean.NewsListCache;
import com.gx.dfttsdk.sdk.news.serverbean.DfttNewsInfo;

import java.util.ArrayList;
import java.util.LinkedList;

public interface NewsListCacheApi {

    /**
     * 保存页面index
     */
    void savePageIndex(String columnId, NetPageIndex pageIndex);

    /**
     * 保存新闻列表json
     */
    void saveJson(String columnId, String json);

    /**
     * 保存startKey，newKey
     */
    void saveKeys(String columnId, String firstKey, String lastKey);

    /**
     * 保存Page状态
     */
    void saveIndexState(String columnId,
                        boolean isFirst,
                        int pageRefreshIndex,
                        int pageLoadmoreIndex,
                        int indexRefresh,
                        int indexLoadmore,
                        int currentRequestRefreshIndex,
                        int currentRequestLoadmoreIndex);


    /**
     * 保存排序后的新闻列表
     */
    void saveNewsList(String columnId, ArrayList<DfttNewsInfo> listNews);

    /**
     * 加载Page状态
     */
    NewsListCache loadCache(String columnId);

    /**
     * 加载新闻列表
     */
    ArrayList<DfttNewsInfo> loadNewsList(String columnId);

    /**
     * 加载新闻列表,来自json
     */
    LinkedList<News> loadNews(String columnId, ColumnTag localTag);

    /**
     * Turns the text of a news JSON array into News items tagged with the given local column tag;
     * loadNews calls it with the "data" array pulled from the stored response.
     */
    LinkedList<News> parseNews(String json, ColumnTag localTag);

    /**
     * 清除某个栏目id的状态
     */
    void clearCache(String id);

    /**
     * 缓存key的前缀
     */
    String getKeyPrefix();

    /**
     * 读取json
     */
    String readJson(String columnId);

    /**
     * 移除某个栏目id的缓存
     */
    void removeCache(String id);
}
