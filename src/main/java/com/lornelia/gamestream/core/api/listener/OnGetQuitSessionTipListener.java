package com.lornelia.gamestream.core.api.listener;

import com.lornelia.base.io.DLFailLog;
import com.lornelia.gamestream.core.io.sessionapp.QuitSessionTipRes;

/**
 * 获取退出会话提示
 */
public interface OnGetQuitSessionTipListener {
    void onQuitSessionTipSuccess(QuitSessionTipRes res);

    void onQuitSessionTipFailed(DLFailLog failLog);
}
