/*
 * Base drawable for animated loading indicators. A subclass supplies value animators and draws
 * with a shared white, filled, anti-aliased paint, while this class starts and stops them through
 * Animatable. Animators are created once, on the first start. Listeners registered with
 * putAnimatorListener are attached on each start and removed on stop, so a stopped indicator no
 * longer updates. Bounds changes are copied into tempRect, which gives the width and height
 * subclasses draw against.
 */
package com.dorlatra.internetbar.ad;

import android.animation.ValueAnimator;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.ColorFilter;
import android.graphics.Paint;
import android.graphics.PixelFormat;
import android.graphics.Rect;
import android.graphics.drawable.Animatable;
import android.graphics.drawable.Drawable;

import java.util.ArrayList;
import java.util.HashMap;

public abstract class AnimatedIndicatorDrawable extends Drawable implements Animatable {
    /**
     * A shared zero-size rectangle used until bounds are set, so getWidth and getHeight return 0
     * rather than failing.
     */
    private static final Rect EMPTY_RECT = new Rect();
    private boolean animatorsCreated;
    private ArrayList<ValueAnimator> animators;
    /**
     * Keyed by animator so startAnimators can reattach each listener after stopAnimators removed
     * them all.
     */
    private HashMap<ValueAnimator, ValueAnimator.AnimatorUpdateListener> listeners = new HashMap<>();
    private int alpha = 255;
    protected Rect tempRect = EMPTY_RECT;
    private Paint paint = new Paint();


    {
        paint.setColor(Color.WHITE);
        paint.setStyle(Paint.Style.FILL);
        paint.setAntiAlias(true);
    }

    /**
     * The flag, not a null check, limits createAnimators to one call, so a subclass returning null
     * is not asked again.
     */
    private void ensureAnimators() {
        if (!animatorsCreated) {
            animators = createAnimators();
            animatorsCreated = true;
        }
    }

    /**
     * Looks only at the first animator, and an empty list counts as not started.
     */
    private boolean isAnimatorStarted() {
        for (ValueAnimator anim : animators) {
            return anim.isStarted();
        }
        return false;
    }

    /**
     * Listeners are added before each start. An animator with no registered listener still runs
     * but changes nothing visible.
     */
    private void startAnimators() {
        for (int i = 0; i < animators.size(); i++) {
            ValueAnimator animator = animators.get(i);
            ValueAnimator.AnimatorUpdateListener updateListener = listeners.get(animator);
            if (updateListener != null) {
                animator.addUpdateListener(updateListener);
            }
            animator.start();
        }
    }

    /**
     * Listeners are removed before end(), so the final value end() sets is not pushed into the
     * subclass fields. Before the first start the list is null and this does nothing.
     */
    private void stopAnimators() {
        if (animators != null) {
            for (ValueAnimator animator : animators) {
                if (animator != null && animator.isStarted()) {
                    animator.removeAllUpdateListeners();
                    animator.end();
                }
            }
        }
    }

    public abstract void drawIndicator(Canvas canvas, Paint paint);

    @Override
    public void draw(Canvas canvas) {
        drawIndicator(canvas, paint);
    }

    @Override
    public int getAlpha() {
        return alpha;
    }

    @Override
    public void setAlpha(int alpha) {
        this.alpha = alpha;
    }

    @Override
    public void setColorFilter(ColorFilter colorFilter) {
    }

    public void setColor(int color) {
        paint.setColor(color);
    }

    @Override
    public int getOpacity() {
        return PixelFormat.OPAQUE;
    }

    /**
     * Decided by the first animator alone, like isAnimatorStarted, and false before the first
     * start.
     */
    @Override
    public boolean isRunning() {
        if (animators == null) {
            return false;
        }
        for (ValueAnimator animator : animators) {
            return animator.isRunning();
        }
        return false;
    }

    @Override
    public void start() {
        ensureAnimators();

        // A second start while running returns here, so the listeners are not added twice.
        if (animators == null ||
                isAnimatorStarted()) {
            return;
        }

        startAnimators();
        // Requests the first draw; later frames come from listeners calling refresh.
        invalidateSelf();
    }

    @Override
    public void stop() {
        stopAnimators();
    }

    public void setDrawBounds(Rect bounds) {
        setDrawBounds(bounds.left, bounds.top, bounds.right, bounds.bottom);
    }

    @Override
    protected void onBoundsChange(Rect bounds) {
        super.onBoundsChange(bounds);
        setDrawBounds(bounds);
    }

    public void setDrawBounds(int left, int top, int right, int bottom) {
        // A new Rect each time, so the shared EMPTY_RECT is never modified.
        tempRect = new Rect(left, top, right, bottom);
    }

    public int getWidth() {
        return tempRect.width();
    }

    public int getHeight() {
        return tempRect.height();
    }

    public abstract ArrayList<ValueAnimator> createAnimators();

    /**
     * Takes effect only if called before start, typically from createAnimators, since listeners
     * are read when animators start.
     */
    public void putAnimatorListener(ValueAnimator valueAnimator, ValueAnimator.AnimatorUpdateListener animatorListener) {
        listeners.put(valueAnimator, animatorListener);
    }

    public void refresh() {
        invalidateSelf();
    }
}
