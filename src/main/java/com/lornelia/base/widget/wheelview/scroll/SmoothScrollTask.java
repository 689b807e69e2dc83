/*
 * Timer task that carries momentum on the wheel after a fling. The first run clamps the starting
 * velocity to ±2000. Each later run moves totalScrollY by velocity/100 and then brings the
 * velocity 20 closer to zero. When the speed drops to 20 or less, the task cancels the timer and
 * sends message 2000 so the handler starts aligning the wheel. Every other run ends by sending
 * 1000 to redraw.
 */
package com.lornelia.base.widget.wheelview.scroll;

import com.lornelia.base.widget.wheelview.WheelView;

import java.util.TimerTask;

/**
 * Description ：惯性滚动逻辑处理
 */
public class SmoothScrollTask extends TimerTask {
    private final WheelView wheelView;
    private final float initialVelocity;
    private float currentVelocity;

    public SmoothScrollTask(WheelView wheelView, float initialVelocity) {
        this.wheelView = wheelView;
        this.initialVelocity = initialVelocity;
        // Integer.MAX_VALUE marks the first run, when the initial velocity is clamped and loaded.
        this.currentVelocity = Integer.MAX_VALUE;
    }

    @Override
    public final void run() {
        if (currentVelocity == Integer.MAX_VALUE) {
            if (Math.abs(initialVelocity) > 2000F) {
                currentVelocity = initialVelocity > 0 ? 2000F : -2000F;
            } else {
                currentVelocity = initialVelocity;
            }
        }

        if (Math.abs(currentVelocity) >= 0F && Math.abs(currentVelocity) <= 20F) {
            wheelView.cancelFuture();
            // 速度足够小时转为平滑滚动对齐
            wheelView.getHandler().sendEmptyMessage(2000);
            return;
        }

        // Positive velocity lowers totalScrollY. For example, 3000 is clamped to 2000, giving dy
        // 20; it then decays by 20 per run, so scrolling lasts about a hundred runs.
        int dy = (int) (currentVelocity / 100F);
        wheelView.setTotalScrollY(wheelView.getTotalScrollY() - dy);
        if (!wheelView.isLoop()) {
            float itemHeight = wheelView.getItemHeight();
            float top = -wheelView.getInitPosition() * itemHeight;
            float bottom = (wheelView.getItemsCount() - 1 - wheelView.getInitPosition()) * itemHeight;
            // Within a quarter item of either end, the bound becomes the position before this
            // step. A further step outward is then undone and clamped there.
            if ((wheelView.getTotalScrollY() - itemHeight * 0.25) < top) {
                top = wheelView.getTotalScrollY() + dy;
            } else if ((wheelView.getTotalScrollY() + itemHeight * 0.25) > bottom) {
                bottom = wheelView.getTotalScrollY() + dy;
            }
            if (wheelView.getTotalScrollY() <= top) {
                // At a bound the velocity is set to ±40. The decay below brings it to ±20, so the
                // next run stops and sends 2000.
                currentVelocity = 40F;
                wheelView.setTotalScrollY((int) top);
            } else if (wheelView.getTotalScrollY() >= bottom) {
                wheelView.setTotalScrollY((int) bottom);
                currentVelocity = -40F;
            }
        }

        if (currentVelocity < 0.0F) {
            currentVelocity += 20F;
        } else {
            currentVelocity -= 20F;
        }
        wheelView.getHandler().sendEmptyMessage(1000);
    }
}
