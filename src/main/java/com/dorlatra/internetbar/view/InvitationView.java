/*
 * Screen contract for the invite screens.
 */
package com.dorlatra.internetbar.view;

import com.dorlatra.internetbar.base.LoadingView;
import com.dorlatra.internetbar.bean.Common;
import com.dorlatra.internetbar.bean.InviteWndInfo;

/**
 * 邀请：the invitation screens, which show the invite window texts and the answer to an invite code.
 */
public interface InvitationView extends LoadingView {

    void showError();

    void showInviteInfo(InviteWndInfo info);

    void onInviteSuccess(Common common);

    /**
     * showBindResult only forwards to onInviteSuccess, so a bind answer and an invite answer reach
     * the same handling.
     */
    default void showBindResult(Common common) {
        onInviteSuccess(common);
    }
}
