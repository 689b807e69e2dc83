/*
 * Wraps an animated drawable in a view that starts GONE; show() posts a runnable to run after
 * MIN_DELAY ms, and hide() cancels it and hides the view at once. The drawable's animation follows
 * the view's visibility, starting when the view becomes visible and stopping otherwise. The
 * drawable is drawn inside the view's padding.
 */
package com.dorlatra.internetbar.ad;

import android.content.Context;
import android.graphics.Canvas;
import android.util.AttributeSet;
import android.view.View;

/**
 * A loading indicator (the circle of CircleLoadingDrawable). show() waits a moment before it
 * appears, so a short load shows nothing; hide() cancels a pending show.
 */
public class AVLoadingIndicatorView extends View {

    /**
     * Milliseconds show() waits; a hide() within this time means the view never appears.
     */
    private static final int MIN_DELAY = 500;

    long startTime = -1;
    boolean postedShow = false;
    boolean dismissed = false;
    private final Runnable delayedShow = new ShowLoadingRunnable(this);
    private final AnimatedIndicatorDrawable indicator = new CircleLoadingDrawable();

    public AVLoadingIndicatorView(Context context) {
        super(context);
        init();
    }

    public AVLoadingIndicatorView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    private void init() {
        // Lets the drawable ask this view to redraw; verifyDrawable accepts it so those requests
        // are honoured.
        indicator.setCallback(this);
        setVisibility(GONE);
    }

    public void show() {
        startTime = -1;
        dismissed = false;
        // postedShow stops repeated show() calls from posting the runnable twice; only hide()
        // clears it.
        if (!postedShow) {
            postDelayed(delayedShow, MIN_DELAY);
            postedShow = true;
        }
    }

    public void hide() {
        dismissed = true;
        removeCallbacks(delayedShow);
        postedShow = false;
        setVisibility(GONE);
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        // Bounds shrink by the padding on each side, e.g. a 100×100 view with 10 px padding draws
        // in 10..90.
        indicator.setBounds(getPaddingLeft(), getPaddingTop(), w - getPaddingRight(), h - getPaddingBottom());
    }

    @Override
    protected void onVisibilityChanged(View changedView, int visibility) {
        super.onVisibilityChanged(changedView, visibility);
        if (visibility == VISIBLE)
            indicator.start();
        else
            indicator.stop();
    }

    @Override
    protected boolean verifyDrawable(android.graphics.drawable.Drawable who) {
        return who == indicator || super.verifyDrawable(who);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        indicator.draw(canvas);
    }

    @Override
    protected void onDetachedFromWindow() {
        // Drops a pending show so the runnable does not run for a detached view.
        removeCallbacks(delayedShow);
        indicator.stop();
        super.onDetachedFromWindow();
    }
}
