package com.lornelia.gamestream.core.api.listener;

import com.lornelia.base.io.DLFailLog;
import com.lornelia.gamestream.core.io.sessionapp.SessionAppRes;

/**
 * 加入会话
 */
public interface OnGetSessionAppListener {
    void onGetSessionAppSuccess(SessionAppRes res);

    void onGetSessionAppFailed(DLFailLog failLog);
}
