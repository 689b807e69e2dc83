/*
 * Exposes two static entry points that fetch news columns and news lists through NewsDataService
 * and pass only the raw JSON back to the caller's DfttApiServiceCallBack. Both methods look up the
 * Application held by the DFTTSdkNews singleton and pass its hashCode() to the service. Errors
 * from the service go to callBack.onError with the HTTP response and exception.
 */
package com.gx.dfttsdk.sdk.news.business.open;

import android.app.Application;
import android.support.annotation.Nullable;

import com.gx.dfttsdk.news.core_framework.common.net.listener.SimpleCallback;
import com.gx.dfttsdk.news.core_framework.utils.ObjectUtils;
import com.gx.dfttsdk.sdk.news.bean.ColumnTag;
import com.gx.dfttsdk.sdk.news.bean.News;
import com.gx.dfttsdk.sdk.news.business.news.service.NewsDataService;
import com.gx.dfttsdk.sdk.news.business.open.listener.DfttApiServiceCallBack;
import com.gx.dfttsdk.sdk.news.global.DFTTSdkNews;
import com.gx.dfttsdk.sdk.news.serverbean.DfttColumn;
import com.gx.dfttsdk.sdk.news.serverbean.DfttNewsInfo;

import java.util.ArrayList;
import java.util.LinkedList;

import okhttp3.Response;

public class DFTTSdkApiManager {


    /**
     * Returns without doing anything if callBack is empty, and calls onError with a null response
     * if the SDK has no Application context. Otherwise it requests the columns and passes back
     * only the JSON string.
     */
    public static void getNewsColumnTag( final DfttApiServiceCallBack callBack) {
        final Application application = DFTTSdkNews.getInstance().getContext();
        // This check has to come before the context check, because an empty callback leaves no way
        // to report the missing context.
        if (ObjectUtils.isEmpty(callBack)) {
            return;
        }
        if (ObjectUtils.isEmpty((Object) application)) {
            callBack.onError(null, new IllegalArgumentException("DFTTSdkNews maybe not initConfig!!!"));
            return;
        }

        // 获取栏目
        NewsDataService.getInstance().requestColumns(application.hashCode(), new SimpleCallback<ArrayList<DfttColumn>, LinkedList<ColumnTag>>() {


            @Override
            public void onSuccess(LinkedList<ColumnTag> columnTags, ArrayList<DfttColumn> dfttColumns, @Nullable Response response) {

            }

            @Override
            public void onError(String responseString, String exceptionString, @Nullable Response response, @Nullable Exception e) {
                callBack.onError(response, e);
            }

            @Override
            public void onCallBackJsonData(Response response, String jsonString) {
                callBack.onSuccess(response, jsonString);
            }

            @Override
            public void onCallBackJsonData(String jsonString) {
                callBack.onSuccess(jsonString);
            }
        });

    }

    /**
     * Follows the same guard order as getNewsColumnTag. columnId, lastId and currentId go
     * unchanged to loadNewsByType, and only raw JSON or errors reach callBack.
     */
    public static void getNumNewsByType(String columnId, String lastId, String currentId, final DfttApiServiceCallBack callBack) {
        final Application application = DFTTSdkNews.getInstance().getContext();
        if (ObjectUtils.isEmpty(callBack)) {
            return;
        }
        if (ObjectUtils.isEmpty((Object) application)) {
            callBack.onError(null, new IllegalArgumentException("DFTTSdkNews maybe not initConfig!!!"));
            return;
        }
        NewsDataService.getInstance().loadNewsByType(application.hashCode(), columnId,  lastId, currentId, new SimpleCallback<ArrayList<DfttNewsInfo>, LinkedList<News>>() {

            @Override
            public void onSuccess(LinkedList<News> newsList, ArrayList<DfttNewsInfo> dfttNewsInfos, @Nullable Response response) {

            }

            @Override
            public void onError(String responseString, String exceptionString, @Nullable Response response, @Nullable Exception e) {
                callBack.onError(response, e);
            }


            @Override
            public void onCallBackJsonData(Response response, String jsonString) {
                callBack.onSuccess(response, jsonString);

            }

            @Override
            public void onCallBackJsonData(String jsonString) {
                callBack.onSuccess(jsonString);

            }
        });


    }
}
