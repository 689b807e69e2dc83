package com.lornelia.gamestream.core.api.listener;

import com.lornelia.base.io.DLFailLog;
import com.lornelia.gamestream.core.io.sessionapp.RestartSessionRes;

/**
 * 重启会话
 */
public interface OnRestartSessionListener {
    void onRestartSessionSuccess(RestartSessionRes res);

    void onRestartSessionFailed(DLFailLog failLog);
}
