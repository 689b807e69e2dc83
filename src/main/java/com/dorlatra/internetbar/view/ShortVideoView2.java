/*
 * A presenter reports the server's reply to a submitted video link through showMessage, or a
 * failed request through showError.
 */
package com.dorlatra.internetbar.view;

import com.dorlatra.internetbar.base.LoadingView;
import com.dorlatra.internetbar.bean.Message;

/**
 * 提交短视频 screen: the answer to an upload of a video link.
 */
public interface ShortVideoView2 extends LoadingView {

    void showError();

    void showMessage(Message message);
}
