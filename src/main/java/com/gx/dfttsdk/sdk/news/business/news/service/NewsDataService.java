/*
 * Sends the news SDK's HTTP requests for column lists, paged news lists, news by URL, topics and
 * video news, converts the server beans into ColumnTag and News lists with NewsConverter, and
 * forwards JSON, results and errors to a SimpleCallback. Each method that posts form fields first
 * clears the inherited params map and then refills it. The two paged list methods keep their
 * paging keys in instance fields: requestNewsList uses lastStartKey and lastEndKey, and
 * requestCachedNewsList uses startKey and endKey, which it can also read from and write back to a
 * NewsListCacheApi store. Page 1 resets the keys to empty. requestColumnsCached picks a cache mode
 * from a preference flag. On a network success it matches columns to cities, gives each column a
 * show type and merges the result with the user's saved column layout before it reports back.
 */
package com.gx.dfttsdk.sdk.news.business.news.service;

import android.app.Application;
import android.support.annotation.Nullable;

import com.gx.dfttsdk.news.core_framework.net.okhttputils.cache.CacheMode;
import com.gx.dfttsdk.news.core_framework.utils.text.StringUtils2;
import com.gx.dfttsdk.news.core_framework.utils.CacheKeyUtils;
import com.gx.dfttsdk.news.core_framework.utils.ObjectUtils;
import com.gx.dfttsdk.news.core_framework.common.net.listener.SimpleCallback;
import com.gx.dfttsdk.news.core_framework.bootstrap.service.BaseService;
import com.gx.dfttsdk.news.core_framework.log.Logger;
import com.gx.dfttsdk.news.core_framework.net.okhttputils.HttpRequest;
import com.gx.dfttsdk.news.core_framework.utils.PrefsUtils;
import com.gx.dfttsdk.sdk.news.bean.City;
import com.gx.dfttsdk.sdk.news.bean.ColumnTag;
import com.gx.dfttsdk.sdk.news.bean.News;
import com.gx.dfttsdk.sdk.news.bean.StatisticsLog;
import com.gx.dfttsdk.sdk.news.business.cache.pagetag.api.NewsListCacheApi;
import com.gx.dfttsdk.sdk.news.business.cache.pagetag.bean.NewsListCache;
import com.gx.dfttsdk.sdk.news.business.city.presenter.LocalCityPicker;
import com.gx.dfttsdk.sdk.news.business.localcache.util.LocalColumnCache;
import com.gx.dfttsdk.sdk.news.business.localcache.help.ColumnTagCache2;
import com.gx.dfttsdk.sdk.news.common.base.NewsListHelper;
import com.gx.dfttsdk.sdk.news.common.util.NewsConverter;
import com.gx.dfttsdk.sdk.news.common.util.PreferenceCache;
import com.gx.dfttsdk.sdk.news.common.net.ApiUrls;
import com.gx.dfttsdk.sdk.news.common.net.callback.JsonCallbackCtx;
import com.gx.dfttsdk.sdk.news.global.DFTTSdkNews;
import com.gx.dfttsdk.sdk.news.serverbean.DfttColumn;
import com.gx.dfttsdk.sdk.news.serverbean.DfttNewsInfo;
import com.gx.dfttsdk.sdk.news.serverbean.DfttNewsTopicInfo;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;

import okhttp3.Call;
import okhttp3.Response;

/**
 * 多接口列表数据获取逻辑封装
 */

public class NewsDataService extends NewsListHelper {

    /**
     * Returned by getSecondJsonKey, and also the form field name that carries the end key in the
     * list requests.
     */
    private static final String NEW_KEY = "newkey";
    /**
     * Returned by getFirstJsonKey, so the first key name handed to the helper is "endkey", not
     * "newkey".
     */
    private static final String END_KEY = "endkey";
    /**
     * Created lazily by resolveCities or applyCityTags, whichever runs first, and then reused for
     * later column loads.
     */
    LocalCityPicker cityPicker;
    /**
     * 当前自动更新的起始id
     */
    private String startKey = "";
    /**
     * 当前加载更多的尾部id
     */
    private String endKey = "";
    /**
     * 上次的起始id
     */
    private String lastStartKey = "";
    /**
     * 上次的尾部id
     */
    private String lastEndKey = "";

    /**
     * Override of the helper hook; it returns END_KEY, and getSecondJsonKey returns NEW_KEY.
     */
    @Override
    protected String getFirstJsonKey() {
        return END_KEY;
    }

    @Override
    protected String getSecondJsonKey() {
        return NEW_KEY;
    }

    /**
     * 获取
     */
    public static NewsDataService getInstance() {
        // Returns whatever BaseService.create gives for this class. Whether callers share one
        // instance, and with it the paging key fields, is decided there.
        return BaseService.create(NewsDataService.class);
    }

    /**
     * Plain column request: no form fields, no caching and no city or user merge, unlike
     * requestColumnsCached.
     */
    public void requestColumns(
            Object requestTag,
            final SimpleCallback<ArrayList<DfttColumn>, LinkedList<ColumnTag>> callback) {
        // Clears state left by an earlier call, even though this request does not attach params.
        params.clear();
        HttpRequest.post(ApiUrls.COLUMN_URL)
                .tag(requestTag)
                .execute(new JsonCallbackCtx<ArrayList<DfttColumn>>() {
                    @Override
                    public void onCallBackJsonData(Response response, String json) {
                        // The raw JSON goes to both callback overloads, so a caller can override
                        // either one.
                        callback.onCallBackJsonData(response, json);
                        callback.onCallBackJsonData(json);
                    }

                    @Override
                    public void onSuccess(ArrayList<DfttColumn> result, Call call, Response response) {
                        LinkedList<ColumnTag> columnTagList = new LinkedList<>();
                        // The list created on the line above is discarded and replaced by the
                        // converter's output.
                        columnTagList = NewsConverter.toColumnTags(result);
                        callback.onSuccess(columnTagList, result, response);
                    }

                    @Override
                    public void onError(String code, String msg, Call call, @Nullable Response response, @Nullable Exception e) {
                        callback.onError(code, msg, response, e);
                    }
                });
    }

    /**
     * Paged list request whose keys live in lastStartKey and lastEndKey and are never persisted.
     * An empty dataType is reported as an error with all four arguments null, and no request is
     * sent.
     */
    public void requestNewsList(
            Object requestTag,
            final ColumnTag columnTag,
            final String dataType,
            int page,
            int requestSize,
            final SimpleCallback<ArrayList<DfttNewsInfo>, LinkedList<News>> callback) {
        params.clear();
        if (StringUtils2.isEmpty(dataType)) {
            callback.onError(null, null, null, null);
            return;
        }
        // Page 1 always starts without keys. For example, page 1 sends empty startkey and newkey,
        // and page 2 then sends the keys parsed from page 1's response.
        if (page == 1) {
            lastStartKey = "";
            lastEndKey = "";
        }
        params.put("startkey", lastStartKey);
        // lastEndKey goes out under the "newkey" field name.
        params.put("newkey", lastEndKey);
        params.put("type", dataType);
        params.put("pgnum", page + "");
        params.put("idx", requestSize + "");
        params.put("sclog", "1");
        HttpRequest.post(ApiUrls.NEWS_LIST_URL)
                .tag(requestTag)
                .params(params)
                .execute(new JsonCallbackCtx<ArrayList<DfttNewsInfo>>() {
                    @Override
                    public void onCallBackJsonData(Response response, String json) {
                        // Each key is overwritten only when the response carries a non-empty
                        // value, so a response without keys leaves the previous ones for the next
                        // page. This override does not forward the JSON to the caller's callback.
                        String[] keys = parseJsonKeys(json);
                        if (!StringUtils2.isEmpty(keys[0])) {
                            lastStartKey = keys[0];
                        }

                        if (!StringUtils2.isEmpty(keys[1])) {
                            lastEndKey = keys[1];
                        }
                    }

                    @Override
                    public void onSuccess(ArrayList<DfttNewsInfo> result, Call call, Response response) {
                        // Items are tagged with the requesting column; no news flags are applied
                        // here, unlike in requestCachedNewsList.
                        LinkedList<News> newsList = NewsConverter.toNewsList(result, columnTag);
                        callback.onSuccess(newsList, result, response);
                    }

                    @Override
                    public void onError(String code, String msg, Call call, @Nullable Response response, @Nullable Exception e) {
                        callback.onError(code, msg, response, e);
                    }
                });
    }

    /**
     * One page of a column for callers that keep the paging keys themselves: lastId and currentId
     * go out as the start and new keys, and the JSON is handed back as it came.
     */
    public void loadNewsByType(
            Object requestTag,
            String columnId,
            String lastId,
            String currentId,
            final SimpleCallback<ArrayList<DfttNewsInfo>, LinkedList<News>> callback) {
        // Sends no page number or size: the caller supplies both keys, and the instance's key
        // fields are neither read nor changed.
        params.clear();
        params.put("startkey", lastId);
        params.put("newkey", currentId);
        params.put("type", columnId);
        params.put("sclog", "1");
        // passOn converts the items with a null column tag and forwards both JSON overloads.
        HttpRequest.post(ApiUrls.NEWS_POOL_URL)
                .tag(requestTag)
                .params(params)
                .execute(passOn(callback));
    }

    /** Same as {@link #requestCachedNewsList}. */
    public void loadNews(Object requestTag, ColumnTag columnTag, String dataType, int page, int requestSize,
                         NewsListCacheApi cacheDBService, SimpleCallback<ArrayList<DfttNewsInfo>, LinkedList<News>> callback) {
        // Pure delegation; the store argument may be null, which turns off key and JSON
        // persistence.
        requestCachedNewsList(requestTag, columnTag, dataType, page, requestSize, cacheDBService, callback);
    }

    /**
     * Paged list request whose keys come from the per-dataType NewsListCacheApi store when one is
     * given. Otherwise it uses whatever startKey and endKey hold from the previous call on this
     * instance.
     */
    public void requestCachedNewsList(
            Object requestTag,
            final ColumnTag columnTag,
            final String dataType,
            final int page,
            int requestSize,
            NewsListCacheApi cacheDBService,
            final SimpleCallback<ArrayList<DfttNewsInfo>, LinkedList<News>> callback) {
        params.clear();
        if (StringUtils2.isEmpty(dataType)) {
            callback.onError(null, null, null, null);
            return;
        }
        if (cacheDBService != null) {
            // Loads the stored keys for this dataType on every call, before the page check below.
            NewsListCache listCache = cacheDBService.loadCache(dataType);
            startKey = listCache.getStartKey();
            endKey = listCache.getNewKey();
        }
        // The page-1 reset runs after the cache load, so stored keys only affect pages after the
        // first. For example, page 3 sends the stored keys, while page 1 sends empty strings even
        // when keys are stored.
        if (page == 1) {
            startKey = "";
            endKey = "";
        }

        params.put("startkey", startKey);
        params.put("newkey", endKey);
        params.put("type", dataType);
        params.put("pgnum", page + "");
        params.put("idx", requestSize + "");
        params.put("sclog", "1");
        // The parameter is not final, so this final copy lets the anonymous callback below capture
        // the store.
        final NewsListCacheApi tempService = cacheDBService;
        HttpRequest.post(ApiUrls.NEWS_LIST_URL)
                .tag(requestTag)
                .params(params)
                .execute(new JsonCallbackCtx<ArrayList<DfttNewsInfo>>() {

                    @Override
                    public void onCallBackJsonData(Response response, String json) {
                        // Only the raw JSON of the first page is stored (page 0 or below also
                        // counts), so later pages do not replace the saved first screen.
                        if (page <= 1 && tempService != null) {
                            tempService.saveJson(dataType, json);
                        }

                        String[] keys = parseJsonKeys(json);
                        if (!StringUtils2.isEmpty(keys[0])) {
                            startKey = keys[0];
                        }

                        if (!StringUtils2.isEmpty(keys[1])) {
                            endKey = keys[1];
                        }
                        // Keys are written back after every response, including values carried
                        // over unchanged from the request.
                        if (tempService != null) {
                            tempService.saveKeys(dataType, startKey, endKey);
                        }
                    }

                    @Override
                    public void onSuccess(ArrayList<DfttNewsInfo> result, Call call, Response response) {
                        LinkedList<News> newsList = NewsConverter.toNewsList(result, columnTag);
                        // Helper step from the base class, run on the converted list before the
                        // caller sees it.
                        applyNewsFlag(newsList, false);
                        //缓存置顶数据
                        saveTopNews(dataType, result, tempService);
                        callback.onSuccess(newsList, result, response);
                    }

                    @Override
                    public void onError(String code, String msg, Call call, @Nullable Response response, @Nullable Exception e) {
                        callback.onError(code, msg, response, e);
                    }
                });
    }

    /**
     * @param type         咨询频道
     * @param newDfttNewsList 服务器返回的最新数据
     * @param cacheService 缓存实例
     */
    private void saveTopNews(String type, ArrayList<DfttNewsInfo> newDfttNewsList, NewsListCacheApi cacheService) {
        // Nothing is stored when the response is empty or there is no store.
        if (ObjectUtils.isEmpty(newDfttNewsList)) return;
        if (cacheService == null) return;
        //从最新的数据中筛选置顶数据
        ArrayList<DfttNewsInfo> topNewsList = new ArrayList<>();
        for (DfttNewsInfo dfttNewsInfo : newDfttNewsList) {
            if (ObjectUtils.isEmpty(dfttNewsInfo)) continue;
            // Keeps only items whose suptop field equals "1001"; null items are skipped.
            if (StringUtils2.isEqual(dfttNewsInfo.suptop, "1001")) {
                topNewsList.add(dfttNewsInfo);
            }
        }
        //剔除非置顶数据后，没有新的置顶数据
        if (ObjectUtils.isEmpty(topNewsList)) return;
        // Runs only when at least one item matched, so an earlier stored list is not overwritten
        // with an empty one.
        cacheService.saveNewsList(type, topNewsList);
    }

    /**
     * @param url         加载数据的url地址
     * @param columnTag   当前列表所在频道
     * @param dataType    数据类型
     * @param callback    加载数据任务的回调
     */
    public void requestNewsByUrl(
            Object requestTag,
            final ColumnTag columnTag,
            final String dataType,
            String url,
            final SimpleCallback<ArrayList<DfttNewsInfo>, LinkedList<News>> callback) {
        // Both the type and the URL must be non-empty. Otherwise the caller gets an all-null error
        // and no request is sent.
        params.clear();
        if (ObjectUtils.isEmpty(dataType)) {
            callback.onError(null, null, null, null);
            return;
        }
        if (StringUtils2.isEmpty(url)) {
            callback.onError(null, null, null, null);
            return;
        }
        params.put("type", dataType);
        params.put("url", url);
        HttpRequest.post(ApiUrls.NEWS_BY_URL)
                .tag(requestTag)
                .params(params)
                .execute(new JsonCallbackCtx<ArrayList<DfttNewsInfo>>() {

                    @Override
                    public void onCallBackJsonData(Response response, String json) {
                        // Only the two-argument JSON overload is forwarded here.
                        callback.onCallBackJsonData(response, json);
                    }

                    @Override
                    public void onSuccess(ArrayList<DfttNewsInfo> result, Call call, Response response) {
                        LinkedList<News> newsList = NewsConverter.toNewsList(result, columnTag);
                        //设置日志信息
                        for (int i = 0; i < newsList.size(); i++) {
                            News news = newsList.get(i);
                            StatisticsLog log = news.getStatisticsLog();
                            if (!ObjectUtils.isEmpty(log)) {
                                log.setLogType(1);
                                log.setPosition(i + 1);//列表中的位置
                            }
                        }
                        callback.onSuccess(newsList, result, response);
                    }

                    @Override
                    public void onError(String code, String msg, Call call, @Nullable Response response, @Nullable Exception e) {
                        callback.onError(code, msg, response, e);
                    }
                });
    }

    /**
     * @param topicUrl 当前专题的请求地址
     */
    public void requestTopic(
            Object requestTag,
            String topicUrl,
            final SimpleCallback<DfttNewsTopicInfo, LinkedList<News>> callback) {
        // The network check runs before the URL check. This method builds no form fields, so it
        // leaves params untouched.
        if (!ObjectUtils.isNetworkAvailable(DFTTSdkNews.getInstance().getContext())) {
            callback.onError(null, null, null, null);
            return;
        }
        if (StringUtils2.isEmpty(topicUrl)) {
            callback.onError(null, null, null, null);
            return;
        }
        // GET to the topic's own URL instead of a fixed API address.
        HttpRequest.get(topicUrl)
                .tag(requestTag)
                .execute(new JsonCallbackCtx<DfttNewsTopicInfo>() {

                    @Override
                    public void onCallBackJsonData(Response response, String json) {
                        // Only the single-argument JSON overload is forwarded here.
                        callback.onCallBackJsonData(json);
                    }

                    @Override
                    public void onSuccess(DfttNewsTopicInfo result, Call call, Response response) {
                        LinkedList<News> news = NewsConverter.toTopicNewsList(result);
                        // The topic's header item is converted separately from its list of items.
                        News topNews = NewsConverter.toTopicNews(result);
                        //设置日志信息
                        for (int i = 0; i < news.size(); i++) {
                            News news1 = news.get(i);
                            StatisticsLog log = news1.getStatisticsLog();
                            if (!ObjectUtils.isEmpty(log)) {
                                log.setLogType(1);
                                log.setPosition(i + 1);//列表中的位置
                            }
                        }
                        // onPersonalSuccess, with the header item and the list, is always called
                        // before onSuccess with the list alone.
                        callback.onPersonalSuccess(topNews, news, result, response);
                        callback.onSuccess(news, result, response);
                    }

                    @Override
                    public void onError(String code, String msg, Call call, @Nullable Response response, @Nullable Exception e) {
                        callback.onError(code, msg, response, e);
                    }

                });
    }

    public void requestVideoNews(
            Object requestTag,
            final String type,
            final String size,
            String reqnum,
            final SimpleCallback<ArrayList<DfttNewsInfo>, LinkedList<News>> callback) {
        // When there is no network, the method returns before params is cleared, so an earlier
        // request's fields remain in the map.
        if (!ObjectUtils.isNetworkAvailable(DFTTSdkNews.getInstance().getContext())) {
            callback.onError(null, null, null, null);
            return;
        }
        params.clear();
        if (ObjectUtils.isEmpty(type)) {
            callback.onError(null, null, null, null);
            return;
        }
        // size is checked for emptiness, but reqnum is sent without any check.
        if (StringUtils2.isEmpty(size)) {
            callback.onError(null, null, null, null);
            return;
        }
        params.put("type", type);
        // size is already a String, so the concatenation leaves it unchanged.
        params.put("num", size + "");
        params.put("reqnum", reqnum);
        HttpRequest.post(ApiUrls.VIDEO_NEWS_URL)
                .tag(requestTag)
                .params(params)
                .execute(new JsonCallbackCtx<ArrayList<DfttNewsInfo>>() {
                    @Override
                    public void onCallBackJsonData(Response response, String json) {
                        callback.onCallBackJsonData(response, json);
                        callback.onCallBackJsonData(json);
                    }

                    @Override
                    public void onSuccess(ArrayList<DfttNewsInfo> result, Call call, Response response) {

                        // Items are converted with no column tag.
                        callback.onSuccess(NewsConverter.toNewsList(result, null), result, response);
                    }

                    @Override
                    public void onError(String code, String msg, Call call, @Nullable Response response, @Nullable Exception e) {
                        callback.onError(code, msg, response, e);
                    }
                });
    }

    /** Hands the JSON, the converted list and errors of a list request on to the caller. */
    private JsonCallbackCtx<ArrayList<DfttNewsInfo>> passOn(final SimpleCallback<ArrayList<DfttNewsInfo>, LinkedList<News>> callback) {
        // Shared forwarding callback, used by loadNewsByType; both JSON overloads receive the raw
        // text.
        return new JsonCallbackCtx<ArrayList<DfttNewsInfo>>() {
            @Override
            public void onCallBackJsonData(Response response, String json) {
                callback.onCallBackJsonData(response, json);
                callback.onCallBackJsonData(json);
            }

            @Override
            public void onSuccess(ArrayList<DfttNewsInfo> result, Call call, Response response) {
                // The items are converted with no column tag.
                callback.onSuccess(NewsConverter.toNewsList(result, null), result, response);
            }

            @Override
            public void onError(String code, String msg, Call call, @Nullable Response response, @Nullable Exception e) {
                callback.onError(code, msg, response, e);
            }
        };
    }

    /**
     * 请求频道并设置缓存属性
     */
    public void requestColumnsCached(
            Object requestTag,
            final SimpleCallback<ArrayList<DfttColumn>, LinkedList<ColumnTag>> callback) {
        //初始化sp key
        final Application context = DFTTSdkNews.getInstance().getContext();
        // This preference stores whether the last loaded column list was empty. When the key is
        // absent it reads as true, so channelListLoaded is false on the first run.
        final String PREF_KEY_CHANNEL_LIST_STATUS = "gxcoreframework_channel_list_status";
        // A local column change forces the network-first mode, even after a list has been loaded.
        boolean localChanged = LocalColumnCache.isLocalChanged();
        boolean channelListLoaded = !ObjectUtils.isEmpty(context) &&
                !PrefsUtils.getBoolean(context, PREF_KEY_CHANNEL_LIST_STATUS, true);
        //频道列表此前已加载且本地未改动时优先读取缓存
        CacheMode cacheMode = channelListLoaded && !localChanged ?
                CacheMode.IF_NONE_CACHE_REQUEST : CacheMode.REQUEST_FAILED_READ_CACHE;
        // Cleared for consistency; this request attaches no params.
        params.clear();
        // 从缓存读取
        HttpRequest.post(ApiUrls.COLUMN_URL)
                .cacheKey(CacheKeyUtils.fromUrl(ApiUrls.COLUMN_URL))
                .cacheTime(86400000L)
                .cacheMode(cacheMode)
                .tag(requestTag)
                .execute(new JsonCallbackCtx<ArrayList<DfttColumn>>() {
                    @Override
                    public void onCacheSuccess(ArrayList<DfttColumn> result, Call call) {
                        // The cached path skips LocalColumnCache.save and the city and user merge,
                        // and it reports a null response.
                        LinkedList<ColumnTag> columnTags = new LinkedList<>();
                        columnTags = NewsConverter.toColumnTags(result);
                        callback.onSuccess(columnTags, result, null);
                        if (!ObjectUtils.isEmpty(context)) {
                            // Stores true when the list came out empty, so the next call goes to
                            // the network first again.
                            PrefsUtils.putBoolean(context, PREF_KEY_CHANNEL_LIST_STATUS, ObjectUtils.isEmpty(columnTags));
                        }
                    }

                    @Override
                    public void onSuccess(ArrayList<DfttColumn> result, Call call, Response response) {
                        // 读取网络后保存数据
                        LinkedList<ColumnTag> columnTags = new LinkedList<>();
                        columnTags = NewsConverter.toColumnTags(result);
                        // The raw server tags are saved before the city matching and the user
                        // merge change the list.
                        LocalColumnCache.save(columnTags);
                        // The caller is notified from the city callback with the same list after
                        // it has been changed in place. The preference flag below is written once
                        // the city request has been started, without waiting for the result.
                        resolveCities(columnTags, new Callback<LinkedList<ColumnTag>>() {
                            @Override
                            public void onResult(LinkedList<ColumnTag> mergeTags) {
                                callback.onSuccess(mergeTags, result, response);
                            }
                        });
                        if (!ObjectUtils.isEmpty(context)) {
                            PrefsUtils.putBoolean(context, PREF_KEY_CHANNEL_LIST_STATUS, ObjectUtils.isEmpty(columnTags));
                        }
                    }

                    @Override
                    public void onError(String code, String msg, Call call, @Nullable Response response, @Nullable Exception e) {
                        // A failure is reported through onSuccess with an empty list and a null
                        // result and response, never through onError.
                        LinkedList<ColumnTag> columnTagList = new LinkedList<>();
                        callback.onSuccess(columnTagList, null, null);
                    }
                });
    }

    /**
     * A null list goes straight to the callback. A non-null list is changed in place by
     * applyCityTags once the city list arrives, and the same list object is then passed on.
     */
    private void resolveCities(final LinkedList<ColumnTag> tags, final Callback<LinkedList<ColumnTag>> callback) {
        if (tags == null) {
            if (callback != null) {
                callback.onResult(tags);
            }
            return;
        }
        if (this.cityPicker == null) {
            this.cityPicker = LocalCityPicker.create();
        }
        this.cityPicker.requestCityList(new LocalCityPicker.CitiesCallback() {
            @Override
            public void onLoaded(List<City> citiesList) {
                applyCityTags(tags, citiesList);
                if (callback != null) {
                    callback.onResult(tags);
                }
            }
        });
    }

    /**
     * Changes columnTags in place: first it matches cities, then it sets each show type, then it
     * merges the list with the user's saved layout or saves it as the new layout.
     */
    private void applyCityTags(List<ColumnTag> columnTags, List<City> cities) {
        if (columnTags == null) {
            return;
        }
        if (this.cityPicker == null) {
            this.cityPicker = LocalCityPicker.create();
        }
        // City matching runs first, so the isCity check below sees its result.
        this.cityPicker.matchColumnTag(columnTags, cities);
        for (int i = 0; i < columnTags.size(); i++) {
            ColumnTag columnTag = columnTags.get(i);
            // The first matching rule wins. A "tupian" in the type or name gives GALLERY,
            // otherwise a "shiping" gives VIDEO, otherwise a city column gives CITY, and anything
            // else gives MIDDLE. For example, a column whose name contains both words becomes
            // GALLERY.
            columnTag.setShowType(StringUtils2.contains(columnTag.getType(), "tupian") ||
                    StringUtils2.contains(columnTag.getName(), "tupian") ?
                    "GALLERY" :

                    StringUtils2.contains(columnTag.getType(), "shiping") ||
                            StringUtils2.contains(columnTag.getName(), "shiping") ?
                            "VIDEO" :

                            columnTag.isCity() ? "CITY" : "MIDDLE"
            );
        }
        //设置用户配置的缓存数据
        ColumnTagCache2 ColumnTagCache2 = com.gx.dfttsdk.sdk.news.business.localcache.help.ColumnTagCache2.getInstance();
        //最新的标签如果计算到了频道变化，就以用户配置的为准
        List<ColumnTag> localTags = ColumnTagCache2.load();
        // Both the saved tags and the change flag are logged before the branch is chosen.
        boolean localColumnChanged = PreferenceCache.isLocalColumnChanged();
        Logger.debug(localTags);
        Logger.debug("localColumnChanged>>" + localColumnChanged);
        // The user's saved layout wins only when it exists and the local-change flag is set. The
        // merged list then replaces both the stored layout and the contents of columnTags.
        if (!ObjectUtils.isEmpty(localTags) && localColumnChanged) {
            ArrayList<ColumnTag> temp = mergeTags(localTags, columnTags);
            ColumnTagCache2.update(temp);
            columnTags.clear();
            if (!ObjectUtils.isEmpty(temp)) {
                columnTags.addAll(temp);
            }
        } else {
            //本地频道列表未经过用户配置，所有的标识都不使用，保留最新配置的频道标识
            ColumnTag cityTag = null;
            if (columnTags == null) return;
            if (ObjectUtils.isEmpty(localTags)) {
                //频道数量不足4个时补在末尾，否则放在第5位
                if (columnTags.size() < 4) {
                    if (!ObjectUtils.isEmpty(cityTag)) {
                        columnTags.add(cityTag);
                    }
                } else if (!ObjectUtils.isEmpty(cityTag)) {
                    columnTags.add(4, cityTag);
                }
            }

            //设置用户配置的缓存数据
            ColumnTagCache2.save(columnTags);
            //首次读取缓存失败
            if (ObjectUtils.isEmpty(columnTags)) {
                // When the server list is empty, the caller gets the earlier saved tags, which
                // were loaded before the save above.
                if (!ObjectUtils.isEmpty(localTags)) {
                    columnTags.addAll(localTags);
                }
            }
        }

    }

    /**
     * When either list is empty, the result is a copy of whichever one is non-empty, or an empty
     * list when both are empty. Otherwise the result keeps the saved order and inserts new server
     * tags at their server positions.
     */
    private ArrayList<ColumnTag> mergeTags(List<ColumnTag> tags, List<ColumnTag> serverTags) {
        ArrayList<ColumnTag> resultTags = new ArrayList<>();
        if (ObjectUtils.isEmpty(tags) || ObjectUtils.isEmpty(serverTags)) {
            if (!ObjectUtils.isEmpty(tags)) {
                resultTags.clear();
                resultTags.addAll(tags);
            }
            if (!ObjectUtils.isEmpty(serverTags)) {
                resultTags.clear();
                resultTags.addAll(serverTags);
            }
            return resultTags;
        }
        Logger.debug(serverTags);
        // Insertion order is kept, so new server tags are inserted in the order they appear on the
        // server. Each one is stored with its server index.
        LinkedHashMap<ColumnTag, Integer> addTags = new LinkedHashMap<>();
        for (ColumnTag tag : tags) {
            if (ObjectUtils.isEmpty(tag)) continue;
            // A saved tag is dropped when it is default, unselected and shown as GALLERY, with
            // "tupian" or "图片" in its type or name. Any other saved tag is dropped when
            // findMatchingTag finds no server tag for it.
            tag.setChanged((tag.isDefault() && !tag.isSelected() &&
                    StringUtils2.isEqual(tag.getShowType(), "GALLERY") &&
                    (StringUtils2.contains(tag.getType(), "tupian") ||

                            StringUtils2.contains(tag.getName(), "tupian") ||
                            StringUtils2.contains(tag.getType(), "图片") ||
                            StringUtils2.contains(tag.getName(), "图片"))) ? true
                    : ObjectUtils.isEmpty(findMatchingTag(tag, serverTags)));
        }
        // The tags that remain keep the user's saved order.
        for (ColumnTag tag : tags) {
            if (!tag.isChanged()) {
                resultTags.add(tag);
            }
        }

        for (int i = 0; i < serverTags.size(); i++) {
            ColumnTag serverTag = serverTags.get(i);
            if (ObjectUtils.isEmpty(serverTag)) continue;
            // Uses the exact name-and-type match against the saved tags, including saved tags that
            // were dropped above.
            ColumnTag tag = findExactTag(serverTag, tags);
            if (ObjectUtils.isEmpty(tag)) {
                // A repeated server tag that is equal as a map key keeps its first index.
                if (!addTags.containsKey(serverTag)) {
                    addTags.put(serverTag, i);
                }
            }
            // A server tag's changed flag is true only when it is new to the saved layout.
            serverTag.setChanged(ObjectUtils.isEmpty(tag));
        }
        Logger.debug(addTags);
        if (ObjectUtils.isEmpty(addTags)) return resultTags;

        Iterator<Map.Entry<ColumnTag,
                Integer>> iterator = addTags.entrySet().iterator();
        // Tags are inserted one at a time, so earlier insertions shift later ones. For example,
        // with [A, B, C] and new tag X at server index 1 the result is [A, X, B, C], and a new tag
        // at index 5 is appended.
        while (iterator.hasNext()) {
            Map.Entry<ColumnTag, Integer> entry = iterator.next();
            int idx = entry.getValue();
            ColumnTag tag = entry.getKey();
            if (idx >= resultTags.size()) {
                resultTags.add(tag);
            } else {
                resultTags.add(idx, tag);
            }
        }
        return resultTags;
    }

    /**
     * Returns the first tag in the list with the same name and type, or null when there is none.
     */
    private ColumnTag findExactTag(ColumnTag tag, List<ColumnTag> tags) {
        for (ColumnTag tag1 : tags) {
            if (StringUtils2.isEqual(tag.getName(), tag1.getName())
                    && StringUtils2.isEqual(tag.getType(), tag1.getType())) {
                return tag1;
            }

        }
        return null;
    }

    /**
     * Like findExactTag, but a tag that is both default and fixed matches the first list element.
     * Such a tag is therefore never dropped unless the list is empty.
     */
    private ColumnTag findMatchingTag(ColumnTag tag, List<ColumnTag> tags) {
        for (ColumnTag tag1 : tags) {
            if ((StringUtils2.isEqual(tag.getName(), tag1.getName())
                    && StringUtils2.isEqual(tag.getType(), tag1.getType()))
                    || (tag.isDefault() && tag.isFixed())
                    ) {
                return tag1;
            }

        }
        return null;
    }

    /**
     * Single-method result callback that resolveCities uses to hand back the adjusted column list.
     */
    public interface Callback<T> {
        void onResult(T t);
    }

}
