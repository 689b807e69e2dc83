/*
 * Besides the loading callbacks, a presenter hands this view each loaded page of the user's group
 * sales, or calls showError when a load fails.
 */
package com.dorlatra.internetbar.view;

import com.dorlatra.internetbar.base.LoadingView;
import com.dorlatra.internetbar.bean.GroupSaleList;

/**
 * The user's own group sales, a page at a time; isRefresh replaces the list.
 */
public interface MyGroupSaleView extends LoadingView {
    void showGroupSales(GroupSaleList groupSaleList, boolean isRefresh);

    void showError();
}
