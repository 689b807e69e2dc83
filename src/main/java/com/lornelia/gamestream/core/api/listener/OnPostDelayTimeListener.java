package com.lornelia.gamestream.core.api.listener;

import com.lornelia.base.io.DLFailLog;
import com.lornelia.gamestream.core.io.sessionapp.PostDelayTimeRes;

/**
 * 时延统计
 */
public interface OnPostDelayTimeListener {
    void onPostDelayTimeSuccess(PostDelayTimeRes res);

    void onPostDelayTimeFailed(DLFailLog failLog);
}
