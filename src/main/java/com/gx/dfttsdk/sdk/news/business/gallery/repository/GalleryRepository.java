/*
 * Issues HTTP requests for the picture-gallery feature: the column list, paged picture lists and
 * picture details. Server beans are converted with NewsConverter, and both the raw and converted
 * data reach each SimpleCallback. Every call clears and refills the params object inherited from
 * NewsListHelper, so calls on one instance share that object. The paging cursors startKey and
 * newKey are instance fields: they are loaded from the per-category cache, cleared for page 1, and
 * updated from each list response's JSON before being written back to the cache.
 */
package com.gx.dfttsdk.sdk.news.business.gallery.repository;

import android.support.annotation.Nullable;

import com.gx.dfttsdk.news.core_framework.common.net.listener.SimpleCallback;
import com.gx.dfttsdk.news.core_framework.bootstrap.service.BaseService;
import com.gx.dfttsdk.news.core_framework.net.okhttputils.HttpRequest;
import com.gx.dfttsdk.news.core_framework.net.okhttputils.cache.CacheMode;
import com.gx.dfttsdk.news.core_framework.net.okhttputils.request.HttpRequestBuilder;
import com.gx.dfttsdk.news.core_framework.utils.text.StringUtils2;
import com.gx.dfttsdk.news.core_framework.utils.ObjectUtils;
import com.gx.dfttsdk.sdk.news.bean.ColumnTag;
import com.gx.dfttsdk.sdk.news.bean.News;
import com.gx.dfttsdk.sdk.news.business.cache.pagetag.api.NewsListCacheApi;
import com.gx.dfttsdk.sdk.news.business.cache.pagetag.bean.NewsListCache;
import com.gx.dfttsdk.sdk.news.common.base.NewsListHelper;
import com.gx.dfttsdk.sdk.news.common.net.ApiUrls;
import com.gx.dfttsdk.sdk.news.common.net.callback.JsonCallbackCtx;
import com.gx.dfttsdk.sdk.news.common.util.NewsConverter;
import com.gx.dfttsdk.sdk.news.serverbean.DfttColumn;
import com.gx.dfttsdk.sdk.news.serverbean.DfttPictureInfo;

import java.util.ArrayList;
import java.util.LinkedList;

import okhttp3.Call;
import okhttp3.Response;

public class GalleryRepository extends NewsListHelper {

    /**
     * Paging cursors sent as startkey and newkey; an empty value means starting from the
     * beginning.
     */
    private String startKey = "";
    private String newKey = "";
    /**
     * Names of the JSON fields. getFirstJsonKey returns endkey and getSecondJsonKey returns
     * newkey.
     */
    private static final String NEW_KEY = "newkey";
    private static final String END_KEY = "endkey";

    /**
     * 获取服务对象
     *
     * @return 可操作请求对象
     */
    public static GalleryRepository getInstance() {
        return BaseService.create(GalleryRepository.class);
    }

    /**
     * 加载图集频道栏目列表
     */
    public void loadColumns(Object tag, SimpleCallback<ArrayList<DfttColumn>, LinkedList<ColumnTag>> callback) {

        // Cleared first, because the inherited params object would otherwise still hold fields
        // from the previous request.
        params.clear();

        HttpRequest.request(ApiUrls.PICTURE_COLUMNS_URL)
                .cacheKey(ApiUrls.PICTURE_COLUMNS_URL)
                .cacheMode(CacheMode.REQUEST_FAILED_READ_CACHE)
                .tag(tag)
                .execute(new JsonCallbackCtx<ArrayList<DfttColumn>>() {
                    @Override
                    public void onError(String errorMsg, String errorCode, Call call, @Nullable Response response, @Nullable Exception e) {
                        callback.onError(errorMsg, errorCode, response, e);
                    }

                    @Override
                    public void onCacheSuccess(ArrayList<DfttColumn> data, Call call) {
                        // The cache path passes a null Response to onSuccess, while the network
                        // path passes the real one, so callers can tell the two apart.
                        LinkedList<ColumnTag> list = new LinkedList<>();
                        list = NewsConverter.toColumnTags(data);
                        callback.onSuccess(list, data, null);
                    }

                    @Override
                    public void onSuccess(ArrayList<DfttColumn> data, Call call, Response response) {
                        LinkedList<ColumnTag> list = new LinkedList<>();
                        list = NewsConverter.toColumnTags(data);
                        callback.onSuccess(list, data, response);
                    }
                });
    }

    /**
     * 获取图集列表
     */
    public void loadPictures(Object tag,
                             ColumnTag columnTag,
                             String categoryId,
                             int page,
                             int idx,
                             NewsListCacheApi cacheApi,
                             SimpleCallback<ArrayList<DfttPictureInfo>, LinkedList<News>> callback) {

        params.clear();

        // A missing column or an empty column type reports an error with all arguments null, and
        // no request is sent.
        if (ObjectUtils.isEmpty(columnTag)
                || StringUtils2.isEmpty(columnTag.getType())) {
            callback.onError(null, null, null, null);
            return;
        }

        // Cached cursors replace the field values for this category, and the page-1 check below
        // can then clear them. For example, page 1 always sends empty keys, while page 2 sends the
        // keys stored after the previous response.
        if (cacheApi != null) {
            NewsListCache cache = cacheApi.loadCache(categoryId);
            startKey = cache.getStartKey();
            newKey = cache.getNewKey();
        }

        // 从页数1刷新时，把startKey、newKey清空
        if (page == 1) {
            startKey = "";
            newKey = "";
        }

        params.put("categoryId", categoryId, new boolean[0]);
        params.put("startkey", startKey, new boolean[0]);
        params.put("newkey", newKey, new boolean[0]);
        params.put("", page + "", new boolean[0]);
        params.put("idx", idx + "", new boolean[0]);

        HttpRequestBuilder builder = HttpRequest.request(ApiUrls.PICTURE_LIST_URL);
        builder.tag(tag);
        builder.params(params);
        builder.execute(new JsonCallbackCtx<ArrayList<DfttPictureInfo>>() {
            @Override
            public void onError(String errorMsg, String errorCode, Call call, @Nullable Response response, @Nullable Exception e) {
                callback.onError(errorMsg, errorCode, response, e);
            }

            @Override
            public void onSuccess(ArrayList<DfttPictureInfo> data, Call call, Response response) {
                callback.onSuccess(NewsConverter.toPictureNews(data, columnTag), data, response);
            }

            @Override
            public void onJsonResponse(Response response, String json) {
                // Only the raw JSON of the first page is saved to the cache.
                if (page <= 1 && cacheApi != null) {
                    cacheApi.saveJson(categoryId, json);
                }

                // keys[0] becomes startKey and keys[1] becomes newKey, and an empty value keeps
                // the old cursor. For example, if keys[0] is empty and keys[1] is "abc", startKey
                // stays as it was and newKey becomes "abc"; both are then saved for the category.
                String[] keys = parseJsonKeys(json);
                if (!StringUtils2.isEmpty(keys[0])) {
                    startKey = keys[0];
                }
                if (!StringUtils2.isEmpty(keys[1])) {
                    newKey = keys[1];
                }

                if (cacheApi != null) {
                    cacheApi.saveKeys(categoryId, startKey, newKey);
                }
            }
        });
    }

    /**
     * 获取图集url具体内容
     */
    public void loadPictureUrls(Object tag,
                                ColumnTag columnTag,
                                String type,
                                String url,
                                int num,
                                SimpleCallback<ArrayList<DfttPictureInfo>, LinkedList<News>> callback) {

        params.clear();

        // A null or empty type, or an empty url, reports an error with all arguments null, and no
        // request is sent.
        if (ObjectUtils.isEmpty(type)
                || StringUtils2.isEmpty(url)) {
            callback.onError(null, null, null, null);
            return;
        }

        params.put("type", String.valueOf(type), new boolean[0]);
        params.put("url", url, new boolean[0]);
        params.put("num", num + "", new boolean[0]);

        HttpRequestBuilder builder = HttpRequest.request(ApiUrls.PICTURE_INFO_URL);
        builder.tag(tag);
        builder.params(params);
        builder.execute(new JsonCallbackCtx<ArrayList<DfttPictureInfo>>() {
            @Override
            public void onError(String errorMsg, String errorCode, Call call, @Nullable Response response, @Nullable Exception e) {
                callback.onError(errorMsg, errorCode, response, e);
            }

            @Override
            public void onSuccess(ArrayList<DfttPictureInfo> data, Call call, Response response) {
                callback.onSuccess(NewsConverter.toPictureNews(data, columnTag), data, response);
            }

            @Override
            public void onJsonResponse(Response response, String json) {
                String[] keys = parseJsonKeys(json);
            }
        });
    }

    /**
     * Supplies the JSON field name whose value onJsonResponse receives as keys[0].
     */
    @Override
    protected String getFirstJsonKey() {
        return END_KEY;
    }

    /**
     * Supplies the JSON field name whose value onJsonResponse receives as keys[1].
     */
    @Override
    protected String getSecondJsonKey() {
        return NEW_KEY;
    }
}
