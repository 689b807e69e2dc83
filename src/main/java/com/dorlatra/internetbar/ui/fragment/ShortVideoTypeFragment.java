/*
 * Lists one history tab's short-video submissions through a PageLoader, which passes this tab's
 * type and each page index to presenter.loadHistory. showHistory clears the list on the first
 * page, appends, tells the loader what came and shows the empty text when the adapter holds
 * nothing. showError and complete release the loader. The type is read from the arguments in
 * initViews, before the first request in initListeners.
 */
package com.dorlatra.internetbar.ui.fragment;

import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.dorlatra.internetbar.R;
import com.dorlatra.internetbar.bean.HistoryShortVideoBean;
import com.dorlatra.internetbar.di.AppComponent;
import com.dorlatra.internetbar.di.UiComponent;
import com.dorlatra.internetbar.presenter.ShortVideoHistoryPresenter;
import com.dorlatra.internetbar.ui.adapter.ShortVideoHistoryAdapter;
import com.dorlatra.internetbar.utils.ToastUtils;
import com.dorlatra.internetbar.view.ShortVideoHistoryView;

import java.util.List;

/**
 * One tab of the short-video submission history (argument "serializable": the tab index, which is
 * the history type: 0 all, then by review state). Pages of PAGE_SIZE load from page 0 on, the next
 * one when the list is scrolled to its end.
 */
public class ShortVideoTypeFragment extends PlainFragment<ShortVideoHistoryPresenter> implements ShortVideoHistoryView {
    static final int PAGE_SIZE = 10;

    RecyclerView recyclerView;
    TextView emptyView;

    private ShortVideoHistoryAdapter adapter;
    private int type;
    private PageLoader pages;

    @Override
    public int getLayoutId() {
        return R.layout.fragment_short_video_type;
    }

    @Override
    public String getTitle() {
        return "提交历史";
    }

    @Override
    protected void setupComponent(AppComponent appComponent) {
        UiComponent.builder().setComponent(appComponent).build().inject(this);
    }

    @Override
    public void initViews() {
        recyclerView = (RecyclerView) rootView.findViewById(R.id.recyclerview);
        emptyView = (TextView) rootView.findViewById(R.id.tv_empty);
        // The tab index is used as the type unchanged, so tab 0 requests type 0; a missing
        // argument also means 0.
        type = getArguments() != null ? getArguments().getInt("serializable", 0) : 0;
        recyclerView.setLayoutManager(new LinearLayoutManager(context));
        adapter = new ShortVideoHistoryAdapter(context);
        recyclerView.setAdapter(adapter);
        pages = new PageLoader(recyclerView, PAGE_SIZE) {
            @Override
            void request(int page, int pageSize) {
                presenter.loadHistory(type, page, pageSize);
            }
        };
    }

    @Override
    public void initListeners() {
        pages.load(0);
    }

    @Override
    public void showHistory(List<HistoryShortVideoBean.ShortVideo> list, boolean isFirstPage) {
        if (isFirstPage)
            adapter.clear();
        if (list != null)
            adapter.addVideos(list);
        // With PAGE_SIZE 10, a page of 10 keeps paging, while a page of 4 or a null list ends it.
        pages.loaded(list);
        emptyView.setVisibility(adapter.getItemCount() == 0 ? View.VISIBLE : View.GONE);
    }

    @Override
    public void showError() {
        // An error leaves the empty text as it was and only shows the toast; the next scroll to
        // the end asks for the failed page again.
        pages.done();
        ToastUtils.showLongToast(getString(R.string.net_error));
    }

    @Override
    public void complete() {
        pages.done();
    }
}
