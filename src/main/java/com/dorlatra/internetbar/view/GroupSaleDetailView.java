/*
 * Screen contract that receives one group sale's loaded detail, or a failed request, beside the
 * loading states.
 */
package com.dorlatra.internetbar.view;

import com.dorlatra.internetbar.base.LoadingView;
import com.dorlatra.internetbar.bean.GroupSaleDetail;

/**
 * One group sale: its state, members and countdown.
 */
public interface GroupSaleDetailView extends LoadingView {
    void showDetail(GroupSaleDetail groupSaleDetail);

    void showError();
}
