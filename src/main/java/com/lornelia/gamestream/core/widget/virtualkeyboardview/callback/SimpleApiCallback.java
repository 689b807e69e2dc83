/*
 * Reports a plain API call as an ApiResponse on success, or a failure message otherwise.
 */
package com.lornelia.gamestream.core.widget.virtualkeyboardview.callback;

import com.lornelia.gamestream.core.widget.virtualkeyboardview.bean.ApiResponse;

/**
 * description：简单api接口回调
 */

public interface SimpleApiCallback {

    void onSimpleSuccess(ApiResponse apiResponse);

    void onSimpleFail(String message);
}
