/*
 * The scroll state lives in three fields: initPosition is the item at rest, totalScrollY is the
 * pixels turned since then, and itemHeight is one row's pixel height. getCurrentItem, onDraw and
 * onTouchEvent all work out rows from these three. Touches change totalScrollY directly on the UI
 * thread. scrollBy and smoothScroll instead hand the view to a task repeated on a timer thread
 * that all wheels share, with at most one future per wheel. A new scroll, a touch-down or
 * detaching from the window each cancel the running future first.
 */
package com.lornelia.base.widget.wheelview;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.os.Handler;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;

import com.lornelia.base.widget.wheelview.adapter.WheelAdapter;
import com.lornelia.base.widget.wheelview.interfaces.IPickerViewData;
import com.lornelia.base.widget.wheelview.listener.OnItemSelectedListener;
import com.lornelia.base.widget.wheelview.listener.WheelFlingListener;
import com.lornelia.base.widget.wheelview.scroll.FlingTask;
import com.lornelia.base.widget.wheelview.scroll.ScrollHandler;
import com.lornelia.base.widget.wheelview.scroll.SmoothScrollTask;

import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.ScheduledFuture;
import java.util.concurrent.ThreadFactory;
import java.util.concurrent.TimeUnit;

/**
 * A vertical wheel of the adapter's items; the item between the two lines is the selected one.
 * Dragging scrolls it, a fling keeps it turning (SmoothScrollTask), and on release it settles on
 * the nearest item (FlingTask) and reports that item to the OnItemSelectedListener.
 * totalScrollY is how far it has turned from initPosition, in pixels (itemHeight per item).
 */
public class WheelView extends View {

    public enum ACTION {
        /** a tap on an item */
        CLICK,
        /** the end of a fling */
        FLING,
        /** the end of a drag */
        DAGGLE
    }

    /**
     * The measured height is split into this many rows. onDraw paints two more rows, one above and
     * one below, so rows are drawn while they are partly visible at the edges.
     */
    private static final int VISIBLE_ROWS = 5;
    private static final int SELECTED_DELAY_MS = 200;

    private final Handler handler;
    private final GestureDetector gestureDetector;
    /** One timer thread turns every wheel. */
    private static final ScheduledExecutorService executor = Executors.newSingleThreadScheduledExecutor(new ThreadFactory() {
        @Override
        public Thread newThread(Runnable runnable) {
            Thread thread = new Thread(runnable, "WheelView");
            thread.setDaemon(true);
            return thread;
        }
    });
    private ScheduledFuture<?> future;

    private final Paint outerPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint centerPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint dividerPaint = new Paint(Paint.ANTI_ALIAS_FLAG);

    private WheelAdapter adapter;
    private OnItemSelectedListener onItemSelectedListener;

    private boolean isLoop = true;
    private float itemHeight;
    private float totalScrollY;
    private int initPosition;
    private float previousY;
    private long startTime;

    public WheelView(Context context) {
        this(context, null);
    }

    public WheelView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // 18 sp in pixels. The selected row uses 1.1 times this size, and a row is twice this high
        // until onMeasure gets an exact height; e.g. 36 px text gives 72 px rows.
        float textSize = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 18, getResources().getDisplayMetrics());
        outerPaint.setColor(Color.parseColor("#A8A8A8"));
        outerPaint.setTextSize(textSize);
        outerPaint.setTextAlign(Paint.Align.CENTER);
        centerPaint.setColor(Color.WHITE);
        centerPaint.setTextSize(textSize * 1.1f);
        centerPaint.setTextAlign(Paint.Align.CENTER);
        dividerPaint.setColor(Color.parseColor("#D5D5D5"));
        itemHeight = textSize * 2f;
        handler = new ScrollHandler(this);
        gestureDetector = new GestureDetector(context, new WheelFlingListener(this));
        gestureDetector.setIsLongpressEnabled(false);
    }

    public void setAdapter(WheelAdapter adapter) {
        this.adapter = adapter;
        requestLayout();
        invalidate();
    }

    public WheelAdapter getAdapter() {
        return adapter;
    }

    public void setOnItemSelectedListener(OnItemSelectedListener listener) {
        this.onItemSelectedListener = listener;
    }

    /** true: the last item is followed by the first again. */
    public void setCyclic(boolean cyclic) {
        isLoop = cyclic;
    }

    public boolean isLoop() {
        return isLoop;
    }

    /**
     * Resets totalScrollY so the wheel rests exactly on currentItem; the value is clamped to the
     * adapter's range only at the next onDraw.
     */
    public void setCurrentItem(int currentItem) {
        initPosition = currentItem;
        totalScrollY = 0;
        invalidate();
    }

    /** The item now between the lines. */
    public int getCurrentItem() {
        int count = getItemsCount();
        if (count == 0) {
            return 0;
        }
        // Rounds to the nearest row; e.g. initPosition 3, totalScrollY 250 and itemHeight 100 give
        // 3 + round(2.5) = 6.
        int index = initPosition + Math.round(totalScrollY / itemHeight);
        if (isLoop) {
            // Java's % keeps the sign, so the second % maps negatives too. With 5 items, 6 gives 1
            // and -2 gives 3; a non-cyclic wheel clamps 6 to 4 instead.
            index = ((index % count) + count) % count;
        } else {
            index = Math.max(0, Math.min(count - 1, index));
        }
        return index;
    }

    public int getItemsCount() {
        return adapter != null ? adapter.getItemsCount() : 0;
    }

    public float getItemHeight() {
        return itemHeight;
    }

    public int getInitPosition() {
        return initPosition;
    }

    public float getTotalScrollY() {
        return totalScrollY;
    }

    public void setTotalScrollY(float totalScrollY) {
        this.totalScrollY = totalScrollY;
    }

    /** The wheel's own handler: redraw (1000), settle (2000) and report the selection (3000). */
    @Override
    public Handler getHandler() {
        return handler;
    }

    public void cancelFuture() {
        // cancel(true) also interrupts a running task, and clearing the field makes a second call
        // do nothing.
        if (future != null && !future.isCancelled()) {
            future.cancel(true);
            future = null;
        }
    }

    /** Turns the wheel on with the fling's velocity until it slows down. */
    public void scrollBy(float velocityY) {
        cancelFuture();
        // Runs at once, then again 5 ms after each run ends, until the future is cancelled or the
        // task throws.
        future = executor.scheduleWithFixedDelay(new SmoothScrollTask(this, velocityY), 0, 5, TimeUnit.MILLISECONDS);
    }

    /** Settles on the nearest item (FLING, DAGGLE) or scrolls the tapped item in (CLICK). */
    public void smoothScroll(ACTION action) {
        smoothScroll(action, 0);
    }

    private void smoothScroll(ACTION action, int clickOffset) {
        cancelFuture();
        int offset = clickOffset;
        if (action == ACTION.FLING || action == ACTION.DAGGLE) {
            // Distance past the last row boundary, kept within [0, itemHeight) even when
            // totalScrollY is negative.
            offset = (int) ((totalScrollY % itemHeight + itemHeight) % itemHeight);
            // Past half a row it moves forward to the next boundary, otherwise back. With
            // itemHeight 100: 270 gives +30 (to 300), 230 gives -30 (to 200), and -30 gives 70,
            // then +30 (to 0).
            if (offset > itemHeight / 2.0F) {
                offset = (int) (itemHeight - offset);
            } else {
                offset = -offset;
            }
        }
        future = executor.scheduleWithFixedDelay(new FlingTask(this, offset), 0, 10, TimeUnit.MILLISECONDS);
    }

    /** Reports the current item to the listener, a moment after the wheel stopped. */
    public final void onItemSelected() {
        if (onItemSelectedListener != null) {
            // getCurrentItem is read when the post runs, so a scroll within these 200 ms changes
            // what is reported.
            postDelayed(new Runnable() {
                @Override
                public void run() {
                    onItemSelectedListener.onItemSelected(getCurrentItem());
                }
            }, SELECTED_DELAY_MS);
        }
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int heightMode = MeasureSpec.getMode(heightMeasureSpec);
        int height;
        if (heightMode == MeasureSpec.EXACTLY) {
            height = MeasureSpec.getSize(heightMeasureSpec);
            // An exact height sets the row size, e.g. 500 px gives 100 px rows; the floor of 1
            // keeps the divisions by itemHeight finite.
            itemHeight = Math.max(1f, (float) height / VISIBLE_ROWS);
        } else {
            height = (int) (itemHeight * VISIBLE_ROWS);
        }
        int width = MeasureSpec.getMode(widthMeasureSpec) == MeasureSpec.EXACTLY
                ? MeasureSpec.getSize(widthMeasureSpec) : (int) (centerPaint.measureText("0000") * 2);
        setMeasuredDimension(width, height);
    }

    private String getContentText(Object item) {
        if (item == null) {
            return "";
        }
        if (item instanceof IPickerViewData) {
            return ((IPickerViewData) item).getPickerViewText();
        }
        return item.toString();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        int count = getItemsCount();
        float centerY = getHeight() / 2f;
        float firstLineY = centerY - itemHeight / 2f;
        float secondLineY = centerY + itemHeight / 2f;
        canvas.drawLine(0, firstLineY, getWidth(), firstLineY, dividerPaint);
        canvas.drawLine(0, secondLineY, getWidth(), secondLineY, dividerPaint);
        if (count == 0) {
            return;
        }
        // Clamps initPosition on every draw, so a value set beyond the adapter, or left over from
        // a larger adapter, becomes the nearest end.
        initPosition = Math.min(Math.max(0, initPosition), count - 1);
        // Math.floor rather than a cast, so a negative scroll still leaves offset within [0,
        // itemHeight).
        int change = (int) Math.floor(totalScrollY / itemHeight);
        float offset = totalScrollY - change * itemHeight;
        // Row 3 holds item initPosition + change. E.g. height 500, itemHeight 100 and totalScrollY
        // 130 give change 1 and offset 30, so that item is centred at 220 and the next one at 320.
        int first = initPosition + change - VISIBLE_ROWS / 2 - 1;
        for (int row = 0; row < VISIBLE_ROWS + 2; row++) {
            int index = first + row;
            if (isLoop) {
                index = ((index % count) + count) % count;
            } else if (index < 0 || index >= count) {
                continue;
            }
            float rowCenter = centerY + (row - VISIBLE_ROWS / 2 - 1) * itemHeight - offset;
            // Only the row less than half a row from the centre gets the selected paint. With
            // offset 60, the next item sits at 290 and wins, which matches getCurrentItem's
            // rounding.
            Paint paint = Math.abs(rowCenter - centerY) < itemHeight / 2f ? centerPaint : outerPaint;
            // Ascent is negative, so this centres the glyphs on rowCenter; e.g. ascent -30 and
            // descent 8 put the baseline 11 px below it.
            float baseline = rowCenter - (paint.descent() + paint.ascent()) / 2f;
            canvas.drawText(getContentText(adapter.getItem(index)), getWidth() / 2f, baseline, paint);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // The detector sees every event, and its result decides below whether the release still
        // needs handling here.
        boolean consumed = gestureDetector.onTouchEvent(event);
        // The scroll values at which the first and the last item sit in the middle, e.g. -200 and
        // 200 for initPosition 2, five items and 100 px rows.
        float top = -initPosition * itemHeight;
        float bottom = (getItemsCount() - 1 - initPosition) * itemHeight;
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                startTime = System.currentTimeMillis();
                cancelFuture();
                previousY = event.getRawY();
                break;
            case MotionEvent.ACTION_MOVE:
                float dy = previousY - event.getRawY();
                previousY = event.getRawY();
                totalScrollY += dy;
                if (!isLoop) {
                    float slack = itemHeight * 0.25f;
                    // A non-cyclic wheel may be dragged a quarter row past either end. The slack
                    // is under half a row, so the snap on release always returns it to that end.
                    totalScrollY = Math.max(top - slack, Math.min(bottom + slack, totalScrollY));
                }
                break;
            // Up, cancel and any other action end the gesture; nothing more happens when the
            // detector consumed the event.
            default:
                if (!consumed) {
                    if (System.currentTimeMillis() - startTime < 120) {
                        // a tap: scroll the tapped row to the middle
                        float fromCenter = event.getY() - getHeight() / 2f;
                        // E.g. height 500 and itemHeight 100: a tap at y 420 is 170 px below
                        // centre, which is round(1.7) = 2 rows. With totalScrollY 30, aligned is
                        // 30, and clickOffset 170 lands on 200, a row boundary.
                        int rows = Math.round(fromCenter / itemHeight);
                        float aligned = (totalScrollY % itemHeight + itemHeight) % itemHeight;
                        int clickOffset = (int) (rows * itemHeight - aligned);
                        if (!isLoop) {
                            clickOffset = (int) (Math.max(top, Math.min(bottom, totalScrollY + clickOffset)) - totalScrollY);
                        }
                        smoothScroll(ACTION.CLICK, clickOffset);
                    } else {
                        smoothScroll(ACTION.DAGGLE);
                    }
                }
                break;
        }
        // Redraws on every event and returns true so the view keeps getting the rest of the
        // gesture.
        invalidate();
        return true;
    }

    @Override
    protected void onDetachedFromWindow() {
        // Stops the timer task so it no longer drives a view that has left the window.
        cancelFuture();
        super.onDetachedFromWindow();
    }
}
