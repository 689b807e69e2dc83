package com.lornelia.gamestream.core.api.listener;

import com.lornelia.base.io.DLFailLog;
import com.lornelia.gamestream.core.io.sessionapp.ConsumptionByVolumeRes;

/**
 * 按量计费消费
 */
public interface OnConsumptionByVolumeListener {
    void onConsumptionByVolumeSuccess(ConsumptionByVolumeRes res);

    void onConsumptionByVolumeFailed(DLFailLog failLog);
}
