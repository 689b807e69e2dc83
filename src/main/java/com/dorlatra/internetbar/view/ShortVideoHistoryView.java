/*
 * Besides the loading callbacks, a presenter hands this view each page of history entries with a
 * first-page flag, or calls showError on failure.
 */
package com.dorlatra.internetbar.view;

import com.dorlatra.internetbar.base.LoadingView;
import com.dorlatra.internetbar.bean.HistoryShortVideoBean;

import java.util.List;

/**
 * One page of the short-video submission history.
 */
public interface ShortVideoHistoryView extends LoadingView {

    void showError();

    void showHistory(List<HistoryShortVideoBean.ShortVideo> list, boolean isFirstPage);
}
