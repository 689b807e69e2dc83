/*
 * Cache strategy for search results. Unlike the list caches, parseNews deserialises a single
 * DfttSearchResult object, then NewsConverter.toSearchNewsList turns it into News items labelled
 * with the column tag's title. loadNews is overridden so that cached text read by the base
 * readJson is parsed only when it is non-empty. getPageSpace and getKeyPrefix supply the storage
 * key and prefix, and getListSpace returns null.
 */
package com.gx.dfttsdk.sdk.news.business.cache.pagetag;

import com.google.gson.reflect.TypeToken;
import com.gx.dfttsdk.components.gson.listener.IJsonParse;
import com.gx.dfttsdk.news.core_framework.utils.ObjectUtils;
import com.gx.dfttsdk.news.core_framework.utils.text.StringUtils2;
import com.gx.dfttsdk.sdk.news.bean.ColumnTag;
import com.gx.dfttsdk.sdk.news.bean.News;
import com.gx.dfttsdk.sdk.news.business.cache.pagetag.state.impl.AbstractNewsListCache;
import com.gx.dfttsdk.sdk.news.common.util.NewsConverter;
import com.gx.dfttsdk.sdk.news.global.NewsMemoryConfig;
import com.gx.dfttsdk.sdk.news.serverbean.DfttSearchResult;

import java.util.LinkedList;

/**
 * Description: 搜索
 */
public class SearchPageTag extends AbstractNewsListCache {

    private static final String cacheKey = "com_gx_dfttsdk_sdk_news_cache_file_list_news_search_cache_key";

    private String tagName = "News_search";

    private SearchPageTag() {
    }

    public static SearchPageTag create() {
        return new SearchPageTag();
    }

    @Override
    public LinkedList<News> parseNews(String json, ColumnTag tag) {
        IJsonParse jsonParseImpl = NewsMemoryConfig.getInstance().getJsonParseImpl();

        // Null when no JSON parser is configured; the converter is then given null.
        DfttSearchResult data = null;

        if (jsonParseImpl != null) {

            data = jsonParseImpl.fromJson(json, new TypeToken<DfttSearchResult>() {
            }.getType());

        }
        // A null tag is replaced by an empty title instead of being dereferenced.
        return NewsConverter.toSearchNewsList(data, ObjectUtils.isNull(tag) ? "" : tag.getTitle());
    }

    @Override
    protected String getListSpace() {
        return null;
    }

    /**
     * Runs readJson from the base class first, then returns a new empty list when that yields
     * nothing, so parseNews never sees empty input.
     */
    @Override
    public LinkedList<News> loadNews(String json, ColumnTag pageTag) {
        // 缓存为空时返回空列表
        json = readJson(json);
        if (StringUtils2.isEmpty(json)) {
            return new LinkedList<>();
        }
        return parseNews(json, pageTag);
    }

    @Override
    protected String getPageSpace() {
        return cacheKey;
    }

    @Override
    public String getKeyPrefix() {
        return tagName;
    }
}
