/*
 * Implements the per-column news list cache on top of PreferenceCache, leaving the space names and
 * news parsing to subclasses. Page state is one JSON object per column; saveKeys and
 * saveIndexState each reload it, change their fields and write it back whole, so neither wipes
 * what the other saved. The raw response JSON and the page state live in the page space, and the
 * sorted DfttNewsInfo list lives in the list space. Every entry is keyed through buildKey, and an
 * empty space name makes each storage call a no-op or an empty result.
 */
package com.gx.dfttsdk.sdk.news.business.cache.pagetag.state.impl;

import android.app.Application;

import com.google.gson.reflect.TypeToken;
import com.gx.dfttsdk.components.gson.listener.IJsonParse;
import com.gx.dfttsdk.news.core_framework.log.Logger;
import com.gx.dfttsdk.news.core_framework.utils.ObjectUtils;
import com.gx.dfttsdk.news.core_framework.utils.text.StringUtils2;
import com.gx.dfttsdk.sdk.news.bean.ColumnTag;
import com.gx.dfttsdk.sdk.news.bean.News;
import com.gx.dfttsdk.sdk.news.bean.temp.NetPageIndex;
import com.gx.dfttsdk.sdk.news.business.cache.pagetag.bean.NewsListCache;
import com.gx.dfttsdk.sdk.news.business.cache.pagetag.api.NewsListCacheApi;
import com.gx.dfttsdk.sdk.news.common.util.PreferenceCache;
import com.gx.dfttsdk.sdk.news.global.DFTTSdkNews;
import com.gx.dfttsdk.sdk.news.global.NewsMemoryConfig;
import com.gx.dfttsdk.sdk.news.serverbean.DfttNewsInfo;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.LinkedList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public abstract class AbstractNewsListCache implements NewsListCacheApi {

    @Override
    public void savePageIndex(String columnId, NetPageIndex pageIndex) {
        // A missing index object writes nothing. Otherwise each field is passed to saveIndexState,
        // which keeps the stored start and new keys.
        if (ObjectUtils.isEmpty(pageIndex)) {
            return;
        }
        saveIndexState(columnId,
                pageIndex.isFirstRefresh(),
                pageIndex.getPageRefresh(),
                pageIndex.getPageLoadmore(),
                pageIndex.getIndexRefresh(),
                pageIndex.getIndexLoadmore(),
                pageIndex.getCurrentRequestRefreshIndex(),
                pageIndex.getCurrentRequestLoadmoreIndex()
                );
    }

    @Override
    public void saveJson(String columnId, String json) {
        // The context comes from the SDK singleton; without it, a space name or a json body,
        // nothing is stored.
        String spaceName = getPageSpace();
        Application context = DFTTSdkNews.getInstance().getContext();
        if (StringUtils2.isEmpty(spaceName)
                || ObjectUtils.isEmpty(context)
                || ObjectUtils.isEmpty(json)
                ) {
            return;
        }
        try {
            // Text that is not a JSON object throws here and is dropped by the empty catch,
            // leaving the earlier entry in place.
            JSONObject jsonObject = new JSONObject(json);
            JSONArray jsonArray = jsonObject.optJSONArray("data");
            // The whole response is stored, not just its "data" array, but only when that array is
            // present and its text is not empty after trimming.
            String msgData = "";
            if (!ObjectUtils.isEmpty(jsonArray)) {
                msgData = jsonArray.toString();
            }
            msgData = StringUtils2.trim(msgData);
            if (StringUtils2.isEmpty(msgData)) {
                //数据为空 不缓存
                return;
            }
            PreferenceCache.putJson(context, spaceName, buildKey(columnId),
                    json);
        } catch (JSONException e) {

        }
    }

    @Override
    public void saveKeys(String columnId, String firstKey, String lastKey) {
        IJsonParse jsonParse = NewsMemoryConfig.getInstance().getJsonParseImpl();
        String spaceName = getPageSpace();
        if (StringUtils2.isEmpty(spaceName)) {
            return;
        }
        // The stored state is loaded first so only the two keys change, and the saved page numbers
        // and indices survive.
        NewsListCache pagerState = loadCache(columnId);
        pagerState.setStartKey(firstKey);
        pagerState.setNewKey(lastKey);
        Logger.log(pagerState);

        Application context = DFTTSdkNews.getInstance().getContext();
        // Without a configured JSON parser the updated state is logged but never persisted.
        if (null != jsonParse) {
            String json = jsonParse.toJson(pagerState);
            PreferenceCache.putString(context, spaceName, buildKey(columnId), json);
        }
    }

    @Override
    public void saveNewsList(String columnId, ArrayList<DfttNewsInfo> listNews) {
        IJsonParse jsonParse = NewsMemoryConfig.getInstance().getJsonParseImpl();
        // The sorted list goes into the list space, not the page space, under the same column key,
        // and is written whole, replacing any earlier list.
        String spaceName = getListSpace();
        if (StringUtils2.isEmpty(spaceName)) {
            return;
        }
        Application context = DFTTSdkNews.getInstance().getContext();
        if (null != jsonParse) {
            String json = jsonParse.toJson(listNews);
            PreferenceCache.putString(context, spaceName, buildKey(columnId), json);
        }
    }

    @Override
    public void saveIndexState(String columnId,
                               boolean isFirst,
                               int pageRefresh,
                               int pageLoadmore,
                               int indexRefresh,
                               int indexLoadmore,
                               int currentRequestRefreshIndex,
                               int currentRequestLoadmoreIndex) {

        String spaceName = getPageSpace();

        if (StringUtils2.isEmpty(spaceName)) {
            return;
        }
        IJsonParse jsonParse = NewsMemoryConfig.getInstance().getJsonParseImpl();
        // Same reload-then-write pattern as saveKeys: the start and new keys are kept while every
        // index field is replaced.
        NewsListCache pagerState = loadCache(columnId);
        pagerState.setFirstRefresh(isFirst);
        pagerState.setPageRefresh(pageRefresh);
        pagerState.setPageLoadmore(pageLoadmore);
        pagerState.setIndexRefresh(indexRefresh);
        pagerState.setIndexLoadmore(indexLoadmore);
        pagerState.setCurrentRequestRefreshIndex(currentRequestRefreshIndex);
        pagerState.setCurrentRequestLoadmoreIndex(currentRequestLoadmoreIndex);
        Logger.log(pagerState);

        Application context = DFTTSdkNews.getInstance().getContext();
        if (null != jsonParse) {
            String json = jsonParse.toJson(pagerState);
            PreferenceCache.putString(context, spaceName, buildKey(columnId), json);
        }

    }

    @Override
    public NewsListCache loadCache(String columnId) {
        // Starts from a fresh NewsListCache so callers always get an object. This object is
        // returned as-is when the space is empty, no parser is configured, or parsing yields null.
        NewsListCache pagerState = new NewsListCache();
        String spaceName = getPageSpace();
        if (StringUtils2.isEmpty(spaceName)) {
            return pagerState;
        }
        IJsonParse jsonParse = NewsMemoryConfig.getInstance().getJsonParseImpl();
        Application context = DFTTSdkNews.getInstance().getContext();
        if (null != jsonParse) {
            String json = PreferenceCache.getString(context, spaceName, buildKey(columnId));
            Type t = new TypeToken<NewsListCache>() {
            }.getType();
            Object obj = jsonParse.fromJson(json, t);
            if (null != obj) {
                pagerState = (NewsListCache) obj;
            }
        }
        return pagerState;
    }

    @Override
    public LinkedList<News> loadNews(String columnId, ColumnTag columnTag) {
        String json =
                readJson(columnId);

        if (StringUtils2.isEmpty(json)) {
            return new LinkedList<>();
        }
        try {
            JSONObject jsonObject = new JSONObject(json);
            JSONArray jsonArray = jsonObject.optJSONArray("data");
            String newsJsonStr = "";
            if (!ObjectUtils.isEmpty(jsonArray)) {
                newsJsonStr = jsonArray.toString();
            }
            if (StringUtils2.isEmpty(newsJsonStr)) {
                //数据为空
                return new LinkedList<>();
            }
            LinkedList<News> news = parseNews(newsJsonStr, columnTag);
            return news;
        } catch (JSONException e) {
            // A stored response that no longer parses yields an empty list rather than an
            // exception.
            return new LinkedList<>();
        }

    }


    @Override
    public void clearCache(String id) {
        String spaceName = getPageSpace();
        if (StringUtils2.isEmpty(spaceName)) {
            return;
        }
        // Removes the entry written with putString (the page state); removeCache is the one that
        // drops the putJson entry.
        PreferenceCache.removeString(DFTTSdkNews
                        .getInstance().getContext(),
                spaceName,
                buildKey(id)
        );
    }

    @Override
    public String getKeyPrefix() {
        // The default prefix is null, so buildKey gives "null_" plus the column id, e.g.
        // "null_123" for column 123, unless a subclass overrides this.
        return null;
    }

    //----- 抽象

    protected abstract String getListSpace();

    /**
     * Space for page state and raw response JSON, as getListSpace is for the sorted list; an empty
     * name disables the operations that use it.
     */
    protected abstract String getPageSpace();

    //----- 私有
    private String buildKey(String columnId) {
        // Every entry of this class uses this key, so subclasses with different prefixes get
        // distinct keys for the same column, e.g. prefix "video" and column "7" give "video_7".
        return getKeyPrefix() + "_" + columnId;
    }

    @Override
    public String readJson(String columnId) {
        // Returns an empty string rather than null when the space name or context is missing,
        // which loadNews treats as no cache.
        String spaceName = getPageSpace();
        Application context = DFTTSdkNews.getInstance().getContext();
        if (StringUtils2.isEmpty(spaceName)
                || ObjectUtils.isEmpty(context)
                ) {
            return "";
        }

        String json =
                PreferenceCache.getJson(context, spaceName, buildKey(columnId));
        return json;
    }

    @Override
    public void removeCache(String columnId) {
        String spaceName = getPageSpace();
        Application context = DFTTSdkNews.getInstance().getContext();
        if (StringUtils2.isEmpty(spaceName)
                || ObjectUtils.isEmpty(context)
                ) {
            return;
        }
        // Only the entry written by saveJson is removed here; page state goes through clearCache.
        PreferenceCache.removeJson(context, spaceName, buildKey(columnId));
    }

    @Override
    public ArrayList<DfttNewsInfo> loadNewsList(String columnId) {
        IJsonParse jsonParse = NewsMemoryConfig.getInstance().getJsonParseImpl();
        // Reads from the list space, mirroring saveNewsList. An empty space, a missing parser or a
        // null parse result gives an empty list, never null.
        String spaceName = getListSpace();
        if (StringUtils2.isEmpty(spaceName)) {
            return new ArrayList<>();
        }
        Application context = DFTTSdkNews.getInstance().getContext();
        if (null != jsonParse) {
            String json = PreferenceCache.getString(context, spaceName, buildKey(columnId));
            Type t = new TypeToken<ArrayList<DfttNewsInfo>>() {
            }.getType();
            Object obj = jsonParse.fromJson(json, t);
            if (null != obj) {
                return (ArrayList<DfttNewsInfo>) obj;
            }
        }
        return new ArrayList<>();
    }
}
