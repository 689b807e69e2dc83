package com.gx.dfttsdk.sdk.news.business.video.ui;

import android.support.annotation.Nullable;
import android.support.v4.app.FragmentActivity;
import android.view.View;
import android.widget.FrameLayout;

import com.gx.dfttsdk.news.core_framework.common.net.listener.SimpleCallback;
import com.gx.dfttsdk.sdk.news.R;
import com.gx.dfttsdk.sdk.news.bean.ColumnTag;
import com.gx.dfttsdk.sdk.news.bean.News;
import com.gx.dfttsdk.sdk.news.bean.temp.NetPageIndex;
import com.gx.dfttsdk.sdk.news.business.adapter.VideoAdapter;
import com.gx.dfttsdk.sdk.news.business.cache.pagetag.VideoPageTag;
import com.gx.dfttsdk.sdk.news.business.cache.pagetag.api.NewsListCacheApi;
import com.gx.dfttsdk.sdk.news.business.cache.pagetag.api.NewsReadCacheApi;
import com.gx.dfttsdk.sdk.news.business.cache.read.NewsListCache2;
import com.gx.dfttsdk.sdk.news.business.video.list.VideoListLoader;
import com.gx.dfttsdk.sdk.news.business.video.presenter.VideoNewsFragmentPresenter;
import com.gx.dfttsdk.sdk.news.common.base.NewsListHelper;
import com.gx.dfttsdk.sdk.news.common.refresh_load.contract.ListRefreshView;
import com.gx.dfttsdk.sdk.news.common.refresh_load.contract.ListTopMonitor;
import com.gx.dfttsdk.sdk.news.common.refresh_load.contract.TouchRefreshLoadMore;
import com.gx.dfttsdk.sdk.news.common.widget.MonitorListView;
import com.gx.dfttsdk.sdk.news.common.widget.smartrefresh.layout.SmartRefreshLayout;
import com.gx.dfttsdk.sdk.news.serverbean.DfttVideoInfo;

import java.util.ArrayList;
import java.util.LinkedList;
import java.util.concurrent.CopyOnWriteArrayList;

import okhttp3.Response;

/**
 * One video column of the video tab: the column's videos, paged by VideoListLoader; a tap goes to
 * the fragment's presenter as VIDEO_DETAILS.
 */
public class VideoColumnPage extends com.gx.dfttsdk.sdk.news.common.widget.viewpage.BasePage {

    private VideoNewsFragment fragment;
    private CopyOnWriteArrayList<News> videoList = new CopyOnWriteArrayList<>();
    private VideoAdapter adapter;
    private ColumnTag columnTag;
    private NetPageIndex pageIndex = new NetPageIndex();
    private VideoPageTag pageTagStore;

    private SmartRefreshLayout refreshLayout;
    private MonitorListView listView;
    private FrameLayout listContainer;

    public VideoColumnPage(FragmentActivity context, VideoNewsFragment fragment, ColumnTag column) {
        super(context);
        this.fragment = fragment;
        this.columnTag = column;
        pageTagStore = VideoPageTag.create();
        refreshLayout.a(this);
        adapter = new VideoAdapter(activity, videoList, (VideoNewsFragmentPresenter) fragment.getPresenter());
        listView.setAdapter(adapter);
    }

    @Override
    protected int dispatchResetState() {
        return R.layout.shdsn_view_news;
    }

    @Override
    public String dispatchShowLoading() {
        return columnTag == null ? null : columnTag.getTitle();
    }

    @Override
    protected void dispatchShowEmpty() {
        refreshLayout = findView(rootView, R.id.srl);
        listView = findView(rootView, R.id.mlv);
        listContainer = findView(rootView, R.id.fl_mlv);
    }

    @Override
    protected void dispatchHideLoading() {
    }

    @Override
    protected void setupPage() {
    }

    @Override
    public void loadData() {
        hideLoadingHint();
        loadOnce();
        onPrepareLoad();
    }

    @Override
    public void setHasMore(final boolean refresh) {
        VideoListLoader.getInstance().loadVideoPage(hashCode(), columnTag, columnTag.getType(), pageIndex.getPage(),
                pageIndex.getIndex(), pageTagStore, new SimpleCallback<ArrayList<DfttVideoInfo>, LinkedList<News>>() {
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
    public View getEmptyView() {
        return listContainer;
    }

    @Override
    public void onShowError() {
        if (refreshLayout != null) {
            refreshLayout.autoRefresh();
        }
    }

    @Override
    public ListTopMonitor getTopMonitor() {
        return listView;
    }

    @Override
    public View getListView() {
        return refreshLayout;
    }

    @Override
    public TouchRefreshLoadMore getTouchListener() {
        return refreshLayout;
    }

    @Override
    public NewsListCacheApi getPageTagStore() {
        return pageTagStore;
    }

    @Override
    public NewsReadCacheApi getPageTagSync() {
        return NewsListCache2.getInstance();
    }

    @Override
    public NetPageIndex getPageIndex() {
        return pageIndex;
    }

    @Override
    public CopyOnWriteArrayList<News> getNewsList() {
        return videoList;
    }

    @Override
    public ListRefreshView getRefreshListener() {
        return adapter;
    }

    @Override
    public ColumnTag getColumnTag() {
        return columnTag;
    }

    @Override
    protected NewsListHelper getDataSource() {
        return VideoListLoader.getInstance();
    }
}
