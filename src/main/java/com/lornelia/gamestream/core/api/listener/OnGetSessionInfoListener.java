package com.lornelia.gamestream.core.api.listener;

import com.lornelia.base.io.DLFailLog;
import com.lornelia.gamestream.core.io.sessionapp.SessionInfoRes;

/**
 * 获取会话信息
 */
public interface OnGetSessionInfoListener {
    void onGetSessionInfoSuccess(SessionInfoRes res);

    void onGetSessionInfoFailed(DLFailLog failLog);
}
