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

    void showError();
}
