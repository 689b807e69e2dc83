/*
 * Lists open group sales through GroupSalePresenter a page at a time, using the pageIndex and
 * pageSize kept by GroupSaleTabFragment. A refresh runs the superclass's onRefresh and then loads
 * page 0, while N loads the page at the current pageIndex. The fragment listens on the default
 * EventBus from initListeners until onDestroyView, and a posted "REFRESH_GROUP_SALE_LIST" string
 * triggers a refresh.
 */
package com.dorlatra.internetbar.ui.fragment;

import com.dorlatra.internetbar.R;
import com.dorlatra.internetbar.di.AppComponent;
import com.dorlatra.internetbar.di.UiComponent;
import com.dorlatra.internetbar.presenter.GroupSalePresenter;
import com.dorlatra.internetbar.view.GroupSaleView;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * First tab of the group-sale screen: the open groups anyone can join, a page at a time.
 */
public class GroupSaleListFragment extends GroupSaleTabFragment<GroupSalePresenter> implements GroupSaleView {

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
        super.initViews();
        emptyView.setText(R.string.money_group_sale_empty);
    }

    @Override
    public void initListeners() {
        // Registration pairs with the unregister in onDestroyView. EventBus rejects registering
        // the same subscriber twice, so initListeners must run only once per view.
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
        // Any other string posted on the bus is ignored here; the annotation makes this handler
        // run on the main thread.
        if ("REFRESH_GROUP_SALE_LIST".equals(event))
            onRefresh();
    }

    @Override
    public void onDestroyView() {
        EventBus.getDefault().unregister(this);
        super.onDestroyView();
    }
}
