/*
 * Callbacks a list page implements to merge fetched news, react to load results, request pages and
 * switch between loading, empty and error views.
 */
package com.gx.dfttsdk.sdk.news.common.refresh_load.contract;

import com.gx.dfttsdk.sdk.news.bean.News;

import java.util.concurrent.CopyOnWriteArrayList;

public interface ListLoadController {

    int mergeNews(CopyOnWriteArrayList<News> newList, int offset, boolean isDelay);

    void onLoadResult(boolean isAll, boolean isSucc, int loadType);

    void requestPage(boolean isRefresh);

    void onShowLoading();

    void onHideLoading();

    void onShowEmpty();

    void onShowError();

    void resetState();
}
