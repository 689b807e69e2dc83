/*
 * Gives the group-sale tabs one paged list on top of BaseRVFragment. Subclasses send the requests,
 * and the presenter hands each page back through showGroupSales, which counts pages and shows or
 * hides the empty text. A subclass can narrow each page through filter before it reaches the
 * adapter.
 */
package com.dorlatra.internetbar.ui.fragment;

import android.view.View;
import android.widget.TextView;

import com.dorlatra.internetbar.R;
import com.dorlatra.internetbar.base.BaseRVFragment;
import com.dorlatra.internetbar.base.MvpPresenter;
import com.dorlatra.internetbar.bean.GroupSaleList;
import com.dorlatra.internetbar.ui.adapter.GroupSaleListAdapter;

import java.util.List;

/**
 * A tab of the group-sale screen: groups a page at a time, and a text when there are none or the
 * first page failed.
 */
abstract class GroupSaleTabFragment<P extends MvpPresenter> extends BaseRVFragment<P, GroupSaleListAdapter> {

    TextView emptyView;

    @Override
    public int getLayoutId() {
        return R.layout.money_fragment_group_sale_list;
    }

    @Override
    public void initViews() {
        emptyView = (TextView) rootView.findViewById(R.id.tv_empty_view);
        setupAdapter(GroupSaleListAdapter.class, true, true, 1);
    }

    /** The groups of a page the tab shows. */
    List<GroupSaleList.GroupInfoListBean> filter(List<GroupSaleList.GroupInfoListBean> list) {
        return list;
    }

    public void showGroupSales(GroupSaleList groupSaleList, boolean isRefresh) {
        if (isRefresh) {
            // The count restarts at 0 before the increment below, so after a refreshed first page
            // pageIndex is 1, the index the next page request uses.
            pageIndex = 0;
            adapter.clearItems();
        }
        // A null group list adds nothing, but the page is still counted, so the next request moves
        // on past it.
        if (groupSaleList.getGroupInfoList() != null)
            adapter.addItems(filter(groupSaleList.getGroupInfoList()));
        pageIndex++;
        // The test runs on the filtered adapter contents, so a page whose groups all fall outside
        // the filter still leaves the empty text showing.
        emptyView.setVisibility(adapter.getItemCount() == 0 ? View.VISIBLE : View.GONE);
    }

    public void showError() {
        stopLoadMore();
        // The network-error text replaces the empty text only when nothing is listed; with groups
        // on screen, loading just stops.
        if (adapter.getItemCount() == 0) {
            emptyView.setText(R.string.net_error);
            emptyView.setVisibility(View.VISIBLE);
        }
    }

    public void showLoading() {
        mRecyclerView.e(true);
    }

    public void complete() {
        stopLoadMore();
    }
}
