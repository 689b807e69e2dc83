/*
 * Stands alone without a base contract, so it declares its own showError and complete beside the
 * two DLcommon results.
 */
package com.dorlatra.internetbar.view;

import com.dorlatra.internetbar.bean.DLcommon;

/**
 * The invitation screen of the older graph: the user's referral code and the answer to a code.
 */
public interface IInvitationView {

    void getCodeSuccess(DLcommon common);

    void inviteRegSuccess(DLcommon common);

    void showError();

    void complete();
}
