/*
 * Passes the fragment's hidden or shown change to its presenter, a RefreshListFragment2 subtype,
 * by calling onHiddenChanged2 after the base handling, and skips the call while no presenter is
 * set.
 */
package com.gx.dfttsdk.sdk.news.common.refresh_load.ui;

import com.gx.dfttsdk.news.core_framework.utils.ObjectUtils;
import com.gx.dfttsdk.sdk.news.common.base.BaseFragment;
import com.gx.dfttsdk.sdk.news.common.refresh_load.controller.RefreshListFragment2;

/**
 * 作 用：Fragment的包装类<br>
 * <p/>
 */

public abstract class BusinessFragmentWrapper<T extends RefreshListFragment2>
        extends BaseFragment<T> {
    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        if (!ObjectUtils.isNull(getPresenter())) {
            getPresenter().onHiddenChanged2(hidden);
        }
    }
}
