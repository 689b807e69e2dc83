/*
 * Reports a keyboard list request: KeyboardConfigNew entries on success, or a failure message.
 * KeyboardListListener and KeyboardListReceiver add nothing to it.
 */
package com.lornelia.gamestream.core.widget.virtualkeyboardview.callback;

import com.lornelia.gamestream.core.widget.virtualkeyboardview.bean.KeyboardConfigNew;

import java.util.List;

/**
 * 获取键盘列表回调
 */

public interface KeyboardListCallback {

    void onKeyboardListSuccess(List<KeyboardConfigNew> keyboardConfigs);

    void onKeyboardListFaile(String message);
}
