/*
 * Contract for driving a pull-to-refresh layout and its header and footer views. bindViews comes
 * first, then refresh and load-more can be switched and either action finished with a delay, with
 * or without a HintCallback.
 */
package com.gx.dfttsdk.sdk.news.common.refresh_load.binder;

import android.view.View;

public interface HeaderFooterBinder {

    void bindViews(View refreshParent, View refreshHeader, View refreshFooter);

    void setRefreshState(boolean isEnable, boolean isUpEnable);

    void finishRefresh(final boolean isLoad, final boolean isSuccess, final int delayTime);

    void finishRefreshWithCallback(final boolean isLoad, final boolean isSucc, final int delayTime, final HintCallback callback);

    void finishLoad(final boolean isLoad, final boolean isSuccess, final int delayTime, final boolean finish);

    void finishLoadWithCallback(final boolean isLoad, final boolean isSucc, final int delayTime, final boolean finish, final HintCallback callback);

}
