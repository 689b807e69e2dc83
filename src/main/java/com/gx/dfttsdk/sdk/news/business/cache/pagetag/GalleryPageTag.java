/*
 * Cache strategy for picture-gallery lists built on AbstractNewsListCache. parseNews turns cached
 * JSON into News items through the globally configured JSON parser and
 * NewsConverter.toPictureNews. getPageSpace and getKeyPrefix supply the storage key and key prefix
 * the base class works with, and getListSpace returns null. Instances come only from create(), and
 * each call builds a new object.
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
 * Description: 图集列表缓存
 */
public class GalleryPageTag extends AbstractNewsListCache {
    private String cacheKey = "com_gx_dfttsdk_sdk_news_cache_file_list_gallery_cache_key";
    private String tagName = "GALLERY";

    private GalleryPageTag() {
    }

    public static GalleryPageTag create() {
        return new GalleryPageTag();
    }

    @Override
    public LinkedList<News> parseNews(String json, ColumnTag tag) {
        // list json
        IJsonParse jsonParseImpl = NewsMemoryConfig.getInstance().getJsonParseImpl();
        // Stays null when no JSON parser is configured, so the converter then receives null rather
        // than parsed data.
        ArrayList<DfttPictureInfo> data = null;
        if (jsonParseImpl != null) {
            // The anonymous TypeToken subclass keeps the generic element type
            // ArrayList<DfttPictureInfo>, which erasure would otherwise drop at runtime.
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
