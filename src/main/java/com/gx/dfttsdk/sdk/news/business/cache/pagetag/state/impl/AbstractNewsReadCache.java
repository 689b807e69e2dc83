/*
 * Records which news items have been read, per storage id, as a JSON list of hashed keys kept in
 * PreferenceCache under the subclass's storage name. An item's key is a hash of its title, URL and
 * source, so two items that match on all three share one key. Loading turns the stored JSON back
 * into a list. Adding appends to the caller's in-memory list and rewrites the whole list. The JSON
 * parser is read from the global config once, at construction.
 */
package com.gx.dfttsdk.sdk.news.business.cache.pagetag.state.impl;

import android.content.Context;

import com.google.gson.reflect.TypeToken;
import com.gx.dfttsdk.components.gson.listener.IJsonParse;
import com.gx.dfttsdk.news.core_framework.utils.HashUtils;
import com.gx.dfttsdk.news.core_framework.utils.ObjectUtils;
import com.gx.dfttsdk.news.core_framework.utils.text.StringUtils2;
import com.gx.dfttsdk.sdk.news.bean.News;
import com.gx.dfttsdk.sdk.news.business.cache.pagetag.api.NewsReadCacheApi;
import com.gx.dfttsdk.sdk.news.common.util.PreferenceCache;
import com.gx.dfttsdk.sdk.news.global.NewsMemoryConfig;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

public abstract class AbstractNewsReadCache implements NewsReadCacheApi {

    /**
     * Captured once: if no parser is configured when this instance is built, its saves are skipped
     * and its loads return empty lists for its lifetime.
     */
    private IJsonParse jsonParser;

    public AbstractNewsReadCache() {
        jsonParser = NewsMemoryConfig.getInstance().getJsonParseImpl();
    }

    protected abstract String getStorageName();

    /**
     * Null news gives a null key. Null fields join as the text "null", and the joined string is
     * hashed, e.g. title "A", URL "u" and source "s" hash "Aus".
     */
    public static String computeNewsKey(News news) {
        if (ObjectUtils.isEmpty(news)) {
            return null;
        }
        String value = news.getTitle()
                + news.getUrl()
                + news.getSource();
        return HashUtils.hash(value);
    }

    /**
     * An empty or missing list gives false without hashing anything.
     */
    public static boolean containsNews(News news, List<String> readList) {
        if (!ObjectUtils.isEmpty(readList)) {
            String key = computeNewsKey(news);
            return readList.contains(key);
        }
        return false;
    }

    @Override
    public List<String> loadReadIds(Context context, String id) {
        List<String> readList = new ArrayList<>();
        if (ObjectUtils.isEmpty(context)
                || StringUtils2.isEmpty(id)) {
            return readList;
        }
        String json = PreferenceCache.getReadList(context,
                getStorageName(),
                id);
        // A missing or blank stored entry yields a new empty list.
        if (StringUtils2.isEmpty(StringUtils2.trim(json))) {
            return readList;
        }
        IJsonParse jsonParse = jsonParser;
        if (null != jsonParse) {
            Object obj = null;
            Type t = new TypeToken<ArrayList<String>>() {
            }.getType();
            obj = jsonParse.fromJson(json,t);
            if (null != obj) {
                readList = (List<String>) obj;
            }
        }
        return readList;
    }

    @Override
    public void addReadNews(Context context,
                            String id,
                            News news,
                            List<String> existRealList) {
        if (ObjectUtils.isEmpty(context)
                || ObjectUtils.isEmpty(news)
                ) {
            return;
        }
        // A key already present ends the call with no write. Otherwise the key is appended in
        // place to the caller's list, which must be non-null, so that copy matches what is
        // persisted, and the whole list is rewritten under id.
        String key = computeNewsKey(news);
        if (existRealList.contains(key)) {
            //已经阅读过
            return;
        }
        existRealList.add(key);
        IJsonParse jsonParse = jsonParser;
        if (null != jsonParse) {
            String json = jsonParse.toJson(existRealList);
            PreferenceCache.putReadList(context,
                    getStorageName(),
                    id,
                    json);
        }

    }

    @Override
    public void moveReadList(Context context,
                             String fromId,
                             String toId,
                             boolean isRemoveFromId) {
        if (ObjectUtils.isEmpty(context)
                || StringUtils2.isEmpty(toId)
                ) {
            return;
        }
        // The target's list is replaced, not merged; if fromId has nothing stored, an empty list
        // is written to toId.
        List<String> fromKeys = loadReadIds(context, fromId);
        //保存到toId
        saveReadList(context, toId, fromKeys);
        // Removal runs only after the copy, so the keys are stored under toId before fromId is
        // cleared.
        if (isRemoveFromId) {
            //移除fromId
            clearReadList(context, fromId);
        }
    }

    @Override
    public void saveReadList(Context context,
                             String id,
                             List<String> readList) {
        if (ObjectUtils.isEmpty(context)
                ) {
            return;
        }
        IJsonParse jsonParse = jsonParser;
        if (null != jsonParse) {
            // The given list replaces whatever was stored under id; nothing is written without a
            // parser.
            String json = jsonParse.toJson(readList);
            PreferenceCache.putReadList(context,
                    getStorageName(),
                    id,
                    json);
        }
    }

    @Override
    public void clearReadList(Context context, String id) {
        PreferenceCache.removeReadList(context,
                getStorageName(),
                id);
    }
}
