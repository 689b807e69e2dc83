/*
 * Turns a press on a scroll button into repeated wheel events. While the finger is down, it
 * reports a fixed step to the listener at once, then every 30 ms until release or cancel. The
 * step, 1 or -1, is chosen once during construction by matching the hint against the scroll-up and
 * scroll-down label strings.
 */
package com.lornelia.gamestream.core.widget.virtualkeyboardview.keyview;

import android.content.Context;
import android.os.Handler;
import android.support.annotation.Nullable;
import android.support.v7.widget.AppCompatTextView;
import android.util.AttributeSet;
import android.view.MotionEvent;

import com.lornelia.gamestream.core.R;
import com.lornelia.gamestream.core.widget.virtualkeyboardview.KeyViewListener;

/**
 * desc:  鼠标滑轮――上下 自定义带有图标的文本View，并加载自定义属性
 */

public class CustomMouseScrollView extends AppCompatTextView {


    private Context context;
    private KeyViewListener listener;

    private boolean scrolling = false;
    /**
     * Stays 0 when the hint matches neither label, so such a view sends zero-step scroll events.
     */
    private byte scrollValue = 0;
    private Handler handler = new Handler();


    /**
     * Reposts itself on each run, so repetition goes on until onTouchEvent removes it. If the
     * listener becomes null, the chain stops at the next run.
     */
    private Runnable scrollRunnable = new Runnable() {
        @Override
        public void run() {
            if (listener != null) {
                listener.onMouseScroll(scrollValue);
                handler.postDelayed(this, 30);
            }
        }
    };

    public CustomMouseScrollView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
        init();
    }

    private String getString(int id) {
        return context.getString(id);
    }

    private void init() {
        setClickable(true);

        // Without a hint the step stays 0.
        if (context == null || getHint() == null) {
            return;
        }
        String labelStr = getHint().toString().trim();

        if (labelStr.equalsIgnoreCase(getString(R.string.dl_keylabel_scroll_up))) {
            scrollValue = Byte.valueOf("1");
        } else if (labelStr.equalsIgnoreCase(getString(R.string.dl_keylabel_scroll_down))) {
            scrollValue = Byte.valueOf("-1");
        }

    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        // The first event goes out immediately; the runnable only adds the repeats, starting 30 ms
        // later.
        if (ev.getAction() == MotionEvent.ACTION_DOWN && listener != null && getHint() != null) {
            listener.onMouseScroll(scrollValue);
            handler.postDelayed(scrollRunnable, 30);
        }

        if (ev.getAction() == MotionEvent.ACTION_UP
                || ev.getAction() == MotionEvent.ACTION_CANCEL) {
            // Removing the callback is what ends the repeat loop. It runs even when no listener
            // was set.
            handler.removeCallbacks(scrollRunnable);
        }
        // Returning the superclass result keeps normal click handling, which setClickable in init
        // enables.
        return super.onTouchEvent(ev);
    }

    public void setOnKeyViewListener(KeyViewListener listener) {
        this.listener = listener;
    }

}
