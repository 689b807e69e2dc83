/*
 * Joins the base view and the loading-state contract, so one implementer gets both sets of
 * callbacks plus the article list.
 */
package com.dorlatra.internetbar.view;

import com.dorlatra.internetbar.base.BaseContract;
import com.dorlatra.internetbar.base.LoadingView;
import com.dorlatra.internetbar.bean.Information;

import java.util.List;

/**
 * 一个资讯标签的文章列表。
 */
public interface IInformationItemFragmentView extends BaseContract.BaseView, LoadingView {

    void showArticles(List<Information> articles);
}
