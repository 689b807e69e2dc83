package com.lornelia.gamestream.core.widget.virtualkeyboardview.callback;

/**
 * description：简单api接口回调
 */

public interface SimpleApiHandler extends SimpleApiCallback {
}
