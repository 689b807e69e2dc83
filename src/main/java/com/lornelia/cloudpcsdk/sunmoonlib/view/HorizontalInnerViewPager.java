package com.lornelia.cloudpcsdk.sunmoonlib.view;

import android.graphics.PointF;
import android.support.v4.view.ViewPager;
import android.view.MotionEvent;

/**
 * ViewPager meant to sit inside a scrolling parent: horizontal drags stay here and other drags go
 * to the parent.
 */
public class HorizontalInnerViewPager extends ViewPager {

    PointF startPoint = new PointF();
    PointF currentPoint = new PointF();

    @Override
    public boolean onInterceptTouchEvent(MotionEvent event) {
        return super.onInterceptTouchEvent(event);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        float dx;
        float dy;
        boolean disallowIntercept;
        // The current point is updated on every event, so the MOVE branch always compares the
        // latest position with the DOWN position.
        this.currentPoint.x = event.getX();
        this.currentPoint.y = event.getY();
        // Record where the gesture starts and claim the whole gesture for now,
        // until a move shows its direction.
        if (event.getAction() == MotionEvent.ACTION_DOWN) {
            this.startPoint.x = event.getX();
            this.startPoint.y = event.getY();
            getParent().requestDisallowInterceptTouchEvent(true);
        }
        // The direction is judged from the total offset since DOWN, not from the
        // last step. For example, dx=30 and dy=10 keeps the parent out.
        if (event.getAction() == MotionEvent.ACTION_MOVE) {
            dx = this.currentPoint.x - this.startPoint.x;
            dy = this.currentPoint.y - this.startPoint.y;
            // Keep the parent from intercepting only while the drag is mostly horizontal
            if (Math.abs(dx) > Math.abs(dy)) {
                disallowIntercept = true;
            } else {
                disallowIntercept = false;
            }
            // Passing false on a mostly vertical or diagonal move (|dx| == |dy| counts here) lets
            // the parent intercept and take over the gesture.
            getParent().requestDisallowInterceptTouchEvent(disallowIntercept);
        }
        return super.onTouchEvent(event);
    }

    protected HorizontalInnerViewPager() {
        super(null);
    }
}
