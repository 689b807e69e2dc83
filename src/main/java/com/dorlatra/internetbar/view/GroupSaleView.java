/*
 * Screen contract for the group sale list. It receives pages of sales with an isRefresh flag and
 * gives its presenter the FragmentActivity.
 */
package com.dorlatra.internetbar.view;

import android.support.v4.app.FragmentActivity;

import com.dorlatra.internetbar.base.LoadingView;
import com.dorlatra.internetbar.bean.GroupSaleList;

/**
 * The list of open group sales; the commit page is started from its activity.
 */
public interface GroupSaleView extends LoadingView {
    FragmentActivity getActivity();

    void showGroupSales(GroupSaleList groupSaleList, boolean isRefresh);

    void showError();
}
