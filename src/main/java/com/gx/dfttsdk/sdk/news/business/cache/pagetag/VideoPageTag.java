/*
 * Cache strategy for the standalone video list. parseNews reads cached JSON as DfttVideoInfo
 * entries through the configured JSON parser and maps them with NewsConverter.toVideoNews, the
 * same path NewsVideoPageTag takes. Here the storage key and the "VIDEO" prefix differ, so the two
 * video lists are stored separately. getListSpace returns null, and create() builds a new instance
 * on each call.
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

/**
 * Description: 视频缓存
 */
public class VideoPageTag extends AbstractNewsListCache {

    private static final String cacheKey = "com_gx_dfttsdk_sdk_news_cache_file_list_video_cache_key";

    private String tagName = "VIDEO";

    private VideoPageTag() {
    }

    public static VideoPageTag create() {
        return new VideoPageTag();
    }

    @Override
    public LinkedList<News> parseNews(String json, ColumnTag tag) {
        // list json
        IJsonParse jsonParseImpl = NewsMemoryConfig.getInstance().getJsonParseImpl();
        // Stays null if no JSON parser is configured.
        ArrayList<DfttVideoInfo> data = null;
        if (jsonParseImpl != null) {
            // TypeToken keeps ArrayList<DfttVideoInfo> at runtime for the parser.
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
