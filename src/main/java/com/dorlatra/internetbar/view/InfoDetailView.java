/*
 * Screen contract with a single loadData callback and an empty default for complete.
 */
package com.dorlatra.internetbar.view;

import com.dorlatra.internetbar.base.LoadingView;

/**
 * 资讯详情页。
 */
public interface InfoDetailView extends LoadingView {

    void loadData();

    /** 详情页不显示加载框，presenter 不调用它。 */
    @Override
    default void complete() {
    }
}
