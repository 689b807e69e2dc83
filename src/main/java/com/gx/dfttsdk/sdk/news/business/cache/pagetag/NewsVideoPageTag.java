/*
 * Cache strategy for video entries shown in the news feed. parseNews reads cached JSON as
 * DfttVideoInfo entries through the configured JSON parser and converts them with
 * NewsConverter.toVideoNews. The base AbstractNewsListCache gets its storage key from getPageSpace
 * and its prefix "News_VIDEO" from getKeyPrefix, and getListSpace returns null. Each create() call
 * returns a new instance.
 */
package com.gx.dfttsdk.sdk.news.business.cache.pagetag;

import com.google.gson.reflect.TypeToken;
import com.gx.dfttsdk.components.gson.listener.IJsonParse;
import com.gx.dfttsdk.sdk.news.bean.ColumnTag;
import com.gx.dfttsdk.sdk.news.bean.News;
import com.gx.dfttsdk.sdk.news.business.cache.pagetag.state.impl.AbstractNewsListCache;
import com.gx.dfttsdk.sdk.news.common.util.NewsConverter;
import com.gx.dfttsdk.sdk.news.global.NewsMemoryConfig;
import com.gx.dfttsdk.sdk.news.serverbean.DfttVideoInfo;

import java.util.ArrayList;
import java.util.LinkedList;

public class NewsVideoPageTag extends AbstractNewsListCache {

    /**
     * Static and final, so every instance of this class shares the same storage key.
     */
    private static final String cacheKey = "com_gx_dfttsdk_sdk_news_cache_file_list_news_video_cache_key";

    private String tagName = "News_VIDEO";

    private NewsVideoPageTag() {
    }

    public static NewsVideoPageTag create() {
        return new NewsVideoPageTag();
    }

    @Override
    public LinkedList<News> parseNews(String json, ColumnTag tag) {
        // list json
        IJsonParse jsonParseImpl = NewsMemoryConfig.getInstance().getJsonParseImpl();
        // Left null when no parser is configured.
        ArrayList<DfttVideoInfo> data = null;
        if (jsonParseImpl != null) {
            // TypeToken preserves ArrayList<DfttVideoInfo> past erasure.
            data = jsonParseImpl.fromJson(json, new TypeToken<ArrayList<DfttVideoInfo>>() {
            }.getType());
        }
        return NewsConverter.toVideoNews(data, tag);
    }

    @Override
    protected String getListSpace() {
        return null;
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
