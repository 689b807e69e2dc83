/*
 * Feeds the my-group-sale tab. onRefresh asks the presenter for page 0, and N asks for the page at
 * pageIndex; both pass pageSize and an empty string. Every page goes through filter before
 * GroupSaleTabFragment adds it, so a full page can add fewer rows than pageSize. The filter index
 * is kept in type, and tapping the empty text asks the hosting activity, if it is a TabSwitcher,
 * to show tab 0.
 */
package com.dorlatra.internetbar.ui.fragment;

import android.view.View;

import com.dorlatra.internetbar.R;
import com.dorlatra.internetbar.bean.GroupSaleList;
import com.dorlatra.internetbar.di.AppComponent;
import com.dorlatra.internetbar.di.UiComponent;
import com.dorlatra.internetbar.presenter.MyGroupSalePresenter;
import com.dorlatra.internetbar.view.MyGroupSaleView;

import java.util.ArrayList;
import java.util.List;

/**
 * Second tab of the group-sale screen: the groups the user opened or joined, narrowed by the
 * filter chosen in the activity (all, coins received, coins not yet received, expired).
 */
public class MyGroupSaleListFragment extends GroupSaleTabFragment<MyGroupSalePresenter> implements MyGroupSaleView {

    /**
     * The screen holding the tabs; the empty list sends the user to the open groups.
     */
    public interface TabSwitcher {
        void selectTab(int current);
    }

    private int type = 0;

    /**
     * Sets the filter index and loads the list again.
     */
    public void setType(int type) {
        this.type = type;
        // Before the adapter exists or the presenter is injected, setType only stores the index,
        // and the refresh in initListeners then loads with it.
        if (presenter != null && adapter != null)
            onRefresh();
    }

    @Override
    public String getTitle() {
        return "MyGroupSaleList";
    }

    @Override
    protected void setupComponent(AppComponent appComponent) {
        UiComponent.builder().setComponent(appComponent).build().inject(this);
    }

    @Override
    public void initViews() {
        super.initViews();
        // the user's own groups open on the "my group sale" detail
        adapter.setEditMode(true);
    }

    @Override
    public void initListeners() {
        emptyView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (activity instanceof TabSwitcher)
                    ((TabSwitcher) activity).selectTab(0);
            }
        });
        onRefresh();
    }

    @Override
    public void onRefresh() {
        super.onRefresh();
        presenter.loadMyGroupSales(0, pageSize, "");
    }

    @Override
    public void N() {
        presenter.loadMyGroupSales(pageIndex, pageSize, "");
    }

    @Override
    public void showGroupSales(GroupSaleList groupSaleList, boolean isRefresh) {
        // Set on every page, because showError in the base class may have replaced the empty text
        // with the network-error text.
        emptyView.setText(R.string.money_my_group_sale_empty);
        super.showGroupSales(groupSaleList, isRefresh);
    }

    /**
     * Status 0 is still collecting, 1 free and 3 succeeded (coins received), 2 failed.
     */
    @Override
    List<GroupSaleList.GroupInfoListBean> filter(List<GroupSaleList.GroupInfoListBean> list) {
        List<GroupSaleList.GroupInfoListBean> kept = new ArrayList<>();
        for (GroupSaleList.GroupInfoListBean bean : list) {
            int status = bean.getStatus();
            // For example, with type 1 a page holding statuses 0, 1, 2 and 3 keeps only the groups
            // with 1 and 3, type 0 keeps all four, and a type outside 0 to 3 keeps none.
            if (type == 0
                    || type == 1 && (status == 1 || status == 3)
                    || type == 2 && status == 0
                    || type == 3 && status == 2)
                kept.add(bean);
        }
        return kept;
    }
}
