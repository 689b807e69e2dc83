/*
 * Loads video column lists and pages of video items over HTTP and converts the server beans into
 * ColumnTag and News objects for a SimpleCallback. Each request method clears and refills the
 * params map inherited from NewsListHelper. loadVideoPage keeps two paging keys, startKey and
 * newKey, in instance fields: it seeds them from NewsListCacheApi, resets them on page 1, sends
 * them with the request, and its onJsonData callback replaces them from the raw response and
 * stores them back through the cache API. The two overrides at the end supply the JSON key names
 * "endkey" and "newkey" to the NewsListHelper base.
 */
package com.gx.dfttsdk.sdk.news.business.video.list;

import android.support.annotation.Nullable;

import com.gx.dfttsdk.news.core_framework.common.net.listener.SimpleCallback;
import com.gx.dfttsdk.news.core_framework.net.okhttputils.HttpRequest;
import com.gx.dfttsdk.news.core_framework.net.okhttputils.cache.CacheMode;
import com.gx.dfttsdk.news.core_framework.bootstrap.service.BaseService;
import com.gx.dfttsdk.news.core_framework.utils.ObjectUtils;
import com.gx.dfttsdk.news.core_framework.utils.text.StringUtils2;
import com.gx.dfttsdk.sdk.news.bean.ColumnTag;
import com.gx.dfttsdk.sdk.news.bean.News;
import com.gx.dfttsdk.sdk.news.bean.StatisticsLog;
import com.gx.dfttsdk.sdk.news.business.cache.pagetag.bean.NewsListCache;
import com.gx.dfttsdk.sdk.news.business.cache.pagetag.api.NewsListCacheApi;
import com.gx.dfttsdk.sdk.news.common.base.NewsListHelper;
import com.gx.dfttsdk.sdk.news.common.net.ApiUrls;
import com.gx.dfttsdk.sdk.news.common.net.callback.JsonCallbackCtx;
import com.gx.dfttsdk.sdk.news.common.util.NewsConverter;
import com.gx.dfttsdk.sdk.news.serverbean.DfttColumn;
import com.gx.dfttsdk.sdk.news.serverbean.DfttVideoInfo;

import java.util.ArrayList;
import java.util.LinkedList;

import okhttp3.Call;
import okhttp3.Response;

/**
 * @DES 视频数据号tab
 */
public class VideoListLoader extends NewsListHelper {
    /**
     * Response field name returned by getSecondJsonKey, also used as the request parameter name
     * for newKey.
     */
    private static final String NEW_KEY_NAME = "newkey";
    /**
     * Response field name returned by getFirstJsonKey; the value read from it is sent back under
     * the parameter name "startkey".
     */
    private static final String END_KEY_NAME = "endkey";

    /**
     * Paging keys from the most recent response, shared by every call on this instance and
     * overwritten by onJsonData.
     */
    private String startKey = "";
    private String newKey = "";

    /**
     * Instances are obtained through BaseService.create.
     */
    public static VideoListLoader getInstance() {
        return BaseService.create(VideoListLoader.class);
    }

    /**
     * 获得全部栏目
     */
    public void fetchColumns(Object cancelTag,
                             final SimpleCallback<ArrayList<DfttColumn>, LinkedList<ColumnTag>> callback) {
        // Clearing first keeps parameters from an earlier request on this instance out of the
        // column request, which adds none.
        super.params.clear();
        // REQUEST_FAILED_READ_CACHE serves the column list cached under the URL key when the
        // network request fails; onCacheSuccess then passes a null Response.
        HttpRequest.newRequest(ApiUrls.COLUMNS_VIDEO_URL)
                .cacheKey(ApiUrls.COLUMNS_VIDEO_URL)
                .cacheMode(CacheMode.REQUEST_FAILED_READ_CACHE)
                .tag(cancelTag)
                .execute(new JsonCallbackCtx<ArrayList<DfttColumn>>() {
                    @Override
                    public void onCacheSuccess(ArrayList<DfttColumn> data, Call call) {
                        LinkedList<ColumnTag> list = new LinkedList<ColumnTag>();
                        list = NewsConverter.toColumnTags(data);
                        // Converted tags are passed first and the raw DfttColumn list second.
                        callback.onSuccess(list, data, null);
                    }

                    @Override
                    public void onSuccess(ArrayList<DfttColumn> data, Call call, Response response) {
                        LinkedList<ColumnTag> list = new LinkedList<ColumnTag>();
                        list = NewsConverter.toColumnTags(data);
                        callback.onSuccess(list, data, response);
                    }

                    @Override
                    public void onError(String code, String message, Call call, @Nullable Response response, @Nullable Exception ex) {
                        callback.onError(code, message, response, ex);
                    }
                });
    }

    /**
     * 视频数据号
     */
    public void loadVideoPage(Object cancelTag,
                              final ColumnTag columnTag,
                              final String categoryId,
                              final int page, final int pageSize, NewsListCacheApi cacheApi,
                              final SimpleCallback<ArrayList<DfttVideoInfo>, LinkedList<News>> callback) {
        super.params.clear();
        // Without a column tag type no request is made and the callback gets onError with every
        // argument null.
        if (ObjectUtils.isNull(columnTag) || StringUtils2.isEmpty(columnTag.getType())) {
            callback.onError(null, null, null, null);
            return;
        }
        // Keys cached for this category let paging continue from the last saved position.
        if (cacheApi != null) {
            final NewsListCache newsListCache = cacheApi.loadCache(categoryId);
            startKey = newsListCache.getStartKey();
            newKey = newsListCache.getNewKey();
        }
        // Page 1 always starts fresh, discarding both the cached and the in-memory keys.
        if (page == 1) {
            startKey = "";
            newKey = "";
        }
        super.params.put("categoryId", categoryId);
        super.params.put("startkey", startKey);
        super.params.put(NEW_KEY_NAME, newKey);
        // pgnum carries the page number and idx carries pageSize, so page 2 with pageSize 20 sends
        // pgnum "2" and idx "20".
        super.params.put("pgnum", page + "");//页码
        super.params.put("idx", pageSize + "");
        // Only page 1 with a cache API gets a cache key (URL plus key prefix plus category), and
        // only page 1 uses FIRST_CACHE_THEN_REQUEST, so later pages go straight to the network.
        HttpRequest.newRequest(ApiUrls.GET_VIDEOS_URL)
                .tag(cancelTag)
                .cacheKey(page > 1 || cacheApi == null ? null : (ApiUrls.GET_VIDEOS_URL + cacheApi.getKeyPrefix() + categoryId))
                .cacheMode(page > 1 ? null : CacheMode.FIRST_CACHE_THEN_REQUEST)
                .params(params)
                .execute(new JsonCallbackCtx<ArrayList<DfttVideoInfo>>() {
                    @Override
                    public void onJsonData(Response response, String json) {
                        // Only the first page's raw JSON is saved for the category.
                        if (page <= 1 && cacheApi != null) {
                            cacheApi.saveJson(categoryId, json);
                        }
                        // arr[0] becomes startKey and arr[1] newKey; an empty value keeps the
                        // previous key, so a response with only one key still pages with the other
                        // key unchanged.
                        String[] arr = parseJsonKeys(json);
                        if (!StringUtils2.isEmpty(arr[0])) {
                            startKey = arr[0];
                        }
                        if (!StringUtils2.isEmpty(arr[1])) {
                            newKey = arr[1];
                        }
                        // Keys are saved for every page, so the cache holds the latest paging
                        // position.
                        if (cacheApi != null) {
                            cacheApi.saveKeys(categoryId, startKey, newKey);
                        }
                    }

                    @Override
                    public void onSuccess(ArrayList<DfttVideoInfo> data, Call call, Response response) {
                        // Each converted item is built with the columnTag that was requested.
                        LinkedList<News> videoNews = NewsConverter.toVideoNews(data, columnTag);
                        callback.onSuccess(videoNews, data, response);
                    }

                    @Override
                    public void onError(String code, String message, Call call, @Nullable Response response, @Nullable Exception ex) {
                        callback.onError(code, message, response, ex);
                    }
                });
    }

    /**
     * 更多视频数据
     */
    public void loadVideoByUrl(Object cancelTag,
                               final ColumnTag columnTag,
                               final String columnId,
                               String url,
                               final SimpleCallback<ArrayList<DfttVideoInfo>, LinkedList<News>> callback) {
        // Fetches more videos for a URL; an empty columnId or url fails at once with an all-null
        // onError.
        super.params.clear();
        if (StringUtils2.isEmpty(columnId) || StringUtils2.isEmpty(url)) {
            callback.onError(null, null, null, null);
            return;
        }
        super.params.put("categoryId", columnId);
        super.params.put("url", url);
        HttpRequest.newRequest(ApiUrls.MORE_VIDEOS_URL).tag(cancelTag)
                .params(params)
                .execute(new JsonCallbackCtx<ArrayList<DfttVideoInfo>>() {
                    @Override
                    public void onSuccess(ArrayList<DfttVideoInfo> data, Call call, Response response) {
                        LinkedList<News> videoWithImgs = NewsConverter.toVideoNewsWithLbimg(data, columnTag);
                        // Each item's log gets page 1 and its zero-based position, so the third
                        // item gets index 2, which reportNewsStatistics later sends as page "1"
                        // and index "2".
                        for (int i = 0; i < videoWithImgs.size(); i++) {
                            News urlVideo = videoWithImgs.get(i);
                            StatisticsLog statistics = urlVideo.getStatisticsLog();
                            statistics.setPage(1);
                            statistics.setIndex(i);
                        }
                        callback.onSuccess(videoWithImgs, data, response);
                    }

                    @Override
                    public void onError(String code, String message, Call call, @Nullable Response response, @Nullable Exception ex) {
                        callback.onError(code, message, response, ex);
                    }
                });
    }


    /**
     * Supplies the first paging key name to NewsListHelper; getSecondJsonKey supplies the second.
     */
    @Override
    protected String getFirstJsonKey() {
        return END_KEY_NAME;
    }

    @Override
    protected String getSecondJsonKey() {
        return NEW_KEY_NAME;
    }
}
