package com.lornelia.gamestream.core.api.listener;

import com.lornelia.base.io.DLFailLog;
import com.lornelia.gamestream.core.io.sessionapp.DiscountPeriodRes;

/**
 * 时间折扣配置
 */
public interface OnDiscountPeriodListener {
    void onDiscountPeriodSuccess(DiscountPeriodRes res);

    void onDiscountPeriodFailed(DLFailLog failLog);
}
