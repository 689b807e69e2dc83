/*
 * Screen contract whose single callback receives the tab list as MainInfo entries.
 */
package com.dorlatra.internetbar.view;

import com.dorlatra.internetbar.base.LoadingView;
import com.dorlatra.internetbar.bean.MainInfo;

import java.util.List;

/**
 * 资讯页的标签（新闻、攻略、视频）。
 */
public interface MainTabView extends LoadingView {

    void showTabs(List<MainInfo.MainBean> tabs);
}
