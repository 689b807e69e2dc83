/*
 * Timer task that moves the wheel a little on each run until a velocity-like counter is used up,
 * then reports a selection. The first run loads the starting velocity. Each run then steps
 * totalScrollY by a tenth of the velocity and subtracts that step from the velocity. Redraws and
 * the final selection go through the wheel's handler as messages 1000 and 3000.
 */
package com.lornelia.base.widget.wheelview.scroll;

import com.lornelia.base.widget.wheelview.WheelView;

import java.util.TimerTask;

/**
 * Description ：将滚轮平滑滚动指定偏移量
 */
public class FlingTask extends TimerTask {
    private final WheelView wheelView;
    private int currentVelocity;
    private int initialVelocity;
    private int scrollStep;

    public FlingTask(WheelView wheelView, int initialVelocity) {
        this.wheelView = wheelView;
        this.initialVelocity = initialVelocity;
        // Integer.MAX_VALUE marks that the task has not run yet, so run() loads initialVelocity
        // once.
        this.currentVelocity = Integer.MAX_VALUE;
        this.scrollStep = 0;
    }

    @Override
    public final void run() {
        if (currentVelocity == Integer.MAX_VALUE) {
            currentVelocity = initialVelocity;
        }

        // refresh scroll step
        scrollStep = (int) (currentVelocity * 0.1F);
        // Truncation turns small velocities into 0, so the step is forced to ±1 to keep the task
        // moving; for example -5 gives (int)-0.5 = 0, then -1.
        if (scrollStep == 0) {
            if (currentVelocity < 0) {
                scrollStep = -1;
            } else {
                scrollStep = 1;
            }
        }

        // Once the velocity is within ±1, the timer is cancelled and the selection is reported
        // instead of scrolling further.
        if (Math.abs(currentVelocity) <= 1) {
            wheelView.cancelFuture();
            wheelView.getHandler().sendEmptyMessage(3000);
            return;
        }

        // set total scroll y
        wheelView.setTotalScrollY(wheelView.getTotalScrollY() + scrollStep);

        if (!wheelView.isLoop()) {
            // Bounds are measured from the initial item; for example initPosition 2, itemHeight 40
            // and 5 items give top -80 and bottom 80.
            float itemHeight = wheelView.getItemHeight();
            float top = -wheelView.getInitPosition() * itemHeight;
            float bottom = (wheelView.getItemsCount() - 1 - wheelView.getInitPosition()) * itemHeight;

            if (wheelView.getTotalScrollY() <= top || wheelView.getTotalScrollY() >= bottom) {
                wheelView.setTotalScrollY(wheelView.getTotalScrollY() - scrollStep);
                // undo the step and stop at the boundary
                wheelView.cancelFuture();
                wheelView.getHandler().sendEmptyMessage(3000);
                return;
            }
        }

        // refresh UI through the handler
        wheelView.getHandler().sendEmptyMessage(1000);

        // update velocity
        currentVelocity -= scrollStep;
    }
}
