/*
 * Touch listener that consumes every touch event on its view and does nothing else.
 */
package com.dorlatra.internetbar.task;

import android.view.MotionEvent;
import android.view.View;

class WaterTouchListener implements View.OnTouchListener {
    final WaterLinearLayout layout;

    WaterTouchListener(WaterLinearLayout target) {
        this.layout = target;
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        // Returning true marks each event as handled, so the view gets the rest of the gesture.
        return true;
    }
}
