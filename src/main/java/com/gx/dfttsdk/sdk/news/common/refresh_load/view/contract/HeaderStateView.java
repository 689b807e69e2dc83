/*
 * Gives headers a contract that extends e with two result entry points, both taking an item count
 * and a ResponseCode.
 */
package com.gx.dfttsdk.sdk.news.common.refresh_load.view.contract;

import com.gx.dfttsdk.sdk.news.common.refresh_load.view.code.ResponseCode;
import com.gx.dfttsdk.sdk.news.common.widget.smartrefresh.layout.a.e;

public interface HeaderStateView extends e {
    void showResult(boolean isRefresh, int totalSize
            , ResponseCode code);

    void showLoadResult(int newlyAdd, ResponseCode code);
}
