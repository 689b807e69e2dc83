/*
 * Screen contract for the coin ledger.
 */
package com.dorlatra.internetbar.view;

import com.dorlatra.internetbar.base.LoadingView;
import com.dorlatra.internetbar.bean.CoinDetail;

import java.util.List;

/**
 * The coin ledger: a page of records (isRefresh replaces the list), a reload after the filter
 * changes, or a failed request.
 */
public interface CoinDetailView extends LoadingView {
    void showData(List<CoinDetail.RecordsInfoListBean> list, boolean isRefresh);

    void refreshData();

    /**
     * showRecords and reloadCoinDetails are aliases that forward to showData and refreshData, so
     * implementers override only those two.
     */
    default void showRecords(List<CoinDetail.RecordsInfoListBean> list, boolean isRefresh) {
        showData(list, isRefresh);
    }

    default void reloadCoinDetails() {
        refreshData();
    }

    void showError();
}
