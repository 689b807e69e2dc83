/*
 * RelativeLayout that lets one PreImeKeyListener intercept key events before they reach the input
 * method, for example a Back press while the keyboard is showing. With no listener set, dispatch
 * is unchanged.
 */
package com.gx.dfttsdk.sdk.news.common.widget.commentview;

import android.content.Context;
import android.util.AttributeSet;
import android.view.KeyEvent;
import android.widget.RelativeLayout;

/**
 * 处理back事件
 */

public class EventPreImeRelativeLayout extends RelativeLayout {

    public EventPreImeRelativeLayout(Context context) {
        super(context);
    }

    public EventPreImeRelativeLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public EventPreImeRelativeLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }


    private PreImeKeyListener preImeKeyListener;

    public interface PreImeKeyListener {
        boolean onPreImeKey(KeyEvent event);
    }

    @Override

    public boolean dispatchKeyEventPreIme(KeyEvent event) {


        // When a listener is set, the superclass dispatch is skipped, and the listener's return
        // value alone decides whether the event counts as handled.
        if (this.preImeKeyListener != null) {
            // 如果设置了监听器，截获这个事件，不允许继续向下传递。

            return this.preImeKeyListener.onPreImeKey(event);

        }
        return super.dispatchKeyEventPreIme(event);

    }


    /**
     * Passing null restores the default pre-IME dispatch.
     */
    public void setEventPreImeRelativeLayoutListener(PreImeKeyListener listener) {
        this.preImeKeyListener = listener;
    }
}
