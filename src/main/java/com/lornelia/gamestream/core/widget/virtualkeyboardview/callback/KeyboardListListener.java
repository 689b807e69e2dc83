package com.lornelia.gamestream.core.widget.virtualkeyboardview.callback;

/**
 * 获取键盘列表回调
 */

public interface KeyboardListListener extends KeyboardListCallback {

}
