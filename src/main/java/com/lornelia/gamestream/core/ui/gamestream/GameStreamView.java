/*
 * Lists what the presenter can ask of the stream screen. That covers the stream, network,
 * keyboard, marquee and cursor views it drives, the launch parameters, and calls that show or hide
 * parts of the UI. In GameStreamActivity, the loading, connect-info and cursor methods post to the
 * UI thread. The visibility setters and showNotifyMsg act on the views directly.
 */
package com.lornelia.gamestream.core.ui.gamestream;

import android.graphics.Bitmap;
import android.support.v4.app.FragmentManager;
import android.view.View;

import com.lornelia.base.BaseStreamCallbacks;
import com.lornelia.base.communication.nvstream.http.GStreamApp;
import com.lornelia.base.widget.CustomKeyboard;
import com.lornelia.gamestream.core.widget.CustomMarqueTextView;
import com.lornelia.gamestream.core.widget.NetworkSpeedView;
import com.lornelia.gamestream.core.widget.StreamView;
import com.lornelia.gamestream.core.widget.virtualkeyboardview.customkeyboard.CustomKeyboardView;
import com.lornelia.gamestream.core.widget.virtualkeyboardview.layouts.KeyboardViewController;

public interface GameStreamView extends BaseStreamCallbacks {
    /**
     * 显示连接状态信息
     */
    void setStartConnectedInfo(String connectInfo);

    /**
     * 显示视频帧
     */
    StreamView getStreamView();

    /**
     * 显示网络情况
     */
    NetworkSpeedView getNetSpeedView();

    /**
     * 设置网络延迟
     */
    void setNetDelay(int netInfo);

    /**
     * 获取传递过来的启动参数
     */
    GStreamApp getGStreamApp();

    /**
     * 等待连接的Loading
     */
    void showLoadingView();

    /**
     * 隐藏等待连接Loading
     */
    void hideLoadingView();

    /**
     * 显示提示
     */
    void showNotifyMsg(String msg);

    /**
     * 虚拟键盘辅助类
     */
    KeyboardViewController getVirtualKeyboardViewHelper();

    /**
     * 显示虚拟键盘
     */
    void setVirtualKeyboardVisibility(int visibility);

    /**
     * In GameStreamActivity, this sets the visibility of the main virtual-keyboard frame, which is
     * separate from the layout that setVirtualKeyboardVisibility controls.
     */
    void setVirtualKeyboardMainVisibility(int visibility);

    /**
     * Sets the visibility of the layout that the custom game keyboard view was built on.
     */
    void setCustomKeyboardVisibility(int visibility);

    /**
     * Ime自带的键盘
     */
    CustomKeyboard getCustomKeyboard();

    /**
     * In GameStreamActivity, returns the game keyboard view created once in findViews.
     */
    CustomKeyboardView getCustomGameboard();

    /**
     * 跑马灯
     */
    CustomMarqueTextView getCMTView();

    /**
     * 获取鼠标view(main)
     */
    View getMouseCursor();

    /**
     * 鼠标控制
     */
    void notifyMouseCursor(Bitmap bitmap, int event_type, int hotX, int hotY);

    /**
     * Returns the support FragmentManager, which GameStreamActivity fetches once and caches.
     */
    FragmentManager getGsFragmentManager();
}
