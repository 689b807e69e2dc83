/*
 * Besides the loading callbacks, a presenter hands this view each loaded page of notifications, or
 * calls showError when a load fails.
 */
package com.dorlatra.internetbar.view;

import com.dorlatra.internetbar.base.LoadingView;
import com.dorlatra.internetbar.bean.NotifyMessage;

import java.util.List;

/**
 * 消息列表。
 */
public interface NotifyView extends LoadingView {

    void showError();

    /** @param firstPage 第一页：替换列表，否则追加 */
    void showNotifyMessages(List<NotifyMessage> messages, boolean firstPage);
}
