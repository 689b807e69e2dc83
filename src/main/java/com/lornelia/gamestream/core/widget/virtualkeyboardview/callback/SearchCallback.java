/*
 * Delivers keyboard search results as KeyboardConfigNew entries on success, or a message when the
 * search fails.
 */
package com.lornelia.gamestream.core.widget.virtualkeyboardview.callback;

import com.lornelia.gamestream.core.widget.virtualkeyboardview.bean.KeyboardConfigNew;

import java.util.List;

/**
 * 搜索键盘回调
 */

public interface SearchCallback {

    void onSearchSuccess(List<KeyboardConfigNew> keyboardConfigs);

    void onSearchFail(String message);

}
