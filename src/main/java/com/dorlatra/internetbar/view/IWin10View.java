/*
 * Contract with four callbacks: the user detail from the cloud-PC SDK, the chosen config as an
 * int, the news list and the game list.
 */
package com.dorlatra.internetbar.view;

import com.dorlatra.internetbar.base.BaseContract;
import com.dorlatra.internetbar.bean.GameDateList;
import com.dorlatra.internetbar.bean.NewsBean;
import com.lornelia.cloudpcsdk.cloudpc.bean.UserDetail;

import java.util.List;

/**
 * The desk home as Win10Presenter sees it.
 */
public interface IWin10View extends BaseContract.BaseView {

    void loadUserInfo(UserDetail userDetail);

    void updateConfig(int config);

    void getNewsSuccess(List<NewsBean> newsList);

    void loadGameList(GameDateList gameDateList);
}
