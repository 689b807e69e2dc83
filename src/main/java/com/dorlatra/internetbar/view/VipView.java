/*
 * Refreshes the shown VIP state on demand; onVipOpened only forwards to refreshVipStatus, and
 * complete has an empty default, so implementations may omit it.
 */
package com.dorlatra.internetbar.view;

import com.dorlatra.internetbar.base.LoadingView;

/**
 * The VIP page: shows whether the VIP privilege is active. Opening it goes through the cloud-PC
 * SDK's callback, so no request of the presenter runs to completion here.
 */
public interface VipView extends LoadingView {
    void refreshVipStatus();

    default void onVipOpened() {
        refreshVipStatus();
    }

    @Override
    default void complete() {
    }
}
