package com.lornelia.gamestream.core.api.listener;

import com.lornelia.base.io.DLFailLog;
import com.lornelia.gamestream.core.io.sessionapp.GetTimeOffRes;

/**
 * 获取挂机时间
 */
public interface OnGetTimeOffListener {
    void onGetTimeOffSuccess(GetTimeOffRes res);

    void onGetTimeOffFailed(DLFailLog failLog);
}
