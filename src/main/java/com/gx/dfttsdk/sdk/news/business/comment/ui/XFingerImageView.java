/*
 * A draggable thumb that slides along a horizontal track split into segmentCount equal parts and
 * snaps its center to one of segmentCount + 1 stops. setSegmentLayout must be called first to fix
 * the track ends and segment width. Touch moves the view directly with layout(), and on release
 * snapToSegment picks the stop whose window holds the center and reports its index to the
 * TextSizeProgressChangeListener. moveToCenter snaps the same way from a given x, while
 * setFontSizeMode moves to a stop after a delay without notifying the listener.
 */
package com.gx.dfttsdk.sdk.news.business.comment.ui;

import android.content.Context;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.ImageView;

public class XFingerImageView extends ImageView {
    private static final String TAG = "XFingerImageView";
    private int downX, downY;
    private int startX;
    /**
     * Number of equal segments; stops run from index 0 to segmentCount inclusive. It is 4 until
     * setSegmentLayout changes it.
     */
    private int segmentCount = 4;
    /**
     * Set only in setSegmentLayout; segmentWidth stays 0 before that call.
     */
    private int contentWidth, segmentWidth;
    private TextSizeProgressChangeListener listener;
    private Context context;

    public XFingerImageView(Context context) {
        this(context, null);
    }

    public XFingerImageView(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public XFingerImageView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.context = context;
        init();
    }

    private void init() {
    }

    private void snapToSegment(int left) {
        int centerX = left + getWidth() / 2;
        for (int i = 0; i < segmentCount + 1; i++) {
            // Each stop i owns the window (startX + (i - 0.5)w, startX + (i + 0.5)w]; with startX
            // 100 and w 220 a center at 400 falls in the window (210, 430] of i = 1, so the center
            // moves to 320. A center outside every window, such as one left of startX - w/2,
            // leaves the view in place and fires no callback.
            if (centerX > startX + (i - 0.5) * (segmentWidth)
                    && centerX <= startX + (i + 0.5) * (segmentWidth)) {
                layout(startX - getWidth() / 2 + i * segmentWidth, getTop(),
                        startX + getWidth() / 2 + i * segmentWidth, getBottom());

                if (null != listener) {
                    listener.onProgressChanged(i);
                }
            }
        }
    }

    private void scrollToSegmentDelayed(final int segment) {
        // Only the upper bound is checked, against the current segmentCount; with segmentCount 2 a
        // request for 4 is dropped.
        if (segment > segmentCount) {
            return;
        }

        // Unlike snapToSegment, this delayed move never calls the listener.
        postDelayed(new Runnable() {
            @Override
            public void run() {
                layout(startX - getWidth() / 2 + segment * segmentWidth, getTop(), startX + getWidth() / 2 + segment * segmentWidth, getBottom());
            }
        }, 200);
    }

    public void moveToCenter(int centerX) {
        // Turns a center x into the left edge that snapToSegment expects; snapToSegment adds half
        // the width back, so the snap uses centerX itself, and it does notify the listener.
        snapToSegment(centerX - getWidth() / 2);
    }

    public void setSegmentLayout(int contentWidth, int startX, int segmentCount) {
        this.contentWidth = contentWidth;
        this.startX = startX;
        this.segmentCount = segmentCount;
        // A margin of startX is taken off each end; 1080, 100 and 4 give (1080 - 200) / 4 = 220,
        // with stops at 100, 320, 540, 760 and 980. A segmentCount of 0 throws ArithmeticException
        // here.
        segmentWidth = (this.contentWidth - this.startX * 2) / this.segmentCount;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {

        int eventX = (int) event.getX();
        int eventY = (int) event.getY();
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:

                downX = eventX;
                downY = eventY;

                break;
            case MotionEvent.ACTION_MOVE:

                // getX is relative to this view, which moves with the finger, so the distance from
                // downX is the shift that keeps the finger on the same spot of the thumb.
                int dx = eventX - downX;

                // The two clamps keep the center between startX and contentWidth - startX, pinning
                // it at the first or last stop.
                if (getLeft() + dx < startX - getWidth() / 2) {
                    layout(startX - getWidth() / 2, getTop(), startX + getWidth() / 2, getBottom());
                } else if (getRight() + dx > contentWidth - startX) {
                    layout(contentWidth - startX - getWidth() / 2, getTop(), contentWidth - startX + getWidth() / 2, getBottom());
                } else {
                    layout(getLeft() + dx, getTop(), getRight() + dx, getBottom());
                }
                break;
            case MotionEvent.ACTION_UP:

                snapToSegment(getLeft());
                break;
        }

        // Returning true for every event, ACTION_DOWN included, keeps the rest of the gesture
        // coming to this view.
        return true;
    }

    public void setFontSizeMode(int mode) {
        // Modes 0 to 4 map to the stop with the same index; any other value is ignored.
        switch (mode) {
            case 0:
                scrollToSegmentDelayed(0);
                break;
            case 1:
                scrollToSegmentDelayed(1);
                break;
            case 2:
                scrollToSegmentDelayed(2);
                break;
            case 3:
                scrollToSegmentDelayed(3);
                break;
            case 4:
                scrollToSegmentDelayed(4);
                break;
            default:
                break;
        }
    }

    public void setOnTextSizeProgressChangeListener(TextSizeProgressChangeListener listener) {
        this.listener = listener;
    }

    public interface TextSizeProgressChangeListener {
        void onProgressChanged(int segment);
    }
}
