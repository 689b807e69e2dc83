/*
 * Reports an upload request as an ApiResponse on success, or a failure message otherwise.
 */
package com.lornelia.gamestream.core.widget.virtualkeyboardview.callback;

import com.lornelia.gamestream.core.widget.virtualkeyboardview.bean.ApiResponse;

/**
 * description：上传接口回调
 */

public interface UploadCallback {

    void onUploadSuccess(ApiResponse keyboardConfigs);

    void onUploadFaile(String message);

}
