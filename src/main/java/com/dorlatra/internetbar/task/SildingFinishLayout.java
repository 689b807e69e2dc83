/*
 * Touch handling is split between two methods. onInterceptTouchEvent watches the gesture from
 * ACTION_DOWN and takes it over once it qualifies. From then on, onTouchEvent moves the content
 * with scrollTo and decides what happens on release. Both methods measure from the same downX and
 * downY, taken at the original press.
 */
package com.dorlatra.internetbar.task;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.ViewConfiguration;
import android.widget.FrameLayout;

/**
 * Slides its content with a rightward drag; let go past a third of the width and the listener
 * hears the page should close, short of that the content goes back.
 */
public class SildingFinishLayout extends FrameLayout {
    private final int touchSlop;
    private float downX;
    private float downY;
    private boolean sliding;
    private OnSlideFinishListener listener;

    public SildingFinishLayout(Context context) {
        this(context, null);
    }

    public SildingFinishLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
    }

    public void setOnSlideFinishListener(OnSlideFinishListener listener) {
        this.listener = listener;
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        switch (ev.getAction()) {
            case MotionEvent.ACTION_DOWN:
                downX = ev.getRawX();
                downY = ev.getRawY();
                // Cleared on every press, so a previous gesture never carries over.
                sliding = false;
                break;
            case MotionEvent.ACTION_MOVE:
                float dx = ev.getRawX() - downX;
                // Only a mostly horizontal drag to the right takes the touch from the children.
                if (dx > touchSlop && Math.abs(ev.getRawY() - downY) < dx)
                    sliding = true;
                break;
        }
        return sliding;
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        // Leftward movement is clamped to 0, so the content never moves left.
        float dx = Math.max(0, ev.getRawX() - downX);
        switch (ev.getAction()) {
            case MotionEvent.ACTION_MOVE:
                // A negative scroll shifts the content right by dx; a 120px drag draws it 120px to
                // the right.
                scrollTo(-(int) dx, 0);
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                sliding = false;
                scrollTo(0, 0);
                // On a 1080px-wide layout the drag must go past 360px. CANCEL always snaps back
                // without finishing.
                if (ev.getAction() == MotionEvent.ACTION_UP && dx > getWidth() / 3f && listener != null)
                    listener.onFinish();
                break;
        }
        // Returning true keeps the rest of the gesture coming to this method.
        return true;
    }

    public interface OnSlideFinishListener {
        void onFinish();
    }
}
