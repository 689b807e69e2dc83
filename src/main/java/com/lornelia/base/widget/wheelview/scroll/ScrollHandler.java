/*
 * Runs wheel work on the thread whose Looper this Handler is bound to, so timer tasks on other
 * threads post message codes here instead of touching the view directly. Code 1000 redraws the
 * wheel, 2000 starts a smooth scroll with ACTION.FLING, and 3000 reports the selected item. Any
 * other code is ignored.
 */
package com.lornelia.base.widget.wheelview.scroll;

import android.os.Handler;
import android.os.Message;

import com.lornelia.base.widget.wheelview.WheelView;

/**
 * Description ：滚轮刷新、平滑滚动和选中消息处理
 */
public class ScrollHandler extends Handler {
    private final WheelView wheelView;

    public ScrollHandler(WheelView wheelView) {
        this.wheelView = wheelView;
    }

    @Override
    public void handleMessage(Message msg) {
        switch (msg.what) {

            case 1000:
                wheelView.invalidate();
                break;

            case 2000:
                wheelView.smoothScroll(WheelView.ACTION.FLING);
                break;

            case 3000:
                wheelView.onItemSelected();
                break;
        }
    }
}
