/*
 * Screen contract whose only callback, loadTabs, receives the list of MainInfo tab entries.
 */
package com.dorlatra.internetbar.view;

import com.dorlatra.internetbar.base.BaseContract;
import com.dorlatra.internetbar.bean.MainInfo;

import java.util.List;

public interface IInformationFragmentView extends BaseContract.BaseView {

    void loadTabs(List<MainInfo.MainBean> tabs);
}
