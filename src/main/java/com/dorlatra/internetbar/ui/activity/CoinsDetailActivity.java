/*
 * Shows a paged list of coin records. The presenter loads a page by index and size and reports
 * back through showData, showError or complete. pageIndex counts the batches added: it is reset to
 * 0 when a page-0 result arrives and advanced after each batch, so N asks for the next page while
 * onRefresh and the empty-view tap ask for page 0. An empty first page, or a failure before any
 * page is counted, reveals a tappable empty view with a message; tapping it hides the view and
 * reloads. The options menu opens the presenter's filter dialog.
 */
package com.dorlatra.internetbar.ui.activity;

import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.dorlatra.internetbar.R;
import com.dorlatra.internetbar.base.BaseRVActivity;
import com.dorlatra.internetbar.bean.CoinDetail;
import com.dorlatra.internetbar.di.AppComponent;
import com.dorlatra.internetbar.di.UiComponent;
import com.dorlatra.internetbar.presenter.CoinDetailPresenter;
import com.dorlatra.internetbar.ui.adapter.CoinDetailAdapter;
import com.dorlatra.internetbar.view.CoinDetailView;

import java.util.List;

public class CoinsDetailActivity extends BaseRVActivity<CoinDetailPresenter, CoinDetailAdapter> implements CoinDetailView {
    @Bind({R.id.rl_empty_view})
    RelativeLayout rl_empty_view;
    @Bind({R.id.tv_empty_view})
    TextView tvEmptyView;

    @OnClick({R.id.rl_empty_view})
    public void clickEmptyView() {
        // Unlike onRefresh, this skips super.onRefresh and only re-requests page 0.
        this.presenter.loadCoinDetails(0, this.pageSize);
        this.rl_empty_view.setVisibility(View.GONE);
    }

    @Override
    protected void setupComponent(AppComponent appComponent) {
        UiComponent.Builder builder = UiComponent.builder();
        builder.setComponent(appComponent);
        builder.build().inject(this);
    }

    @Override
    public void initToolbar() {
        this.toolbar.setNavigationIcon(R.drawable.ic_nav_back);
        this.toolbar.setTitle(getResources().getString(R.string.money_coins_detail_title));
    }

    @Override
    public void refreshData() {
        initData();
    }

    /**
     * Loads the page at the current pageIndex, which showData has advanced past the last batch
     * received.
     */
    @Override
    public void N() {
        this.presenter.loadCoinDetails(this.pageIndex, this.pageSize);
    }

    @Override
    public void initViews() {
        this.presenter.attachView(this);
        setupAdapter(CoinDetailAdapter.class, true, true, 1);
        this.mRecyclerView.a(new CoinsDetailItemDecoration(this));
    }

    @Override
    public void initData() {
        this.mRecyclerView.e(true);
        onRefresh();
    }

    @Override
    public void onRefresh() {
        super.onRefresh();
        this.presenter.loadCoinDetails(0, this.pageSize);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_coins_detail;
    }

    @Override
    public void showError() {
        disableRefresh();
        // With pageIndex still 0 no batch has been counted yet, so the error replaces the list
        // with a "network error, tap to retry" message; once pages are loaded, a failure keeps the
        // items already shown.
        if (this.pageIndex == 0) {
            this.rl_empty_view.setVisibility(View.VISIBLE);
            this.tvEmptyView.setText("网络错误，点击重试");
            this.adapter.clear();
        }
        this.mRecyclerView.h();
    }

    @Override
    public void showData(List<CoinDetail.RecordsInfoListBean> list, boolean z) {
        // z marks a page-0 result, so the counter and the list restart and the batch below becomes
        // page 1, leaving pageIndex at 1.
        if (z) {
            this.pageIndex = 0;
            this.adapter.clear();
        }
        // The "no more data" view shows only for an empty first page; an empty later page just
        // keeps it hidden.
        if (z && (list == null || list.size() == 0)) {
            this.rl_empty_view.setVisibility(View.VISIBLE);
            this.tvEmptyView.setText("无更多数据");
        } else {
            this.rl_empty_view.setVisibility(View.GONE);
        }
        this.adapter.addItems(list);
        // Advances by one per call whatever the batch size; for example, a refresh followed by two
        // more batches leaves it at 3.
        this.pageIndex++;
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.money_coin_filter, menu);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem menuItem) {
        if (menuItem.getItemId() == R.id.filter) {
            this.presenter.showFilterDialog();
        }
        return super.onOptionsItemSelected(menuItem);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Pairs with attachView in initViews.
        this.presenter.detachView();
    }

    @Override
    public void complete() {
        this.mRecyclerView.h();
    }
}
