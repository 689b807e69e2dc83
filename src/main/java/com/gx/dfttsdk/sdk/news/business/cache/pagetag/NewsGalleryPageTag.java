/*
 * Cache strategy for gallery items inside the news feed, with the same shape as the plain gallery
 * cache but its own storage key and "NEWS_GALLERY" prefix. parseNews reads cached JSON as
 * DfttPictureInfo entries through the configured JSON parser, then converts them with
 * NewsConverter.toPictureNews. getPageSpace and getKeyPrefix give the base AbstractNewsListCache
 * its key and prefix, while getListSpace returns null.
 */
package com.gx.dfttsdk.sdk.news.business.cache.pagetag;

import com.google.gson.reflect.TypeToken;
import com.gx.dfttsdk.components.gson.listener.IJsonParse;
import com.gx.dfttsdk.sdk.news.bean.ColumnTag;
import com.gx.dfttsdk.sdk.news.bean.News;
import com.gx.dfttsdk.sdk.news.business.cache.pagetag.state.impl.AbstractNewsListCache;
import com.gx.dfttsdk.sdk.news.common.util.NewsConverter;
import com.gx.dfttsdk.sdk.news.global.NewsMemoryConfig;
import com.gx.dfttsdk.sdk.news.serverbean.DfttPictureInfo;

import java.util.ArrayList;
import java.util.LinkedList;

/**
 * Description: 资讯图集项
 */
public class NewsGalleryPageTag extends AbstractNewsListCache {
    private String cacheKey = "com_gx_dfttsdk_sdk_news_cache_file_list_news_gallery_cache_key";
    private String tagName = "NEWS_GALLERY";
    private static NewsGalleryPageTag instance;

    private NewsGalleryPageTag() {
    }

    /**
     * Returns a fresh object on every call; nothing is shared between callers.
     */
    public static NewsGalleryPageTag create() {
        return new NewsGalleryPageTag();
    }

    @Override
    public LinkedList<News> parseNews(String json, ColumnTag tag) {

        // list json
        IJsonParse jsonParseImpl = NewsMemoryConfig.getInstance().getJsonParseImpl();
        // Null when no parser is configured; the converter is then called with null.
        ArrayList<DfttPictureInfo> data = null;
        if (jsonParseImpl != null) {
            // TypeToken captures ArrayList<DfttPictureInfo> so the parser knows the element type.
            data = jsonParseImpl.fromJson(json, new TypeToken<ArrayList<DfttPictureInfo>>() {
            }.getType());
        }
        return NewsConverter.toPictureNews(data, tag);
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
