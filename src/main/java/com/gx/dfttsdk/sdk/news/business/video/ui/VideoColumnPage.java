/*
 * Binds a video column to the news list page machinery. The constructor makes the page tag store
 * and the adapter and attaches the adapter to the list. requestPage loads a page through
 * VideoListLoader and reports the outcome through the base page's success and failure hooks. The
 * three getters give the base page this column's cache, adapter and data source.
 */
package com.gx.dfttsdk.sdk.news.business.video.ui;

import android.support.annotation.Nullable;
import android.support.v4.app.FragmentActivity;

import com.gx.dfttsdk.news.core_framework.common.net.listener.SimpleCallback;
import com.gx.dfttsdk.sdk.news.bean.ColumnTag;
import com.gx.dfttsdk.sdk.news.bean.News;
import com.gx.dfttsdk.sdk.news.business.adapter.VideoAdapter;
import com.gx.dfttsdk.sdk.news.business.cache.pagetag.VideoPageTag;
import com.gx.dfttsdk.sdk.news.business.cache.pagetag.api.NewsListCacheApi;
import com.gx.dfttsdk.sdk.news.business.news.ui.NewsListPage;
import com.gx.dfttsdk.sdk.news.business.video.list.VideoListLoader;
import com.gx.dfttsdk.sdk.news.business.video.presenter.VideoNewsFragmentPresenter;
import com.gx.dfttsdk.sdk.news.common.base.NewsListHelper;
import com.gx.dfttsdk.sdk.news.common.refresh_load.contract.ListRefreshView;
import com.gx.dfttsdk.sdk.news.common.widget.MonitorListView;
import com.gx.dfttsdk.sdk.news.serverbean.DfttVideoInfo;

import java.util.ArrayList;
import java.util.LinkedList;

import okhttp3.Response;

/**
 * One video column of the video tab: a news list page whose items are the column's videos, paged
 * by VideoListLoader and shown by VideoAdapter; a tap goes through the adapter to the fragment's
 * presenter as VIDEO_DETAILS.
 */
public class VideoColumnPage extends NewsListPage {

    private VideoAdapter adapter;
    private VideoPageTag pageTagStore;

    public VideoColumnPage(FragmentActivity context, VideoNewsFragment fragment, ColumnTag column) {
        // The base page gets null as its fragment; the video fragment is used only to take its
        // presenter for the adapter.
        super(context, null, column);
        pageTagStore = VideoPageTag.create();
        // The adapter wraps the base page's own list, so whatever the base page puts in
        // getNewsList() is what it shows. The cast that follows needs the top monitor to be a
        // MonitorListView.
        adapter = new VideoAdapter(activity, getNewsList(), (VideoNewsFragmentPresenter) fragment.getPresenter());
        ((MonitorListView) getTopMonitor()).setAdapter(adapter);
    }

    /** Taps reach the presenter through VideoAdapter, not through the list's item clicks. */
    @Override
    protected void setupPage() {
    }

    @Override
    public void requestPage(final boolean refresh) {
        // Page and index come from the base page's counter, and hashCode() is passed as the first
        // argument. refresh is captured so each callback hands the right mode to
        // onListRequestSuccess or onListRequestFailed.
        VideoListLoader.getInstance().loadVideoPage(hashCode(), getColumnTag(), getColumnTag().getType(), getPageIndex().getPage(),
                getPageIndex().getIndex(), pageTagStore, new SimpleCallback<ArrayList<DfttVideoInfo>, LinkedList<News>>() {
                    @Override
                    public void onSuccess(LinkedList<News> videos, ArrayList<DfttVideoInfo> infos, @Nullable Response response) {
                        onListRequestSuccess(refresh, videos, infos);
                    }

                    @Override
                    public void onError(String code, String msg, @Nullable Response response, @Nullable Exception e) {
                        onListRequestFailed(refresh, code, msg);
                    }
                });
    }

    @Override
    public NewsListCacheApi getListCache() {
        // The same store passed to loadVideoPage, so the cache and the requests share one object.
        return pageTagStore;
    }

    @Override
    public ListRefreshView getListAdapter() {
        return adapter;
    }

    @Override
    protected NewsListHelper getDataSource() {
        return VideoListLoader.getInstance();
    }
}
