/*
 * Draws a grey area circle with a smaller knob and moves the knob to follow the finger, clamped to
 * the radius (half the shorter side). Each touch event stores the knob offset in knobX and knobY,
 * which both paths read: reportCoordinate scales it into a mouse step, and updateDirection maps it
 * to one of eight Direction sectors. While touching, mouseRepeat re-posts itself on the main
 * thread every 16 ms so a held stick keeps moving the mouse; release stops it, recentres the knob
 * and sends the finish callbacks. Listeners should be set before a touch starts, since the repeat
 * is only scheduled at its first event.
 */
package com.lornelia.gamestream.core.widget.virtualkeyboardview.keyview;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

/**
 * On-screen joystick. As a mouse stick it reports the knob offset from the centre through
 * CoordinateListener, repeated while held; as a direction stick it reports which of eight
 * directions the knob points to (and the one before) through ShakeListener when it changes, and
 * the last direction on release.
 */
public class CustomRockerView extends View {

    public enum CallBackMode {
        /** report on every move */
        CALL_BACK_MODE_MOVE,
        /** report only when the direction changes */
        CALL_BACK_MODE_STATE_CHANGE
    }

    public enum DirectionMode {
        DIRECTION_8
    }

    /** Which keys a direction stands for: the arrow keys or W, A, S, D. */
    public enum ShakerDirectionMode {
        SHAKER_DIRECTION_ARROW_MODE,
        SHAKER_DIRECTION_KEY_MODE
    }

    /**
     * DIRECTION_CENTER stands for a knob inside the dead zone or released.
     */
    public enum Direction {
        DIRECTION_LEFT, DIRECTION_RIGHT, DIRECTION_UP, DIRECTION_DOWN,
        DIRECTION_UP_LEFT, DIRECTION_UP_RIGHT, DIRECTION_DOWN_LEFT, DIRECTION_DOWN_RIGHT,
        DIRECTION_CENTER
    }

    public interface CoordinateListener {
        void coordinate(float x, float y);

        void onCoordinateFinish();
    }

    public interface ShakeListener {
        void direction(Direction direction, Direction previousDirection, ShakerDirectionMode mode);

        void onShakerFinish(Direction direction, ShakerDirectionMode shakerDirectionMode);
    }

    /** Share of the radius the knob must leave the centre before a direction counts. */
    private static final float DEAD_ZONE = 0.2f;
    /** Largest mouse step per report, in stream pixels. */
    private static final float MAX_MOUSE_STEP = 12f;
    /**
     * Delay between repeated mouse reports while the stick is held, about one frame at 60 Hz.
     */
    private static final int REPEAT_MS = 16;

    private final Paint areaPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint knobPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    /**
     * Main-looper handler, so repeated reports arrive on the UI thread like the touch callbacks.
     */
    private final Handler handler = new Handler(Looper.getMainLooper());

    /**
     * In CALL_BACK_MODE_STATE_CHANGE, mouse reports come only from the 16 ms repeat, not from each
     * touch event.
     */
    private CallBackMode callBackMode = CallBackMode.CALL_BACK_MODE_MOVE;
    private ShakerDirectionMode shakerDirectionMode = ShakerDirectionMode.SHAKER_DIRECTION_KEY_MODE;
    private CoordinateListener coordinateListener;
    private ShakeListener shakeListener;
    private Direction currentDirection = Direction.DIRECTION_CENTER;
    /**
     * Kept for callers through the getter and setter; nothing in this class reads it.
     */
    private int rockerType;
    private float knobX;
    private float knobY;
    private boolean touching;

    private final Runnable mouseRepeat = new Runnable() {
        @Override
        public void run() {
            // Stops re-posting once release has cleared touching or the listener is gone, so the
            // loop ends on its own.
            if (touching && coordinateListener != null) {
                reportCoordinate();
                handler.postDelayed(this, REPEAT_MS);
            }
        }
    };

    public CustomRockerView(Context context) {
        this(context, null);
    }

    public CustomRockerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        areaPaint.setColor(0x66898989);
        knobPaint.setColor(0xCC22877B);
        setClickable(true);
    }

    public CustomRockerView setCallBackMode(CallBackMode mode) {
        this.callBackMode = mode;
        return this;
    }

    public void setOnCoordinateListener(CoordinateListener listener) {
        this.coordinateListener = listener;
    }

    public void setOnShakeListener(DirectionMode directionMode, ShakerDirectionMode mode, ShakeListener listener) {
        this.shakerDirectionMode = mode;
        this.shakeListener = listener;
    }

    public int getRockerType() {
        return rockerType;
    }

    public void setRockerType(int rockerType) {
        this.rockerType = rockerType;
    }

    private float radius() {
        // Half the shorter side: a 200 by 160 view has radius 80, and the knob is drawn with a
        // third of that, about 26.7.
        return Math.min(getWidth(), getHeight()) / 2f;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        float r = radius();
        float cx = getWidth() / 2f;
        float cy = getHeight() / 2f;
        canvas.drawCircle(cx, cy, r, areaPaint);
        canvas.drawCircle(cx + knobX, cy + knobY, r / 3f, knobPaint);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
            case MotionEvent.ACTION_MOVE:
                // Offsets are taken from the view centre, so a touch at the centre gives (0, 0).
                moveKnob(event.getX() - getWidth() / 2f, event.getY() - getHeight() / 2f);
                // Only the first event of a touch schedules the repeat; later moves only update
                // the knob offset it reads.
                if (!touching) {
                    touching = true;
                    if (coordinateListener != null) {
                        handler.postDelayed(mouseRepeat, REPEAT_MS);
                    }
                }
                if (callBackMode == CallBackMode.CALL_BACK_MODE_MOVE && coordinateListener != null) {
                    reportCoordinate();
                }
                // Runs on every event, but ShakeListener hears only of changes.
                updateDirection();
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                release();
                return true;
            default:
                return super.onTouchEvent(event);
        }
    }

    private void moveKnob(float dx, float dy) {
        float r = radius();
        float distance = (float) Math.hypot(dx, dy);
        // A finger 200 pixels out on a radius of 100 places the knob at 100 on the same line,
        // halving both offsets; distance > 0 keeps the division defined.
        if (distance > r && distance > 0) {
            dx = dx * r / distance;
            dy = dy * r / distance;
        }
        knobX = dx;
        knobY = dy;
        invalidate();
    }

    private void reportCoordinate() {
        float r = radius();
        // A zero radius (view not laid out) or a centred knob sends nothing, so a held but centred
        // stick sends no zero steps.
        if (r <= 0 || (knobX == 0 && knobY == 0)) {
            return;
        }
        // Scales linearly up to 12: a knob at (50, 0) on radius 100 reports (6, 0), and one at the
        // rim reports 12.
        coordinateListener.coordinate(knobX / r * MAX_MOUSE_STEP, knobY / r * MAX_MOUSE_STEP);
    }

    private void updateDirection() {
        if (shakeListener == null) {
            return;
        }
        Direction direction = directionOf(knobX, knobY, radius());
        // The listener also gets the direction that was active before: moving from up to up-right
        // gives (DIRECTION_UP_RIGHT, DIRECTION_UP).
        if (direction != currentDirection) {
            Direction previous = currentDirection;
            currentDirection = direction;
            shakeListener.direction(direction, previous, shakerDirectionMode);
        }
    }

    private void release() {
        touching = false;
        handler.removeCallbacks(mouseRepeat);
        knobX = 0;
        knobY = 0;
        invalidate();
        // onCoordinateFinish is sent on every release, even when no step was reported.
        if (coordinateListener != null) {
            coordinateListener.onCoordinateFinish();
        }
        // The last direction is reported before it is cleared, and not at all if the knob stayed
        // in the dead zone.
        if (shakeListener != null && currentDirection != Direction.DIRECTION_CENTER) {
            shakeListener.onShakerFinish(currentDirection, shakerDirectionMode);
        }
        currentDirection = Direction.DIRECTION_CENTER;
    }

    /**
     * Eight 45-degree sectors around the centre; screen y grows downwards, so a negative dy is up.
     */
    static Direction directionOf(float dx, float dy, float radius) {
        // With radius 100 the dead zone is 20 pixels; anything closer to the centre is
        // DIRECTION_CENTER.
        if (radius <= 0 || Math.hypot(dx, dy) < radius * DEAD_ZONE) {
            return Direction.DIRECTION_CENTER;
        }
        // atan2 of (-dy, dx) gives 0 degrees to the right and 90 straight up; negative results are
        // moved into 0..360.
        double angle = Math.toDegrees(Math.atan2(-dy, dx));
        if (angle < 0) {
            angle += 360;
        }
        // Adding 22.5 centres each sector on its direction: a knob at (10, -10) lies at 45
        // degrees, 67.5 / 45 gives sector 1, DIRECTION_UP_RIGHT; 350 degrees wraps to 12.5 and
        // sector 0, DIRECTION_RIGHT.
        int sector = (int) (((angle + 22.5) % 360) / 45);
        switch (sector) {
            case 0:
                return Direction.DIRECTION_RIGHT;
            case 1:
                return Direction.DIRECTION_UP_RIGHT;
            case 2:
                return Direction.DIRECTION_UP;
            case 3:
                return Direction.DIRECTION_UP_LEFT;
            case 4:
                return Direction.DIRECTION_LEFT;
            case 5:
                return Direction.DIRECTION_DOWN_LEFT;
            case 6:
                return Direction.DIRECTION_DOWN;
            // Only sector 7 is left here, since the modulo keeps the sector between 0 and 7.
            default:
                return Direction.DIRECTION_DOWN_RIGHT;
        }
    }
}
