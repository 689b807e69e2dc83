/*
 * Layout whose content follows the finger vertically and springs back to the start when released.
 * onTouchEvent scrolls by the raw-Y change on each move. On release it starts a Scroller back to
 * (0,0), which computeScroll advances frame by frame. A release that moved mostly downward also
 * notifies the OnPullDownListener.
 */
package com.gx.dfttsdk.sdk.news.common.widget.commentview;

import android.content.Context;
import android.support.annotation.AttrRes;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.FrameLayout;
import android.widget.Scroller;

/**
 * 描述：可以上下滑动的layout
 * 这是个 y 轴 滑动 , 不是 x 轴
 */

public class XFrameLayout extends FrameLayout {
    private Context context;
    /**
     * downX/downY and upX/upY are view-local; lastRawX/lastRawY hold the previous event's screen
     * position.
     */
    private int downX;
    private int downY;
    private int upX;
    private int upY;
    private int lastRawX;
    private int lastRawY;
    private Scroller scroller;
    private OnPullDownListener pullDownListener;

    public XFrameLayout(@NonNull Context context) {
        this(context, null);
    }

    public XFrameLayout(@NonNull Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public XFrameLayout(@NonNull Context context, @Nullable AttributeSet attrs, @AttrRes int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.context = context;
        initScroller();
    }

    private void initScroller() {
        scroller = new Scroller(context);
    }

    // 通知 pullDown
    private void notifyPullDown() {
        if (pullDownListener != null) {
            pullDownListener.onPullDown();
        }
    }

    @Override
    public void computeScroll() {
        // While the scroller is running, each frame scrolls to its current position and posts
        // another redraw; when it finishes, the loop stops.
        if (scroller.computeScrollOffset()) {
            scrollTo(scroller.getCurrX(), scroller.getCurrY());
            postInvalidate();
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Screen coordinates are used for move deltas; they are stored after DOWN and MOVE, so the
        // first MOVE is measured from the touch-down point.
        int x = (int) event.getRawX();
        int y = (int) event.getRawY();
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                downX = (int) event.getX();
                downY = (int) event.getY();
                break;
            case MotionEvent.ACTION_MOVE:
                // A finger moving 30px down scrolls by -30, so the content moves down with it;
                // horizontal motion is ignored.
                scrollBy(0, -(y - lastRawY));
                break;
            case MotionEvent.ACTION_UP:
                //弹簧关闭效果
                scroller.startScroll(getScrollX(), getScrollY(), 0 - getScrollX(), 0 - getScrollY(), 1000);
                postInvalidate();
                upX = (int) event.getX();
                upY = (int) event.getY();

                // Fires when vertical travel exceeds horizontal travel and the finger ended lower.
                // For example, down (10,100) and up (20,180) give 80 > 10 with 180 > 100, so the
                // listener is notified.
                if (Math.abs(upY - downY) > Math.abs(upX - downX) && upY > downY) {
                    notifyPullDown();
                }

                return true;
            default:
                // Other actions, such as cancel, go to the FrameLayout handler, and their
                // coordinates are not recorded.
                return super.onTouchEvent(event);
        }
        lastRawX = x;
        lastRawY = y;
        return true;
    }

    public void setOnPullDownListener(OnPullDownListener pullDownListener) {
        this.pullDownListener = pullDownListener;
    }

    public interface OnPullDownListener {
        void onPullDown();
    }
}
