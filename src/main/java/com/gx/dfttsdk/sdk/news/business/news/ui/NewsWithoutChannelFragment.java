/*
 * Fragment that shows a single news list driven by its presenter. onCreateView inflates the
 * layout, and initViews finds the refresh layout and the list. initData binds an adapter over the
 * presenter's list and hands all of them to the presenter, and setViewListener routes item taps
 * back to the presenter. The fragment keeps only view references; the list data and its loading
 * belong to the presenter.
 */
package com.gx.dfttsdk.sdk.news.business.news.ui;

import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;

import com.gx.dfttsdk.news.core.common.infrastructure.bijection.RequiresPresenter;
import com.gx.dfttsdk.sdk.news.R;
import com.gx.dfttsdk.sdk.news.business.adapter.NewsConfigAdapter;
import com.gx.dfttsdk.sdk.news.business.cache.pagetag.NewsPageTag;
import com.gx.dfttsdk.sdk.news.business.cache.read.NewsListCache2;
import com.gx.dfttsdk.sdk.news.business.news.presenter.NewsWithoutChannelFragmentPresenter;
import com.gx.dfttsdk.sdk.news.common.refresh_load.ui.BusinessFragmentWrapper;
import com.gx.dfttsdk.sdk.news.common.widget.MonitorListView;
import com.gx.dfttsdk.sdk.news.common.widget.smartrefresh.layout.SmartRefreshLayout;

/**
 * One news list with no channel tabs: the presenter's column type (for example a keyword set with
 * setKeyword) is what the list loads.
 */
@RequiresPresenter(NewsWithoutChannelFragmentPresenter.class)
public class NewsWithoutChannelFragment extends BusinessFragmentWrapper<NewsWithoutChannelFragmentPresenter> {

    private SmartRefreshLayout refreshLayout;
    private MonitorListView listView;
    private NewsConfigAdapter adapter;

    @Override
    protected View onCreateView(ViewGroup container, Bundle savedInstanceState) {
        return baseLayoutInflater.inflate(R.layout.shdsn_view_news, container, false);
    }

    @Override
    protected void initViews(View view) {
        // Both ids must exist in the inflated layout; initData dereferences both views.
        refreshLayout = $(view, R.id.srl);
        listView = $(view, R.id.mlv);
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        // The adapter shows the presenter's own list, which the refresh binder fills.
        adapter = new NewsConfigAdapter(ctx, getPresenter().getNewsList());
        listView.setAdapter(adapter);
        // The presenter gets the views, adapter, a new page tag and the read cache only here, so
        // its view-dependent work relies on initData having run.
        getPresenter().initWithView(refreshLayout, listView, adapter, NewsPageTag.create(), NewsListCache2.getInstance());
        // The presenter also handles retries from the error page.
        setOnErrorRetryListener(getPresenter());
    }

    @Override
    protected void setViewListener() {
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // getItemAtPosition is used instead of indexing the presenter's list, because
                // ListView positions count header views and the list's adapter accounts for them.
                getPresenter().onActivityAction(NewsWithoutChannelFragmentPresenter.ActivityType.ACTIVITY_NEWS_DETAILS,
                        view, parent.getItemAtPosition(position));
            }
        });
    }

    /** The column type the list loads. */
    public String getNewsType() {
        return getPresenter().getColumnName();
    }

    public void notifyDataSetChanged() {
        // adapter stays null until initData runs, so an earlier call does nothing.
        if (adapter != null) {
            adapter.notifyDataSetChanged();
        }
    }
}
