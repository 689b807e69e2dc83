/*
 * A horizontal slide-to-unlock control whose knob is dragged from the left end of a grey track,
 * drawing a green progress bar behind it with a centred hint text. Touch events move sliderX, and
 * onDraw reads it together with the bitmaps and corner radii that onMeasure scales to the view
 * height. onMeasure must run before the first draw, since the corner radii are only set there. A
 * drag that reaches the far threshold snaps the knob to the end, swaps in the unlocked bitmap and
 * success text, and calls the listener. Otherwise releasing the knob animates it back to the
 * start.
 */
package com.lornelia.cloudpcsdk.cloudpc.wiget.view;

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

import com.lornelia.cloudpcsdk.R;

public class SlidingLockView extends View {

    /**
     * Bitmap drawn at the right end once the knob passes the unlock threshold; onMeasure replaces
     * it with a copy scaled to the view height.
     */
    private Bitmap unlockBitmap;

    private int unlockDrawableId;
    private int lockedDrawableId;

    /**
     * Left edge of the knob in pixels, written by touch handling, animateBack and reset, and read
     * by onDraw.
     */
    private float sliderX;
    private Matrix matrix;
    /**
     * Used as the knob's hit-test radius, and twice over it is subtracted from the width to give
     * the end of the track.
     */
    private int radius;


    private int textColor;
    private int textSize;
    private String tipsText;
    private Paint textPaint;
    private Bitmap lockedBitmap;
    /**
     * Scratch rectangle that onDraw fills first with the canvas clip bounds and then with each
     * text's measured bounds.
     */
    private Rect textBounds = new Rect();
    private Paint progressPaint;
    private RectF progressRect = new RectF();
    private RectF backgroundRect = new RectF();
    private Paint backgroundPaint;
    private int cornerRadiusY;
    private int cornerRadiusX;
    /**
     * True only while a drag that began on the knob is in progress; MOVE and UP events are ignored
     * while it is false.
     */
    private boolean touching = false;
    private String successText;
    private OnOpenLockListener openLockListener;

    public SlidingLockView(Context context) {
        this(context, null);
    }

    public SlidingLockView(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public SlidingLockView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initAttributes(context, attrs, defStyleAttr);
    }

    /**
     * Converts a touch x into the knob's left edge and keeps it within [0, maxLockedSlider]; e.g.
     * radius 40 and x 100 give 60, while x 20 gives -20 and is clamped to 0.
     */
    private void clampSlider(float x, float maxLockedSlider) {
        sliderX = x - radius;
        if (sliderX < 0) {
            sliderX = 0;
        } else if (sliderX > maxLockedSlider) {
            sliderX = maxLockedSlider;
        }
    }

    private void initAttributes(Context context, AttributeSet attrs, int defStyleAttr) {
        TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.DLSlidingView, defStyleAttr, 0);
        unlockDrawableId = typedArray.getResourceId(R.styleable.DLSlidingView_lock_unlock_drawable, -1);
        lockedDrawableId = typedArray.getResourceId(R.styleable.DLSlidingView_lock_locked_drawable, -1);

        radius = typedArray.getDimensionPixelOffset(R.styleable.DLSlidingView_lock_radius, 1);

        tipsText = typedArray.getString(R.styleable.DLSlidingView_lock_tips_txt);
        successText = typedArray.getString(R.styleable.DLSlidingView_lock_tips_success_txt);


        textColor = typedArray.getColor(R.styleable.DLSlidingView_lock_tips_txt_color, 0xff000000);
        textSize = typedArray.getDimensionPixelSize(R.styleable.DLSlidingView_lock_tips_txt_size, 12);

        // Both drawables are required, so a layout that omits either one fails at inflation with
        // IllegalArgumentException.
        if (unlockDrawableId == -1) {
            throw new IllegalArgumentException("Please set unLockDrawableId");
        }
        if (lockedDrawableId == -1) {
            throw new IllegalArgumentException("Please set lockedDrawableId");
        }
        typedArray.recycle();
        initPaints();
    }

    private void initPaints() {
        matrix = new Matrix();

        textPaint = new Paint();
        textPaint.setAntiAlias(true);
        textPaint.setTextSize(textSize);
        textPaint.setColor(textColor);

        // 选中部分
        progressPaint = new Paint();
        progressPaint.setColor(Color.parseColor("#41d85e"));
        progressPaint.setAntiAlias(true);

        // 背景
        backgroundPaint = new Paint();
        backgroundPaint.setColor(Color.parseColor("#d6d6d6"));
        backgroundPaint.setAntiAlias(true);

        unlockBitmap = BitmapFactory.decodeResource(getResources(), unlockDrawableId);
        lockedBitmap = BitmapFactory.decodeResource(getResources(), lockedDrawableId);
    }

    /**
     * Returns true when the point lies inside the circle of this radius around the knob
     * centre, so ACTION_DOWN starts a drag only for touches on the knob.
     */
    private boolean isInsideSlider(float x, float y) {
        // The knob centre is taken as (sliderX + radius, radius); e.g. sliderX 0, radius 40, touch
        // (50, 45) gives 100 + 25 = 125 ≤ 1600, which is inside.
        return ((x - sliderX - radius) * (x - sliderX - radius) + (y - radius) * (y - radius)) <= radius * radius;
    }

    private void animateBack() {
        // Animates sliderX over 400 ms from half a bitmap width left of its current value down to
        // 0, redrawing on each frame.
        ValueAnimator animator = ValueAnimator.ofFloat(sliderX - lockedBitmap.getWidth() / 2, 0);
        animator.setDuration(400);
        animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                sliderX = (float) animation.getAnimatedValue();
                invalidate();
            }
        });
        animator.start();
    }

    public void reset() {
        sliderX = 0;
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // The clip bounds give the drawing area's size; textBounds is then overwritten with the
        // hint's measured bounds.
        canvas.getClipBounds(textBounds);
        int sHeight = textBounds.height();
        int sWidth = textBounds.width();
        textPaint.setTextAlign(Paint.Align.LEFT);

        textPaint.getTextBounds(tipsText, 0, tipsText.length(), textBounds);
        // Centres the text horizontally by offsetting for the glyph bounds; e.g. width 600, text
        // width 200, left 2 gives 300 - 100 - 2 = 198.
        final float textWidth = sWidth / 2f - textBounds.width() / 2f - textBounds.left;
        final float textHeight = sHeight / 2f + textBounds.height() / 2f - textBounds.bottom;

        // Right end of the track; the unlock threshold is this minus one knob width.
        int lockedRangeEnd = getWidth() - radius * 2;
        {

            progressRect.left = 10;
            progressRect.right = (int) sliderX + 20;
            progressRect.top = 0;
            progressRect.bottom = lockedBitmap.getHeight();

        }
        // Restores the hint colour on every draw, because the unlocked branch below leaves
        // textPaint set to white.
        textPaint.setColor(textColor);

        // background
        {
            backgroundRect.left = 10;
            backgroundRect.right = lockedRangeEnd;
            backgroundRect.top = 0;
            backgroundRect.bottom = lockedBitmap.getHeight();

            canvas.drawRoundRect(backgroundRect, cornerRadiusX, cornerRadiusY, backgroundPaint);
        }


        // The hint is drawn before the knob, so the knob paints over it.
        canvas.drawText(tipsText, textWidth, textHeight, textPaint);

        // Negative values can come from animateBack's start value; the knob is then pinned at x 0.
        if (sliderX < 0) {
            canvas.drawBitmap(lockedBitmap, 0, 0, textPaint);
        } else if (sliderX >= lockedRangeEnd - lockedBitmap.getWidth()) {
            canvas.drawRoundRect(progressRect, cornerRadiusX, cornerRadiusY, progressPaint);

            canvas.drawBitmap(unlockBitmap, lockedRangeEnd - lockedBitmap.getWidth(), 0, textPaint);

            textPaint.getTextBounds(successText, 0, successText.length(), textBounds);
            final float successWidth = sWidth / 2f - textBounds.width() / 2f - textBounds.left;
            final float successHeight = sHeight / 2f + textBounds.height() / 2f - textBounds.bottom;
            textPaint.setColor(Color.WHITE);
            canvas.drawText(successText, successWidth, successHeight, textPaint);
        } else {
            canvas.drawRoundRect(progressRect, cornerRadiusX, cornerRadiusY, progressPaint);

            // While dragging past half a knob width, the knob is drawn shifted left by half its
            // width.
            if (touching && this.sliderX > lockedBitmap.getWidth() / 2) {
                canvas.drawBitmap(lockedBitmap, this.sliderX - lockedBitmap.getWidth() / 2, 0, textPaint);
            } else {
                canvas.drawBitmap(lockedBitmap, this.sliderX, 0, textPaint);
            }
        }
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        final int bitmapHeight = unlockBitmap.getHeight();
        // Scale factor that makes the bitmap height equal the measured height; the top-left square
        // of side bitmapHeight is cropped and scaled.
        final float scale = getMeasuredHeight() * 1.0f / bitmapHeight;
        matrix.setScale(scale, scale);
        unlockBitmap = Bitmap.createBitmap(unlockBitmap, 0, 0,
                bitmapHeight, bitmapHeight,
                matrix, true);
        lockedBitmap = Bitmap.createBitmap(lockedBitmap, 0, 0,
                bitmapHeight, bitmapHeight,
                matrix, true);

        // The corner radius is tied to the knob size; e.g. a 114 px knob gives 114 / 19 = 6 px
        // corners.
        cornerRadiusX = lockedBitmap.getWidth() / 19;
        cornerRadiusY = cornerRadiusX;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                final float x = event.getX();
                // Returning true even when the touch misses the knob keeps this view receiving the
                // gesture.
                if (isInsideSlider(x, event.getY())) {
                    this.sliderX = x - this.radius;
                    touching = true;
                    invalidate();
                } else {
                    touching = false;
                }

                return true;
            case MotionEvent.ACTION_MOVE:
                if (!touching) {
                    return true;
                }
                int lockedSlider = getWidth() - radius * 2;
                clampSlider(event.getX(), lockedSlider);
                invalidate();

                // Example: width 600 and radius 40 give lockedSlider 520; with a 100 px knob, the
                // unlock fires once sliderX reaches 420. The knob is then snapped to 520 and
                // touching is cleared, so the following UP is ignored.
                if (sliderX >= lockedSlider - lockedBitmap.getWidth()) {
                    touching = false;
                    this.sliderX = lockedSlider;
                    invalidate();
                    if (null != openLockListener) {
                        openLockListener.onUnlock(true);
                    }
                }

                return true;
            case MotionEvent.ACTION_UP:
                if (!touching) {
                    return true;
                }
                touching = false;
                int lockRange = getWidth() - radius * 2;
                // Checks the same threshold on release, for a drag that ended past it without a
                // MOVE having triggered the unlock.
                if (sliderX >= lockRange - lockedBitmap.getWidth()) {

                    if (null != openLockListener) {
                        openLockListener.onUnlock(true);
                    }
                }

                int maxLockedMove = getWidth() - radius * 2;
                // If the knob is left short of the end minus half its width, it slides back to the
                // start.
                if (sliderX < maxLockedMove - lockedBitmap.getWidth() / 2) {
                    animateBack();
                }
                break;
        }
        return super.onTouchEvent(event);
    }

    /**
     * Callback fired when the knob reaches the unlock threshold; every call site shown passes
     * true.
     */
    public interface OnOpenLockListener {
        void onUnlock(boolean unLock);

    }


    public void setOnOpenLockListener(OnOpenLockListener listener) {
        this.openLockListener = listener;
    }

}
