/*
 * Receives the short-video task loaded by a presenter; showVideoTask only forwards to
 * showTaskInfo, and failures arrive through showError or onRequestFailed.
 */
package com.dorlatra.internetbar.view;

import com.dorlatra.internetbar.base.LoadingView;
import com.dorlatra.internetbar.bean.ShortVideoTaskBean;

/**
 * 短视频任务 screen.
 */
public interface ShortVideoView extends LoadingView {

    void showError();

    void onRequestFailed();

    void showTaskInfo(ShortVideoTaskBean taskBean);

    default void showVideoTask(ShortVideoTaskBean taskBean) {
        showTaskInfo(taskBean);
    }
}
