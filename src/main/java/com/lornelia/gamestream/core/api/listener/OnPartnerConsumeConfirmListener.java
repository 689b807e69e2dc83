/*
 * Callback pair for the partner consume-confirm request: one method receives the parsed response,
 * the other a DLFailLog failure record.
 */
package com.lornelia.gamestream.core.api.listener;

import com.lornelia.base.io.DLFailLog;
import com.lornelia.gamestream.core.io.sessionapp.PartnerConsumeConfirmRes;

/**
 * 按量计费消费, 扣费
 */
public interface OnPartnerConsumeConfirmListener {
    void onPartnerConsumeConfirmSuccess(PartnerConsumeConfirmRes partnerConsumeConfirmRes);

    void onPartnerConsumeConfirmFialed(DLFailLog dlFailLog);
}
