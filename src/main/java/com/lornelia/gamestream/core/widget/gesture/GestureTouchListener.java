/*
 * Turns a touch sequence on the speed ball into either a drag or a click. ACTION_DOWN records
 * where finger and view started, ACTION_MOVE decides once whether the gesture is a drag and then
 * moves the view, and ACTION_UP either saves the new place through SPController or fires the
 * click. The down fields and the dragging flag are shared between these events and are reset at
 * each ACTION_DOWN.
 */
package com.lornelia.gamestream.core.widget.gesture;

import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;

import com.lornelia.base.db.SPController;
import com.lornelia.gamestream.core.widget.NetworkSpeedView;

/**
 * Touch handling of the floating network-speed ball: a drag beyond the touch slop moves it (kept
 * inside its parent) and stores its place for the next session; a touch that never moved that far
 * is a click.
 */
public class GestureTouchListener implements View.OnTouchListener {

    public interface ClickCallback {
        void onClicked();
    }

    private final NetworkSpeedView targetView;
    private final int touchSlop;
    private final ClickCallback clickCallback;
    private float downRawX;
    private float downRawY;
    private float downViewX;
    private float downViewY;
    private boolean dragging;

    public GestureTouchListener(NetworkSpeedView targetView, int touchSlop, ClickCallback clickCallback) {
        this.targetView = targetView;
        this.touchSlop = touchSlop;
        this.clickCallback = clickCallback;
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                // Raw screen coordinates are kept because the view moves under the finger, so
                // coordinates relative to the view would shift during the drag.
                downRawX = event.getRawX();
                downRawY = event.getRawY();
                downViewX = targetView.getX();
                downViewY = targetView.getY();
                dragging = false;
                targetView.setPressedBg();
                return true;
            case MotionEvent.ACTION_MOVE:
                float dx = event.getRawX() - downRawX;
                float dy = event.getRawY() - downRawY;
                // Once a drag starts it stays a drag until the next ACTION_DOWN. With a slop of 8,
                // a move of (5, 5) gives about 7.1 and is still a click, while (6, 6) gives about
                // 8.5 and starts the drag, jumping the view by the full 6 pixels.
                if (!dragging && Math.hypot(dx, dy) > touchSlop) {
                    dragging = true;
                }
                if (dragging) {
                    moveTo(downViewX + dx, downViewY + dy);
                }
                return true;
            case MotionEvent.ACTION_UP:
                if (dragging) {
                    // Positions are stored as float text under these keys, once at the end of the
                    // drag rather than on each move.
                    SPController.getInstance().setStringValue("key_network_speedview_position_x", String.valueOf(targetView.getX()));
                    SPController.getInstance().setStringValue("key_network_speedview_position_y", String.valueOf(targetView.getY()));
                } else if (clickCallback != null) {
                    targetView.performClick();
                    clickCallback.onClicked();
                }
                return true;
            case MotionEvent.ACTION_CANCEL:
                // ACTION_CANCEL leaves the view where the last move put it and saves nothing.
                return true;
            default:
                return false;
        }
    }

    private void moveTo(float x, float y) {
        if (targetView.getParent() instanceof ViewGroup) {
            ViewGroup parent = (ViewGroup) targetView.getParent();
            // Keeps the whole view inside the parent: with a parent 1080 wide and a view 100 wide,
            // x is held to 0..980; a view wider than its parent ends at 0.
            x = Math.max(0, Math.min(x, parent.getWidth() - targetView.getWidth()));
            y = Math.max(0, Math.min(y, parent.getHeight() - targetView.getHeight()));
        }
        targetView.setX(x);
        targetView.setY(y);
    }
}
