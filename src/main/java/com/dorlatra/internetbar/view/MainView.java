/*
 * Receives the home screen's news list; showNews only forwards to onNewsLoaded, so an
 * implementation handles the list in one place.
 */
package com.dorlatra.internetbar.view;

import com.dorlatra.internetbar.base.LoadingView;
import com.dorlatra.internetbar.bean.NewsBean;

import java.util.List;

/**
 * MainActivity：四个标签的首页。
 */
public interface MainView extends LoadingView {

    void onNewsLoaded(List<NewsBean> newsList);

    default void showNews(List<NewsBean> newsList) {
        onNewsLoaded(newsList);
    }
}
