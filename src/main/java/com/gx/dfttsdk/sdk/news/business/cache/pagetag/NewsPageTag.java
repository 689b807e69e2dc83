/*
 * Cache strategy for the ordinary news feed. parseNews parses cached JSON into DfttNewsInfo
 * entries with the configured JSON parser, then maps them through NewsConverter.toNewsList. This
 * class fills both storage spaces: getListSpace returns the pinned-news key and getPageSpace the
 * normal list key. It does not override getKeyPrefix, so the prefix comes from
 * AbstractNewsListCache.
 */
package com.gx.dfttsdk.sdk.news.business.cache.pagetag;

import com.google.gson.reflect.TypeToken;
import com.gx.dfttsdk.components.gson.listener.IJsonParse;
import com.gx.dfttsdk.sdk.news.bean.ColumnTag;
import com.gx.dfttsdk.sdk.news.bean.News;
import com.gx.dfttsdk.sdk.news.business.cache.pagetag.state.impl.AbstractNewsListCache;
import com.gx.dfttsdk.sdk.news.common.util.NewsConverter;
import com.gx.dfttsdk.sdk.news.global.NewsMemoryConfig;
import com.gx.dfttsdk.sdk.news.serverbean.DfttNewsInfo;

import java.util.ArrayList;
import java.util.LinkedList;

/**
 * Description: 资讯列表缓存
 */
public class NewsPageTag extends AbstractNewsListCache {
    /**
     * 置顶缓存存储的key
     */
    private String topNewsKey = "com_gx_dfttsdk_sdk_news_cache_file_list_news_force_top_news";
    /**
     * 列表缓存存储的key
     */
    private String normalCacheKey = "com_gx_dfttsdk_sdk_news_cache_file_list_news_normal_cache_key";

    private NewsPageTag() {
    }

    public static NewsPageTag create() {
        return new NewsPageTag();
    }

    @Override
    public LinkedList<News> parseNews(String json, ColumnTag tag) {

        IJsonParse jsonParseImpl = NewsMemoryConfig.getInstance().getJsonParseImpl();

        // Remains null if no JSON parser has been configured, and null is what the converter
        // receives.
        ArrayList<DfttNewsInfo> data = null;

        if (jsonParseImpl != null) {

            // The anonymous TypeToken keeps the generic type ArrayList<DfttNewsInfo> available at
            // runtime for deserialisation.
            data = jsonParseImpl.fromJson(json, new TypeToken<ArrayList<DfttNewsInfo>>() {
            }.getType());

        }
        return NewsConverter.toNewsList(data, tag);
    }

    @Override
    protected String getListSpace() {
        return topNewsKey;
    }

    @Override
    protected String getPageSpace() {
        return normalCacheKey;
    }
}
