/*
 * Fetches the city list from the city-columns endpoint and hands each result to a SimpleCallback
 * twice over: as the server objects and as City beans converted by NewsConverter. A preference
 * flag records whether the last converted list was empty. It is read before each request to decide
 * whether a cache key is attached. It is rewritten after every cached or network success. Errors
 * are forwarded unchanged.
 */
package com.gx.dfttsdk.sdk.news.business.city.model;

import android.app.Application;
import android.support.annotation.Nullable;

import com.gx.dfttsdk.news.core_framework.common.net.listener.SimpleCallback;
import com.gx.dfttsdk.news.core_framework.net.okhttputils.HttpRequest;
import com.gx.dfttsdk.news.core_framework.net.okhttputils.cache.CacheMode;
import com.gx.dfttsdk.news.core_framework.net.okhttputils.request.HttpRequestBuilder;
import com.gx.dfttsdk.news.core_framework.bootstrap.service.BaseService;
import com.gx.dfttsdk.news.core_framework.utils.CacheKeyUtils;
import com.gx.dfttsdk.news.core_framework.utils.ObjectUtils;
import com.gx.dfttsdk.news.core_framework.utils.PrefsUtils;
import com.gx.dfttsdk.sdk.news.bean.City;
import com.gx.dfttsdk.sdk.news.common.base.NewsListHelper;
import com.gx.dfttsdk.sdk.news.common.net.ApiUrls;
import com.gx.dfttsdk.sdk.news.common.net.callback.JsonCallbackCtx;
import com.gx.dfttsdk.sdk.news.common.util.NewsConverter;
import com.gx.dfttsdk.sdk.news.global.DFTTSdkNews;
import com.gx.dfttsdk.sdk.news.serverbean.DfttCity;

import java.util.ArrayList;

import okhttp3.Call;
import okhttp3.Response;

public class CityListRepository extends NewsListHelper {
    /**
     * 做单例处理
     */
    public static CityListRepository getInstance() {
        return BaseService.create(CityListRepository.class);
    }

    /**
     * 加载城市列表
     */
    public void loadCityList(Object tag,
                             final SimpleCallback<ArrayList<DfttCity>, ArrayList<City>> callback) {
        // Defaults isCache to true, so the request gets a 24-hour cache time and may get a cache
        // key.
        loadCityList(tag, true, callback);
    }

    public void loadCityList(Object tag, boolean isCache,
                             final SimpleCallback<ArrayList<DfttCity>, ArrayList<City>> callback) {
        // The flag defaults to true when there is no context or no stored value, so the first load
        // carries no cache key. Once a non-empty list has been stored the flag is false, and later
        // cached loads use a key built from the URL.
        final Application context = DFTTSdkNews.getInstance().getContext();
        // 记录的是上次加载到的城市列表是否为空，非空时才带上缓存键
        boolean isCityListCached = !ObjectUtils.isEmpty((Object) context) ?
                PrefsUtils.getBoolean(context, "gxcoreframework_city_list_status", true) : true;
        // params is inherited from NewsListHelper and is emptied before every request is built.
        params.clear();
        // 86400000 ms is 24 hours. With isCache false the cache time is 0 and no key is set,
        // whatever the stored flag says.
        HttpRequestBuilder requestBuilder = HttpRequest.newRequest(ApiUrls.COLUMNS_CITYS_URL).tag(tag)
                .cacheKey(!isCityListCached && isCache ? CacheKeyUtils.fromUrl(ApiUrls
                        .COLUMNS_CITYS_URL) : null)
                .cacheTime(isCache ? 86400000L : 0L);
        requestBuilder.cacheMode(CacheMode.IF_NONE_CACHE_REQUEST).execute(new JsonCallbackCtx<ArrayList<DfttCity>>() {
            @Override
            public void onCacheSuccess(ArrayList<DfttCity> cities, Call call) {
                // Cache hits follow the same path as network results but pass a null Response to
                // the callback, so callers cannot count on one.
                ArrayList<City> t = NewsConverter.toCities(cities);
                if (!ObjectUtils.isEmpty((Object) context)) {
                    // Stores true when the converted list is empty, which leaves the next load
                    // without a cache key.
                    PrefsUtils.putBoolean(context, "gxcoreframework_city_list_status", ObjectUtils.isEmpty(t));
                }
                callback.onSuccess(t, cities, null);
            }

            @Override
            public void onSuccess(ArrayList<DfttCity> cities, Call call, Response response) {
                ArrayList<City> t = NewsConverter.toCities(cities);
                if (!ObjectUtils.isEmpty((Object) context)) {
                    PrefsUtils.putBoolean(context, "gxcoreframework_city_list_status", ObjectUtils.isEmpty(t));
                }
                callback.onSuccess(t, cities, response);
            }

            @Override
            public void onError(String errorMessage, String url, Call call, @Nullable Response response, @Nullable Exception ex) {
                // Errors skip conversion and leave the stored flag at its previous value.
                callback.onError(errorMessage, url, response, ex);
            }
        });
    }

}
