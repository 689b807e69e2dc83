package com.dorlatra.internetbar.ui.fragment;

import android.view.View;
import android.widget.TextView;

import com.dorlatra.internetbar.R;
import com.dorlatra.internetbar.base.BaseRVFragment;
import com.dorlatra.internetbar.bean.GroupSaleList;
import com.dorlatra.internetbar.di.AppComponent;
import com.dorlatra.internetbar.di.UiComponent;
import com.dorlatra.internetbar.presenter.GroupSalePresenter;
import com.dorlatra.internetbar.ui.adapter.GroupSaleListAdapter;
import com.dorlatra.internetbar.view.GroupSaleView;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * First tab of the group-sale screen: the open groups anyone can join, a page at a time.
 */
public class GroupSaleListFragment extends BaseRVFragment<GroupSalePresenter, GroupSaleListAdapter> implements GroupSaleView {

    private TextView emptyView;

    @Override
    public int getLayoutId() {
        return R.layout.money_fragment_group_sale_list;
    }

    @Override
    public String getTitle() {
        return "GroupSaleList";
    }

    @Override
    protected void setupComponent(AppComponent appComponent) {
        UiComponent.builder().setComponent(appComponent).build().inject(this);
    }

    @Override
    public void initViews() {
        emptyView = (TextView) rootView.findViewById(R.id.tv_empty_view);
        emptyView.setText(R.string.money_group_sale_empty);
        setupAdapter(GroupSaleListAdapter.class, true, true, 1);
    }

    @Override
    public void initListeners() {
        EventBus.getDefault().register(this);
        onRefresh();
    }

    @Override
    public void onRefresh() {
        super.onRefresh();
        presenter.loadGroupSales(0, pageSize);
    }

    @Override
    public void N() {
        presenter.loadGroupSales(pageIndex, pageSize);
    }

    /**
     * A group that ended or filled up elsewhere: the list is loaded again.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void message(String event) {
        if ("REFRESH_GROUP_SALE_LIST".equals(event))
            onRefresh();
    }

    @Override
    public void showGroupSales(GroupSaleList groupSaleList, boolean isRefresh) {
        if (isRefresh) {
            pageIndex = 0;
            adapter.clearItems();
        }
        if (groupSaleList.getGroupInfoList() != null)
            adapter.addItems(groupSaleList.getGroupInfoList());
        pageIndex++;
        emptyView.setVisibility(adapter.getItemCount() == 0 ? View.VISIBLE : View.GONE);
    }

    @Override
    public void showError() {
        stopLoadMore();
        if (adapter.getItemCount() == 0) {
            emptyView.setText(R.string.net_error);
            emptyView.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void showLoading() {
        mRecyclerView.e(true);
    }

    @Override
    public void complete() {
        stopLoadMore();
    }

    @Override
    public void onDestroyView() {
        EventBus.getDefault().unregister(this);
        super.onDestroyView();
    }
}
