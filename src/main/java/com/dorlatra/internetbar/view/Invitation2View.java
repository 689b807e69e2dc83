/*
 * Screen contract the apprentice presenter drives. It takes list pages with a first-page flag, a
 * summary tied to a filter index and a filter refresh. It also exposes the activity the filter
 * dialog needs.
 */
package com.dorlatra.internetbar.view;

import android.app.Activity;

import com.dorlatra.internetbar.base.LoadingView;
import com.dorlatra.internetbar.bean.Invitation2Bean;

import java.util.List;

/**
 * 我的师徒 page: the apprentice list, its summary under the chosen filter, and the filter dialog.
 */
public interface Invitation2View extends LoadingView {

    void showError();

    void showApprenticeList(List<Invitation2Bean.ApprenticeListBean> list, boolean isFirstPage);

    void showSummary(int filterIndex, Invitation2Bean bean);

    void refreshFilter();

    Activity getActivity();
}
