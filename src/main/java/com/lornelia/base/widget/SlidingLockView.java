/*
 * A slide-to-unlock control: the user presses inside a circular thumb at the left, drags it right
 * along a grey track, and the listener is told once the thumb nears the right end. thumbOffset is
 * the state shared by touch handling, drawing and the return animation. onTouchEvent moves it,
 * onDraw paints the track, a green progress bar and the thumb bitmap from it, and animateBack
 * eases it back to 0 when the thumb is released short. Attributes are read and bitmaps decoded in
 * the constructor, and onMeasure rescales both bitmaps to the view's height, so drawing depends on
 * measurement having run.
 */
package com.lornelia.base.widget;

import android.animation.ValueAnimator;
import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.RectF;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import com.lornelia.gamestream.core.R;

public class SlidingLockView extends View {


    /**
     * Resource ids for the thumb images; both are required, and readAttributes throws if either is
     * absent.
     */
    private int unLockDrawableId;
    private int lockedDrawableId;
    /**
     * Thumb radius in pixels; it sets the touch circle and, as radius * 2, the gap between the
     * track's right end and the view's right edge.
     */
    private int radius;

    private String tipsText;
    private String successTipsText;
    private int tipsTextColor;
    private int tipsTextSize;

    /**
     * Left x of the thumb in pixels, normally 0 to rightBounds. ACTION_DOWN sets it to x - radius,
     * which is negative for a press left of the thumb's center, and animateBack can start below 0.
     */
    private float thumbOffset;
    private Paint textPaint;
    private Paint successPaint;
    private Paint backgroundPaint;
    private Bitmap unlockBitmap;
    private Bitmap lockedBitmap;
    private Rect textBounds = new Rect();
    private RectF successRect = new RectF();
    private RectF backgroundRect = new RectF();
    private boolean dragging = false;
    private Matrix matrix;
    /**
     * Corner radii for the rounded bars, set in onMeasure from the scaled bitmap width.
     */
    private int cornerX;
    private int cornerY;

    private OnOpenLockListener openLockListener;


    public SlidingLockView(Context context) {
        this(context, null);
    }

    public SlidingLockView(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public SlidingLockView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        readAttributes(context, attrs, defStyleAttr);
    }


    private void initResources() {
        matrix = new Matrix();
        textPaint = new Paint();
        textPaint.setAntiAlias(true);
        textPaint.setTextSize(tipsTextSize);
        textPaint.setColor(tipsTextColor);
        successPaint = new Paint();
        successPaint.setColor(Color.parseColor("#41d85e"));
        successPaint.setAntiAlias(true);

        backgroundPaint = new Paint();
        backgroundPaint.setColor(Color.parseColor("#d6d6d6"));
        backgroundPaint.setAntiAlias(true);
        // Bitmaps are decoded at full resource size here and rescaled in onMeasure.
        unlockBitmap = BitmapFactory.decodeResource(getResources(), unLockDrawableId);
        lockedBitmap = BitmapFactory.decodeResource(getResources(), lockedDrawableId);
    }

    private void updateThumbPosition(float position, float rightBounds) {
        // Centers the thumb under the finger and clamps it. For example, a width of 400 and radius
        // 30 give rightBounds 340, so a finger at 20 yields 0 and one at 390 yields 340.
        thumbOffset = position - radius;
        if (thumbOffset < 0) {
            thumbOffset = 0;
        } else if (thumbOffset > rightBounds) {
            thumbOffset = rightBounds;
        }
    }

    private void readAttributes(Context context, AttributeSet attrs, int defStyle) {

        // A missing radius defaults to 1 px, a missing text size to 12 px and a missing text
        // colour to black.
        TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.DLSlidingView, defStyle, 0);
        unLockDrawableId = typedArray.getResourceId(R.styleable.DLSlidingView_lock_unlock_drawable, -1);
        lockedDrawableId = typedArray.getResourceId(R.styleable.DLSlidingView_lock_locked_drawable, -1);
        radius = typedArray.getDimensionPixelOffset(R.styleable.DLSlidingView_lock_radius, 1);

        tipsText = typedArray.getString(R.styleable.DLSlidingView_lock_tips_txt);
        successTipsText = typedArray.getString(R.styleable.DLSlidingView_lock_tips_success_txt);

        tipsTextColor = typedArray.getColor(R.styleable.DLSlidingView_lock_tips_txt_color, Color.BLACK);
        tipsTextSize = typedArray.getDimensionPixelSize(R.styleable.DLSlidingView_lock_tips_txt_size, 12);
        if (unLockDrawableId == -1) {
            throw new IllegalArgumentException("Please set unLockDrawableId");
        }

        if (lockedDrawableId == -1) {
            throw new IllegalArgumentException("Please set lockedDrawableId");
        }
        typedArray.recycle();
        // initResources needs the colour, size and drawable ids read above, so it runs last.
        initResources();
    }

    private void animateBack() {
        // Animates over 400 ms from half a bitmap width left of the current offset down to 0,
        // redrawing each frame. The start matches where onDraw placed the thumb while it was
        // dragged past half its width.
        ValueAnimator animator = ValueAnimator.ofFloat(thumbOffset - lockedBitmap.getWidth() / 2, 0);
        animator.setDuration(400);
        animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                thumbOffset = (float) animation.getAnimatedValue();
                invalidate();
            }
        });
        animator.start();
    }

    /**
     * Tests a circle of the given radius whose center is radius to the right of thumbOffset and
     * radius down from the top.
     */
    private boolean isTouchOutsideThumb(float x, float y) {
        // Compares squared distances. With radius 30 and offset 0 the center is (30, 30), so a
        // touch at (50, 40) gives 400 + 100 = 500, which is below 900 and counts as inside.
        return (x - (thumbOffset + radius)) * (x - (thumbOffset + radius)) + (y - (radius)) * (y - radius) > radius * radius;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // The clip bounds give the size of the drawing area; textBounds is then reused to measure
        // the text.
        canvas.getClipBounds(textBounds);
        int height = textBounds.height();
        int width = textBounds.width();

        textPaint.setTextAlign(Paint.Align.LEFT);
        textPaint.getTextBounds(tipsText, 0, tipsText.length(), textBounds);
        // Centers the text: half the area minus half the text width, corrected by the text's own
        // left and bottom offsets.
        float textX = width / 2f - textBounds.width() / 2f - textBounds.left;
        float textY = height / 2f + textBounds.height() / 2f - textBounds.bottom;
        int rightBounds = getWidth() - radius * 2;

        successRect.left = 10;
        // The green bar runs from x = 10 to 20 px past the thumb's offset, so it grows as the
        // thumb moves.
        successRect.right = (int) (thumbOffset)+20;
        successRect.top = 0;
        successRect.bottom = lockedBitmap.getHeight();

        // The colour is reset on each draw because the completed branch below leaves it white.
        textPaint.setColor(tipsTextColor);
        backgroundRect.left = 10;
        backgroundRect.right = rightBounds;
        backgroundRect.top = 0;
        backgroundRect.bottom = lockedBitmap.getHeight();
        canvas.drawRoundRect(backgroundRect, cornerX, cornerY, backgroundPaint);

        canvas.drawText(tipsText, textX, textY, textPaint);
        if (thumbOffset < 0) {
            canvas.drawBitmap(lockedBitmap, 0, 0, textPaint);
        } else if (thumbOffset >= rightBounds - lockedBitmap.getWidth()) {
            canvas.drawRoundRect(successRect, cornerX, cornerY, successPaint);
            canvas.drawBitmap(unlockBitmap, rightBounds - lockedBitmap.getWidth(), 0, textPaint);
            textPaint.getTextBounds(successTipsText, 0, successTipsText.length(), textBounds);
            textX = width / 2f - textBounds.width() / 2f - textBounds.left;
            textY = height / 2f + textBounds.height() / 2f - textBounds.bottom;

            textPaint.setColor(Color.WHITE);
            canvas.drawText(successTipsText, textX, textY, textPaint);
        } else {

            canvas.drawRoundRect(successRect, cornerX, cornerY, successPaint);
            // While the thumb is dragged past half the bitmap width, the image is drawn half a
            // width left of the offset.
            canvas.drawBitmap(
                    dragging && thumbOffset > lockedBitmap.getWidth() / 2 ? lockedBitmap : lockedBitmap,
                    dragging && thumbOffset > lockedBitmap.getWidth() / 2 ? thumbOffset - lockedBitmap.getWidth() / 2 : thumbOffset,
                    0,
                    textPaint);
        }
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        // Scales relative to the bitmaps' current height, so a repeat measure at the same height
        // gives scale 1. Each source is cut to a square whose side is the unlock bitmap's height,
        // and that square must fit inside both images.
        int initialSize = unlockBitmap.getHeight();
        float scale = getMeasuredHeight() * 1.0f / initialSize;
        matrix.setScale(scale, scale);
        unlockBitmap = Bitmap.createBitmap(unlockBitmap, 0, 0, initialSize, initialSize, matrix, true);
        lockedBitmap = Bitmap.createBitmap(lockedBitmap, 0, 0, initialSize, initialSize, matrix, true);


        // For example, a scaled width of 95 px gives corners of 5 px.
        cornerX = lockedBitmap.getWidth() / 19;
        cornerY=cornerX;

    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Returning true from down and move keeps the rest of the gesture's events coming.
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                float x = event.getX();
                float y = event.getY();
                // Dragging starts only when the press lands inside that circle. The thumb then
                // jumps so its center is under the finger.
                if (!isTouchOutsideThumb(x, y)) {
                    thumbOffset = x - radius;
                    dragging = true;
                    invalidate();
                } else {
                    dragging = false;
                }
                return true;
            case MotionEvent.ACTION_MOVE:
                if (!dragging) {
                    return true;
                }
                int rightBounds = getWidth() - radius * 2;
                updateThumbPosition(event.getX(), rightBounds);
                invalidate();

                // For example, a width of 400, radius 30 and a 60 px bitmap give rightBounds 340
                // and a threshold of 280. Crossing the threshold snaps the thumb to 340, fires the
                // listener and clears dragging, so later move and up events return early and the
                // listener fires once.
                if (thumbOffset >= rightBounds - lockedBitmap.getWidth()) {
                    dragging = false;
                    thumbOffset = rightBounds;
                    invalidate();
                    if (openLockListener != null) {
                        openLockListener.onOpenLocked(true);
                    }
                }
                return true;
            case MotionEvent.ACTION_UP:
                if (!dragging) {
                    return true;
                }
                dragging = false;
                int rightBounds1 = getWidth() - radius * 2;
                // Catches a thumb left past the threshold without a move event having fired, such
                // as a press on a thumb already at the right end.
                if (thumbOffset >= rightBounds1 - lockedBitmap.getWidth()) {
                    // open the lock
                    if (openLockListener != null) {
                        openLockListener.onOpenLocked(true);
                    }
                }
                int rightBounds2 = getWidth() - radius * 2;
                // A thumb released more than half a bitmap width before rightBounds slides back to
                // 0; otherwise it stays where it is.
                if (thumbOffset < rightBounds2 - lockedBitmap.getWidth() / 2) {
                    animateBack();
                }
                break;
        }
        // Up events and unmatched actions go to the base View's handling.
        return super.onTouchEvent(event);
    }

    /**
     * Puts the thumb back at the start without notifying the listener.
     */
    public void resetLock(){
        thumbOffset=0;
        invalidate();
    }

    public void setOnOpenLockListener(OnOpenLockListener openLockListener) {
        this.openLockListener = openLockListener;
    }

    public interface OnOpenLockListener {
        void onOpenLocked(boolean isOpen);
    }
}
