/*
 * Loads a column's cached news list and reorders it so forced-to-top items come first, then stamps
 * each item's statistics log with a page and index. loadNewsList reads items from
 * NewsListCacheApi, passes them to mergeNews, then marks them as coming from cache. mergeNews also
 * reads the cache's page and index counters to choose between refresh and load-more numbering.
 * parseJsonKeys pulls up to two string values from a JSON response using keys supplied by subclass
 * overrides.
 */
package com.gx.dfttsdk.sdk.news.common.base;

import com.gx.dfttsdk.news.core_framework.common.manager.base.BaseManager;
import com.gx.dfttsdk.news.core_framework.net.okhttputils.model.HttpHeaders;
import com.gx.dfttsdk.news.core_framework.net.okhttputils.model.HttpParams;
import com.gx.dfttsdk.news.core_framework.utils.ObjectUtils;
import com.gx.dfttsdk.news.core_framework.utils.text.StringUtils2;
import com.gx.dfttsdk.sdk.news.bean.ColumnTag;
import com.gx.dfttsdk.sdk.news.bean.News;
import com.gx.dfttsdk.sdk.news.bean.StatisticsLog;
import com.gx.dfttsdk.sdk.news.business.cache.pagetag.bean.NewsListCache;
import com.gx.dfttsdk.sdk.news.business.cache.pagetag.api.NewsListCacheApi;
import com.gx.dfttsdk.sdk.news.common.util.NewsConverter;

import java.util.ArrayList;
import java.util.LinkedList;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import org.json.JSONException;
import org.json.JSONObject;

public abstract class NewsListHelper extends BaseManager {

    protected HttpParams params = new HttpParams();
    protected HttpHeaders headers = new HttpHeaders();


    /** Same as {@link #loadNewsList}. */
    public List<News> getCachedNews(ColumnTag columnTag, String tagStamp, NewsListCacheApi newsListCacheApi) {
        return loadNewsList(columnTag, tagStamp, newsListCacheApi);
    }

    public List<News> loadNewsList(ColumnTag columnTag, String tagStamp, NewsListCacheApi newsListCacheApi) {
        // A missing cache API or an empty tagStamp yields a fresh empty list rather than null; the
        // same holds when the cache returns nothing.
        if (ObjectUtils.isEmpty(newsListCacheApi) || StringUtils2.isEmpty(tagStamp)) {
            return new LinkedList<>();
        }

        LinkedList<News> newsList = newsListCacheApi.loadNews(tagStamp,columnTag);

        mergeNews(tagStamp, newsList, newsListCacheApi);
        applyNewsFlag(newsList, true);

        return ObjectUtils.isEmpty(newsList) ? new LinkedList<>() : newsList;
    }

    /**
     * Null entries are skipped, and the flag is set on each item in place.
     */
    protected void applyNewsFlag(LinkedList<News> newsList, boolean isFromCache) {
        if (ObjectUtils.isEmpty(newsList)) {
            return;
        }

        for (News news : newsList) {
            if (ObjectUtils.isEmpty(news)) {
                continue;
            }
            news.setFromCache(isFromCache);
        }
    }

    /**
     * 将置顶数据与其余数据重新排列，并设置每条数据统计日志的page和index
     * @param tagStamp  栏目TagStamp
     * @param newsList  新的数据
     * @param newsListCacheApi 栏目缓存接口
     */
    protected void mergeNews(String tagStamp, LinkedList<News> newsList, NewsListCacheApi newsListCacheApi) {
        if (null == newsListCacheApi) {
            return;
        }

        // A second list, loaded by tagStamp and converted to News, that fills newsList when it is
        // empty and becomes the top section when newsList has no forced-top entries.
        LinkedList<News> cName = NewsConverter.toNewsList(newsListCacheApi.loadNewsList(tagStamp), null);

        if (ObjectUtils.isEmpty(newsList)) {
            if (!ObjectUtils.isEmpty(cName)) {
                newsList.addAll(cName);
            }
            return;
        }

        List<News> topList = new ArrayList<>();

        // The copy-on-write list lets the loop below remove items while iterating, because its
        // iterator walks a snapshot; after the loop it holds only the items not forced to top, in
        // their original order.
        CopyOnWriteArrayList<News> tempNews = new CopyOnWriteArrayList<News>();

        tempNews.addAll(newsList);

        for (News buf : tempNews) {
            if (ObjectUtils.isEmpty(buf)) {
                continue;
            }

            if (buf.isForceInTop()) {
                topList.add(buf);
                tempNews.remove(buf);
            }
        }

        if (ObjectUtils.isEmpty(topList) && !ObjectUtils.isEmpty(cName)) {
            topList.addAll(cName);
        }

        newsList.clear();

        int indexStart = 0;

        // Top items get page 0 and indices counting up from 0; items without a statistics log keep
        // their values and use no index, so three top items with logs get indices 0, 1 and 2.
        if (!ObjectUtils.isEmpty(topList)) {

            for (News buf : topList) {
                StatisticsLog statisticsLog = buf.getStatisticsLog();

                if (ObjectUtils.isEmpty(statisticsLog)) {
                    continue;
                }
                // 设置加载的page和index的值
                statisticsLog.setIndex(indexStart);
                //置顶数据的page固定是0
                statisticsLog.setPage(0);
                indexStart++;
            }

            newsList.addAll(topList);
        }

        if(!ObjectUtils.isEmpty(tempNews)){
            NewsListCache newsListCache = newsListCacheApi.loadCache(tagStamp);
            // A negative refresh index marks this request as a refresh; any other value is treated
            // as load-more.
            boolean isRefresh = newsListCache.getCurrentRequestRefreshIndex() < 0;

            int currentRequestPage;
            int currentIndex;
            //刷新时，从currentRequestRefreshIndex开始顺序递增设置index
            //加载更多时，从currentRequestLoadmoreIndex开始倒序递减设置index
            if (isRefresh) {
                currentRequestPage = newsListCache.getPageRefresh();
                currentIndex = newsListCache.getCurrentRequestRefreshIndex();
                for (int i = 0; i < tempNews.size(); i++) {
                    News buf = tempNews.get(i);
                    StatisticsLog statisticsLog = buf.getStatisticsLog();
                    if (ObjectUtils.isEmpty(statisticsLog)) {
                        continue;
                    }

                    statisticsLog.setPage(currentRequestPage);
                    statisticsLog.setIndex(currentIndex);

                    currentIndex++;
                }
            } else {
                currentRequestPage = newsListCache.getPageLoadmore();
                currentIndex = newsListCache.getCurrentRequestLoadmoreIndex();
                // Numbering runs from the last item backward, so with a load-more index of 10 and
                // three logged items the last gets 10 and the first gets 8; in a refresh with
                // index -3 the items get -3, -2 and -1 in order.
                for (int i = tempNews.size() - 1; i >= 0; i--) {
                    News buf = tempNews.get(i);
                    StatisticsLog statisticsLog = buf.getStatisticsLog();

                    if (ObjectUtils.isEmpty(statisticsLog)) {
                        continue;
                    }

                    statisticsLog.setPage(currentRequestPage);
                    statisticsLog.setIndex(currentIndex);

                    currentIndex--;
                }
            }
            newsList.addAll(tempNews);
        }
    }


    /**
     * 返回Json数据第一个data对应的key
     */
    protected String getFirstJsonKey() {
        return null;
    }

    /**
     * 返回Json数据第二个data对应的key,若无第二个data 则返回Null
     */
    protected String getSecondJsonKey() {
        return null;
    }


    /**
     * 解析Json数据
     */
    protected String[] parseJsonKeys(String json) {
        // Both slots default to an empty string and keep it when a key is empty or absent from the
        // object, or when the JSON fails to parse, since the exception is swallowed and the
        // partial result is returned.
        String[] result = {"", ""};
        String firstDataKey = getFirstJsonKey();
        String secondDataKey = getSecondJsonKey();

        try {
            JSONObject object = new JSONObject(json);

            if (object.has(firstDataKey) && !StringUtils2.isEmpty(firstDataKey)) {
                result[0] = object.optString(firstDataKey);
            }
            if (object.has(secondDataKey) && !StringUtils2.isEmpty(secondDataKey)) {
                result[1] = object.optString(secondDataKey);
            }
        } catch (JSONException e) {
        }

        return result;
    }
}
