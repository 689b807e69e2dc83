/*
 * Reports the result of fetching keyboard categories: a ClassifyData list on success, or a failure
 * message.
 */
package com.lornelia.gamestream.core.widget.virtualkeyboardview.callback;

import com.lornelia.gamestream.core.widget.virtualkeyboardview.bean.ClassifyData;

import java.util.List;

/**
 * 获取键盘分类回调
 */

public interface KeyboardClassifyCallback {

    void onKeyboardClassifySuccess(List<ClassifyData> datas);

    void onKeyboardClassifyFailed(String message);
}
