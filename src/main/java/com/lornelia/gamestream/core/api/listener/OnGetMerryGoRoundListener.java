package com.lornelia.gamestream.core.api.listener;

import com.lornelia.base.io.DLFailLog;
import com.lornelia.gamestream.core.io.sessionapp.GetMerryGoRoundRes;

/**
 * 获取跑马灯内容
 */
public interface OnGetMerryGoRoundListener {
    void onGetMerryGoRoundSuccess(GetMerryGoRoundRes res);

    void onGetMerryGoRoundFailed(DLFailLog failLog);
}
