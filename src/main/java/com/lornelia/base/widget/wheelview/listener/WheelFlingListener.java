/*
 * Passes fling gestures from a GestureDetector to the wheel. Only the vertical velocity goes to
 * WheelView.scrollBy and the horizontal velocity is ignored. Returning true marks the fling as
 * consumed.
 */
package com.lornelia.base.widget.wheelview.listener;

import android.view.GestureDetector;
import android.view.MotionEvent;

import com.lornelia.base.widget.wheelview.WheelView;

/**
 * Description ：GestureListener
 */
public class WheelFlingListener extends GestureDetector.SimpleOnGestureListener {

    private final WheelView wheelView;

    public WheelFlingListener(WheelView wheelView) {
        this.wheelView = wheelView;
    }

    @Override
    public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX, float velocityY) {
        wheelView.scrollBy(velocityY);
        return true;
    }
}
