package com.dorlatra.internetbar.ui.fragment;

import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.dorlatra.internetbar.R;
import com.dorlatra.internetbar.base.BaseFragment2;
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
public class ShortVideoTypeFragment extends BaseFragment2<ShortVideoHistoryPresenter> implements ShortVideoHistoryView {
    static final int PAGE_SIZE = 10;

    RecyclerView recyclerView;
    TextView emptyView;

    private ShortVideoHistoryAdapter adapter;
    private int type;
    private int page = 0;
    private boolean loading = false;
    private boolean lastPage = false;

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
    public void attachPresenter() {
    }

    @Override
    public void initViews() {
        recyclerView = (RecyclerView) rootView.findViewById(R.id.recyclerview);
        emptyView = (TextView) rootView.findViewById(R.id.tv_empty);
        type = getArguments() != null ? getArguments().getInt("serializable", 0) : 0;
        final LinearLayoutManager layoutManager = new LinearLayoutManager(context);
        recyclerView.setLayoutManager(layoutManager);
        adapter = new ShortVideoHistoryAdapter(context);
        recyclerView.setAdapter(adapter);
        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView view, int dx, int dy) {
                if (!loading && !lastPage && dy > 0
                        && layoutManager.findLastVisibleItemPosition() >= adapter.getItemCount() - 1) {
                    load(page + 1);
                }
            }
        });
    }

    @Override
    public void initListeners() {
        load(0);
    }

    private void load(int page) {
        this.page = page;
        loading = true;
        presenter.loadHistory(type, page, PAGE_SIZE);
    }

    @Override
    public void showHistory(List<HistoryShortVideoBean.ShortVideo> list, boolean isFirstPage) {
        if (isFirstPage)
            adapter.clear();
        if (list != null)
            adapter.addVideos(list);
        lastPage = list == null || list.size() < PAGE_SIZE;
        emptyView.setVisibility(adapter.getItemCount() == 0 ? View.VISIBLE : View.GONE);
    }

    @Override
    public void showError() {
        loading = false;
        ToastUtils.showLongToast(getString(R.string.net_error));
    }

    @Override
    public void showLoading() {
    }

    @Override
    public void complete() {
        loading = false;
    }
}
