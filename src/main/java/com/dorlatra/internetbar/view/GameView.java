/*
 * Screen contract for the desk home: the game list, one game, news and the cloud mode. Each is
 * reachable through its own callback and a show* alias.
 */
package com.dorlatra.internetbar.view;

import com.dorlatra.internetbar.base.LoadingView;
import com.dorlatra.internetbar.bean.GameBean;
import com.dorlatra.internetbar.bean.GameDateList;
import com.dorlatra.internetbar.bean.NewsBean;

import java.util.List;

/**
 * The desk home (Win10Activity) as HomePresenter sees it.
 */
public interface GameView extends LoadingView {

    void handleGameData(GameDateList gameDateList);

    void handleGameBean(GameBean gameBean);

    void setNewsList(List<NewsBean> newsList);

    void onCloudModeChanged(int cloudMode);

    /**
     * The four defaults only forward, for example showGames to handleGameData and onConfigSelected
     * to onCloudModeChanged. Implementers override the handle, set and on methods.
     */
    default void showGames(GameDateList gameDateList) {
        handleGameData(gameDateList);
    }

    default void showGame(GameBean gameBean) {
        handleGameBean(gameBean);
    }

    default void showNews(List<NewsBean> newsList) {
        setNewsList(newsList);
    }

    default void onConfigSelected(int cloudMode) {
        onCloudModeChanged(cloudMode);
    }

    void showError();
}
