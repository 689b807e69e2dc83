/*
 * Screen contract that receives the loaded group and recharge info in one object, or a failed
 * request.
 */
package com.dorlatra.internetbar.view;

import com.dorlatra.internetbar.base.LoadingView;
import com.dorlatra.internetbar.bean.GroupMBInfo;

/**
 * The page that opens a new group: the group kinds and recharge offers to choose from.
 */
public interface GroupRechargeView extends LoadingView {
    void onGroupInfoLoaded(GroupMBInfo groupMBInfo);

    void showError();
}
