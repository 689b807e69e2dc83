/*
 * Sends the hot-word and keyword-search HTTP requests and converts their JSON beans with
 * NewsConverter before handing them to a SimpleCallback. Search paging is stateful: each non-empty
 * response stores five continuation keys in this instance, and the next non-refresh request sends
 * whichever of them are non-empty, while a refresh clears them all. Both requests clear and refill
 * the inherited params object before building. Instances come from BaseService.create.
 */
package com.gx.dfttsdk.sdk.news.business.search.request;

import android.support.annotation.Nullable;

import com.gx.dfttsdk.news.core_framework.common.net.listener.SimpleCallback;
import com.gx.dfttsdk.news.core_framework.log.Logger;
import com.gx.dfttsdk.news.core_framework.net.okhttputils.HttpRequest;
import com.gx.dfttsdk.news.core_framework.bootstrap.service.BaseService;
import com.gx.dfttsdk.news.core_framework.utils.ObjectUtils;
import com.gx.dfttsdk.news.core_framework.utils.text.StringUtils2;
import com.gx.dfttsdk.sdk.news.bean.News;
import com.gx.dfttsdk.sdk.news.business.cache.pagetag.api.NewsListCacheApi;
import com.gx.dfttsdk.sdk.news.common.base.NewsListHelper;
import com.gx.dfttsdk.sdk.news.common.net.callback.JsonCallbackCtx;
import com.gx.dfttsdk.sdk.news.common.util.NewsConverter;
import com.gx.dfttsdk.sdk.news.serverbean.DfttSearchHotWords;
import com.gx.dfttsdk.sdk.news.serverbean.DfttSearchResult;

import java.util.ArrayList;
import java.util.LinkedList;

import okhttp3.Call;
import okhttp3.Response;

public class SearchApi extends NewsListHelper {
    /**
     * Continuation keys from the last search response; they are sent back on load-more and cleared
     * on refresh.
     */
    private String splitWords;
    private String stkeyVideo;
    private String lastcolVideo;
    private String stkeyZixun;
    private String lastcolZixun;

    public static SearchApi getInstance() {
        return BaseService.create(SearchApi.class);
    }

    /**
     * Calls back with the converted word list first and the raw bean second.
     */
    public void requestHotWords(Object tag, String type, final SimpleCallback<DfttSearchHotWords, ArrayList<String>> callback) {

        params.clear();
        params.put("type", type, new boolean[0]);
        HttpRequest.newRequest("http://hotwords.news-sdk.example/hotwords_sdk/hot")
                .tag(tag)
                .params(params)
                .execute(new JsonCallbackCtx<DfttSearchHotWords>() {
                    @Override
                    public void onResponseSuccess(DfttSearchHotWords dfttSearchHotWords, Call call, Response response) {
                        callback.onSuccess(NewsConverter.toHotWords(dfttSearchHotWords), dfttSearchHotWords, response);
                    }

                    @Override
                    public void onResponseError(String code, String msg, Call call, @Nullable Response response, @Nullable Exception e) {
                        callback.onError(code, msg, response, e);
                    }
                });
    }

    public void requestSearch(Object tag, final boolean refresh, final String keyword, String type, final NewsListCacheApi cacheApi, final SimpleCallback<DfttSearchResult, LinkedList<News>> callback) {

        params.clear();
        // String.valueOf turns a null keyword into the text "null" instead of throwing.
        params.put("keywords", String.valueOf(keyword), new boolean[0]);
        params.put("maintype", type, new boolean[0]);
        // Must run after params.clear(), so that the paging keys go into this request.
        applyKeywordParams(refresh);

        HttpRequest.newRequest("http://search.news-sdk.example/search_sdk/appsearch")
                .tag(tag)
                .params(params)
                .execute(new JsonCallbackCtx<DfttSearchResult>() {

                    @Override
                    public void onResponseSuccess(DfttSearchResult dfttSearchResult, Call call, Response response) {
                        // A null result leaves the previous keys in place, but the callback is
                        // still called with the converter's output.
                        if (!ObjectUtils.isEmpty(dfttSearchResult)) {
                            splitWords = dfttSearchResult.splitwordsarr;
                            stkeyVideo = dfttSearchResult.stkey_video;
                            lastcolVideo = dfttSearchResult.lastcol_video;
                            stkeyZixun = dfttSearchResult.stkey_zixun;
                            lastcolZixun = dfttSearchResult.lastcol_zixun;
                            Logger.debug(
                                    "\nsplitwordsarr>>" + splitWords
                                            + "\nstkey_video>>" + stkeyVideo
                                            + "\nlastcol_video>>" + lastcolVideo
                                            + "\nstkey_zixun>>" + stkeyZixun
                                            + "\nlastcol_zixun>>" + lastcolZixun);
                        }
                        // Converted list first and raw bean second, the order
                        // SearchResultPresenter casts them in.
                        callback.onSuccess(NewsConverter.toSearchNewsList(dfttSearchResult, keyword), dfttSearchResult, response);
                    }

                    @Override
                    public void onResponseError(String code, String msg, Call call, @Nullable Response response, @Nullable Exception e) {
                        callback.onError(code, msg, response, e);
                    }

                    @Override
                    public void onRawResponse(Response response, String json) {
                        if (refresh) {
                            if (!ObjectUtils.isEmpty(cacheApi)) {
                                cacheApi.saveJson(keyword, json);
                            }
                        }
                        Logger.debug(json);
                    }

                }.enableRawResponse(true));
    }

    // A refresh resets the paging keys; otherwise the keys from the last response are sent along
    private void applyKeywordParams(boolean refresh) {
        if (refresh) {
            // Keys are cleared before the request is sent, so if a refresh fails the next
            // load-more sends no keys.
            splitWords = "";
            stkeyVideo = "";
            lastcolVideo = "";
            stkeyZixun = "";
            lastcolZixun = "";
        } else {
            // Each key is sent only when non-empty; for example, after a response with only
            // stkey_zixun set, load-more adds just stkey_zixun.
            if (!StringUtils2.isEmpty(stkeyZixun)) {
                params.put("stkey_zixun", stkeyZixun, new boolean[0]);
            }

            if (!StringUtils2.isEmpty(lastcolZixun)) {
                params.put("lastcol_zixun", lastcolZixun, new boolean[0]);
            }

            if (!StringUtils2.isEmpty(stkeyVideo)) {
                params.put("stkey_video", stkeyVideo, new boolean[0]);
            }

            if (!StringUtils2.isEmpty(lastcolVideo)) {
                params.put("lastcol_video", lastcolVideo, new boolean[0]);
            }

            if (!StringUtils2.isEmpty(splitWords)) {
                params.put("splitwordsarr", splitWords, new boolean[0]);
            }
        }
    }

}
