package com.dorlatra.internetbar.view;

import com.dorlatra.internetbar.base.BaseContract;

/**
 * 资讯搜索。
 */
public interface ISearchView extends BaseContract.BaseView {
}
