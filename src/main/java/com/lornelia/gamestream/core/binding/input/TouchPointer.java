/*
 * Turns one finger's down, move and up events into mouse input on the stream connection.
 * touchDownEvent records where and when the finger landed and clears the flags. Each move then
 * either sends a cursor move for finger 0, or, for finger 1, a scroll step once enough vertical
 * travel has built up. touchUpEvent sends a click only if the touch still counts as a tap.
 * cancelTouch silences the finger until the next down event resets it.
 */
package com.lornelia.gamestream.core.binding.input;

import android.os.SystemClock;
import android.view.View;

import com.lornelia.base.communication.nvstream.NvConnection;

/**
 * One finger of the touch screen used as a touchpad. Finger 0 moves the mouse and taps the left
 * button; finger 1 (two fingers down) scrolls and taps the right button. A tap is a touch shorter
 * than TAP_TIME_MS that moved less than a share of the screen.
 */
public class TouchPointer {

    static final long TAP_TIME_MS = 250;
    /** Movement allowed for a tap, in 1/100 of the reference width. */
    private static final int TAP_MOVEMENT_PERCENT = 2;
    /** Finger travel, in 1/100 of the reference height, that makes one scroll step. */
    private static final int SCROLL_STEP_PERCENT = 3;

    private final NvConnection conn;
    /**
     * Finger 0 drives the cursor and taps button 1; any other value scrolls and taps button 3.
     */
    private final int actionIndex;
    private final int referenceWidth;
    private final int referenceHeight;

    private int originalX;
    private int originalY;
    /**
     * Y where the last scroll step fired; scroll travel is counted from here, not from originalY.
     */
    private int lastScrollY;
    private long originalTime;
    private boolean cancelled;
    /**
     * Set by the first move that breaks the tap limits and kept until the next down, so coming
     * back to the start spot still gives no click.
     */
    private boolean confirmedMove;

    /**
     * The reference size is the screen the finger moves on; targetView is the stream view touched.
     */
    public TouchPointer(NvConnection conn, int actionIndex, int referenceWidth, int referenceHeight, View targetView) {
        this.conn = conn;
        this.actionIndex = actionIndex;
        this.referenceWidth = referenceWidth;
        this.referenceHeight = referenceHeight;
    }

    public int getActionIndex() {
        return actionIndex;
    }

    private byte tapButton() {
        return actionIndex == 0 ? (byte) 1 : (byte) 3;
    }

    private boolean isTap(int x, int y) {
        // One limit serves both axes and comes from the width: 1920 wide gives 1920*2/100 = 38 px.
        // The floor of 1 keeps very small widths from allowing no movement at all.
        int limit = Math.max(1, referenceWidth * TAP_MOVEMENT_PERCENT / 100);
        return !confirmedMove && Math.abs(x - originalX) <= limit && Math.abs(y - originalY) <= limit
                && SystemClock.uptimeMillis() - originalTime <= TAP_TIME_MS;
    }

    public boolean touchDownEvent(int eventX, int eventY) {
        originalX = eventX;
        originalY = eventY;
        lastScrollY = eventY;
        originalTime = SystemClock.uptimeMillis();
        cancelled = false;
        confirmedMove = false;
        return true;
    }

    public void touchUpEvent(int eventX, int eventY) {
        if (cancelled) {
            return;
        }
        if (isTap(eventX, eventY)) {
            byte button = tapButton();
            // Down and up go out back to back, so the host sees a full click; -1, -1 is passed for
            // the position.
            conn.sendMouseButtonDown(button, -1, -1);
            conn.sendMouseButtonUp(button, -1, -1);
        }
    }

    /**
     * eventX/eventY is the finger on screen; absoluteX/absoluteY the cursor in stream pixels after
     * the move; deltaX/deltaY the scaled finger movement.
     */
    public boolean touchMoveEvent(int eventX, int eventY, int absoluteX, int absoluteY, float deltaX, float deltaY) {
        if (cancelled) {
            return true;
        }
        // A move past the limit, or one after TAP_TIME_MS, marks the touch as moved, so the later
        // up sends no click.
        if (!isTap(eventX, eventY)) {
            confirmedMove = true;
        }
        if (actionIndex == 0) {
            conn.sendRepairMouseMove(absoluteX, absoluteY, 8, false, deltaX, deltaY);
        } else {
            // With a reference height of 1080, one step is 1080*3/100 = 32 px. From lastScrollY
            // 500, a move to 540 travels 40, sends one step and resets lastScrollY to 540,
            // dropping the extra 8 px; at most one step goes out per event.
            int step = Math.max(1, referenceHeight * SCROLL_STEP_PERCENT / 100);
            int travel = eventY - lastScrollY;
            if (Math.abs(travel) >= step) {
                // finger up scrolls the page down, as on a touchpad
                conn.sendMouseScroll(travel > 0 ? (byte) 1 : (byte) -1);
                lastScrollY = eventY;
            }
        }
        return true;
    }

    public void cancelTouch() {
        cancelled = true;
    }

    public boolean isCancelled() {
        return cancelled;
    }
}
