/*
 * Search screen with paged results. Submitting a query in the toolbar SearchView resets the page
 * to 0, stores the trimmed keyword and asks SearchPresenter for results. loadData, refresh and the
 * empty-view tap repeat that request with the stored keyword. Tapping a result of info type 1 or 2
 * opens InfoDetailActivity with that Information item. Video playback is released on pause and on
 * destroy.
 */
package com.dorlatra.internetbar.ui.activity;

import android.app.SearchManager;
import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.SearchView;
import android.text.TextUtils;
import android.view.Menu;
import android.view.View;
import android.widget.RelativeLayout;

import butterknife.Bind;
import butterknife.OnClick;

import com.dorlatra.internetbar.R;
import com.dorlatra.internetbar.base.BaseRVActivity;
import com.dorlatra.internetbar.bean.Information;
import com.dorlatra.internetbar.di.AppComponent;
import com.dorlatra.internetbar.di.UiComponent;
import com.dorlatra.internetbar.jcvideoplayer.JCVideoPlayer;
import com.dorlatra.internetbar.jcvideoplayer.VideoPlayerManager;
import com.dorlatra.internetbar.presenter.SearchPresenter;
import com.dorlatra.internetbar.ui.adapter.FragmentItemAdapter;
import com.dorlatra.internetbar.utils.ToastUtils;
import com.dorlatra.internetbar.view.SearchResultView;

public class SearchActivity extends BaseRVActivity<SearchPresenter, FragmentItemAdapter> implements
        SearchResultView, SearchView.OnQueryTextListener, FragmentItemAdapter.ItemClickListener {
    @Bind(R.id.rl_empty_view)
    RelativeLayout rl_empty_view;
    /**
     * Holds the last submitted trimmed query. It is null until the first submit, and loadData and
     * clickEmptyView pass it along as it is.
     */
    String keyword;

    @Override
    public void loadData() {
        presenter.handleGroupResult(pageIndex, pageSize, keyword);

    }

    @Override
    public void initView() {
        presenter.attachView(this);
        setupAdapter(FragmentItemAdapter.class, true, true, 1);
        // Result taps come back to onItemClick on this activity.
        adapter.setItemClickListener(this);
    }

    @Override
    public void initData() {


    }

    @Override
    public void initToolbar() {
        toolbar.setNavigationIcon(R.mipmap.ico_return);
    }

    @Override
    protected void setupComponent(AppComponent appComponent) {
        UiComponent.builder().setComponent(appComponent)
                .build().inject(this);
    }

    public void releaseVideo() {
        // Both player cleanups run inside one try, and any exception is swallowed, so pausing or
        // closing is not interrupted by the video state.
        try {
            JCVideoPlayer.releaseAllVideos();
            // There may be no current player, so the null check guards the release call.
            if (VideoPlayerManager.getCurrentPlayer() != null) {
                VideoPlayerManager.getCurrentPlayer().release();
            }
        } catch (Exception e) {

        }
    }

    @Override
    public void onItemClick(View view, int position) {
        Information information = adapter.getItem(position);
        int infoType = information.getInfoType();
        Intent intent;
        // Other info types match no case, so the tap does nothing.
        switch (infoType) {
            case 1:
            case 2:
                intent = new Intent(this, InfoDetailActivity.class);
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                intent.putExtra("Information", information);
                startActivity(intent);
                break;
        }
    }

    @OnClick(R.id.rl_empty_view)
    public void clickEmptyView() {
        // Retries from page 0 with the current keyword and hides the empty view at once, before
        // any results arrive.
        presenter.handleGroupResult(0, pageSize, keyword);
        rl_empty_view.setVisibility(View.GONE);
    }

    @Override
    public int getLayoutId() {
        return R.layout.search_layout;
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Inflate the menu; this adds items to the action bar if it is present.
        getMenuInflater().inflate(R.menu.menu_search, menu);
        SearchManager searchManager =
                (SearchManager) getSystemService(Context.SEARCH_SERVICE);
        SearchView searchView =
                (SearchView) menu.findItem(R.id.action_search).getActionView();
        searchView.setSearchableInfo(searchManager.getSearchableInfo(getComponentName()));
        // Expanding the action view right away opens the search field without a tap on its icon.
        searchView.onActionViewExpanded();
        searchView.setIconifiedByDefault(true);
        searchView.setOnQueryTextListener(this);
        return true;
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        presenter.detachView();
        releaseVideo();
    }

    @Override
    protected void onPause() {
        super.onPause();
        releaseVideo();
    }

    @Override
    public boolean onQueryTextChange(String newText) {

        // Typing alone never starts a search; only a submit does.
        return false;
    }

    @Override
    public boolean onQueryTextSubmit(String query) {
        // A blank or whitespace-only query shows a toast and leaves both keyword and page
        // unchanged.
        if (!TextUtils.isEmpty(query.trim())) {
            rl_empty_view.setVisibility(View.GONE);
            pageIndex = 0;
            keyword = query.trim();
            presenter.handleGroupResult(pageIndex, pageSize, keyword);
        } else {
            ToastUtils.showLongToast("请输入关键字");
        }
        // Returning false leaves the SearchView's own submit handling in place after the search
        // request is sent.
        return false;
    }
    @Override
    public void onRefresh() {
        super.onRefresh();
        // With a keyword, refresh reloads page 0. Without one, it calls h on mRecyclerView and
        // sends no request.
        if (!TextUtils.isEmpty(keyword)){
            presenter.handleGroupResult(0,pageSize,keyword);
        }else {
            mRecyclerView.h();
        }
    }
}
