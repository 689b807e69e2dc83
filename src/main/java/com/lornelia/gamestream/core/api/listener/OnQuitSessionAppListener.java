package com.lornelia.gamestream.core.api.listener;

import com.lornelia.base.io.DLFailLog;
import com.lornelia.gamestream.core.io.sessionapp.QuitSessionAppRes;

/**
 * 退出会话
 */
public interface OnQuitSessionAppListener {
    void onQuitSessionAppSuccess(QuitSessionAppRes res);

    void onQuitSessionAppFailed(DLFailLog failLog);
}
