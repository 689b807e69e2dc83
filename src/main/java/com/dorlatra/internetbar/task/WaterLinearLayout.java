/*
 * A row of children, taken left to right by width, that draws a radial ripple centred on the
 * pressed child. On ACTION_DOWN, handleTouch finds that child and animates the "radius" property
 * from 35 dp up to two thirds of the child's width in 120 ms. On UP or CANCEL, it animates the
 * radius back down unless animationLocked is set. Each setRadius call rebuilds the gradient and
 * paint alpha, and onDraw paints the circle. WaterTouchListener, WaterTouchAnimatorListener and
 * WaterResetAnimatorListener are built with this layout, and the animator and animationLocked
 * fields are package-visible to them.
 */
package com.dorlatra.internetbar.task;

import android.animation.ObjectAnimator;
import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RadialGradient;
import android.graphics.Rect;
import android.graphics.Shader;
import android.support.v4.view.ViewCompat;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.animation.LinearInterpolator;
import android.widget.LinearLayout;

@SuppressLint("ClickableViewAccessibility")
public class WaterLinearLayout extends LinearLayout {
    private float alpha;
    private float centerX;
    private float centerY;
    private int color;

    private float density;
    private float diagonal;
    private Paint paint;
    private float radius;
    /**
     * Radius at the end of the current ripple, two thirds of the touched child's width; setRadius
     * scales paint alpha over the span from 35 dp to this value.
     */
    private float maxRadius;
    private Rect touchBounds;
    private int touchedChild;
    ObjectAnimator animator;
    /**
     * When true, the shrink animation on UP or CANCEL is built but not started.
     */
    boolean animationLocked = false;

    private boolean touchEnabled = true;


    private boolean pressed = false;


    private RadialGradient gradient;

    /**
     * Scales by display density and rounds to nearest: with density 3, dp(35) = (int)(105 + 0.5) =
     * 105.
     */
    private int dp(final int px) {
        return (int) (px * density + 0.5f);
    }



    /**
     * Adds child widths from x = 0 and returns the first child whose open interval contains x:
     * widths 100 and 200 with x = 150 skip child 0 (150 < 100 fails) and return 1. Non-down
     * events, exact edges and points past the last child give 0; padding and margins are not
     * counted.
     */
    private int getTouchedChildIndex(MotionEvent motionEvent) {
        if (motionEvent.getAction() == MotionEvent.ACTION_DOWN) {
            float mm = 0;
            boolean leftIn;
            boolean rightIn;
            for (int i = 0; i < getChildCount(); i++) {
                final View view = getChildAt(i);
                leftIn = motionEvent.getX() > mm;
                mm += view.getWidth();
                rightIn = motionEvent.getX() < mm;
                if (rightIn && leftIn) {
                    return i;
                }
                else continue;
            }
        }
        return 0;
    }

    public WaterLinearLayout(final Context context) {
        super(context);
        init();
    }

    public WaterLinearLayout(final Context context, final AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public WaterLinearLayout(final Context context, final AttributeSet attrs, final int defStyle) {
        super(context, attrs, defStyle);
        init();
    }

    /**
     * Scales only the alpha channel: 0x50000000 with 0.7 gives round(80 * 0.7) = 56 and keeps the
     * RGB values.
     */
    public int withAlpha(int color, float alpha) {
        int a = Math.round(Color.alpha(color) * alpha);
        int r = Color.red(color);
        int g = Color.green(color);
        int b = Color.blue(color);
        return Color.argb(a, r, g, b);
    }

    public void init() {
        density = getContext().getResources().getDisplayMetrics().density;

        paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        // Starting alpha; setRadius replaces it on every frame with a positive radius.
        paint.setAlpha(100);
        // Default ripple is black at alpha 0x50 at the edge and 70% of that at the centre.
        setGradientColor(0x50000000, 0.7f);

        setOnTouchListener(new WaterTouchListener(this));

    }

    /**
     * ObjectAnimator finds this setter by the property name "radius", so renaming it stops the
     * ripple animating.
     */
    public void setRadius(float radius) {
        this.radius = radius;
        if(this.radius > 0){

            // Goes from 0 at 35 dp to 1 at maxRadius, so paint alpha grows from 0 to 100 as the
            // ripple expands: with density 3, maxRadius 300 and radius 202.5, this gives (202.5 -
            // 105) / (300 - 105) = 0.5 and alpha 50.
            float percent = (radius-dp(35))/(maxRadius-dp(35));
            // Rebuilt each frame because the radius changes; it fades from the lighter colour at
            // the centre to the full colour at the edge.
            gradient = new RadialGradient(
                    centerX,
                    centerY,
                    this.radius,
                    withAlpha(color, alpha),
                    color,
                    Shader.TileMode.MIRROR);

            paint.setAlpha((int) (100*percent));


            paint.setShader(gradient);

        }
        // Redraws even when the radius is 0 or less, in which case the previous shader and alpha
        // are kept.
        invalidate();
    }

    public void handleTouch(final MotionEvent motionEvent) {

        // LinearLayout handles the event first, and its result only decides the early returns
        // below.
        boolean consume = super.onTouchEvent(motionEvent);

        if (motionEvent.getActionMasked() == MotionEvent.ACTION_DOWN && isEnabled() && touchEnabled) {

            touchBounds = new Rect(getLeft(), getTop(), getRight(), getBottom());
            touchedChild = getTouchedChildIndex(motionEvent);

            final View touchedView = getChildAt(touchedChild);

            // The child's x minus its translation is its layout left edge, and adding half its
            // width centres the ripple on it; the vertical centre is half the layout's height.
            centerX = (ViewCompat.getX(touchedView) - ViewCompat.getTranslationX(touchedView)) + touchedView.getWidth() / 2;
            centerY = getHeight() / 2;
            // Integer arithmetic: width 300 gives 200, and width 100 gives 66.
            maxRadius = touchedView.getWidth()*2/3;
            animator = ObjectAnimator.ofFloat(this, "radius", dp(35), maxRadius).setDuration(120);
            animator.setInterpolator(new LinearInterpolator());
            // The listener receives this layout and the down event.
            animator.addListener(new WaterTouchAnimatorListener(this, motionEvent));
            animator.start();

            if(!consume){
                return;
            }

        } else if (motionEvent.getActionMasked() == MotionEvent.ACTION_MOVE && isEnabled() && touchEnabled) {

            if(!consume){
                return;
            }

        } else if (motionEvent.getAction() == MotionEvent.ACTION_CANCEL || motionEvent.getAction() == MotionEvent.ACTION_UP) {

            // Shrinks from the last maxRadius back to 35 dp over the same 120 ms.
            animator = ObjectAnimator.ofFloat(this, "radius", maxRadius, dp(35)).setDuration(120);

            animator.setInterpolator(new LinearInterpolator());
            animator.addListener(new WaterResetAnimatorListener(this));


            // While locked, the shrink is skipped and the ripple stays at its current radius.
            if (!animationLocked) {
                animator.start();
            }
        }
    }

    public void setGradientColor(int color, float alpha) {
        this.color = color;
        this.alpha = alpha;
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent motionEvent) {
        handleTouch(motionEvent);
        // Called for every event, so parents such as scrolling containers cannot take the gesture
        // away from this layout.
        requestDisallowInterceptTouchEvent(true);
        // handleTouch runs before the children see the event.
        return super.dispatchTouchEvent(motionEvent);

    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();

        // Stops a running ripple and drops its listeners, so nothing keeps updating a detached
        // view.
        if (animator != null) {
            if (animator.isRunning()) {
                animator.cancel();
            }
            animator.removeAllListeners();
            animator.removeAllUpdateListeners();
        }
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);

        // No ripple is drawn in the layout editor.
        if (isInEditMode()) return;

        // onDraw runs before the children are drawn, so the circle sits beneath them.
        canvas.drawCircle(centerX,centerY,radius,paint);

    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent motionEvent) {
        // Never intercepts, so children always receive touches; the ripple is driven from
        // dispatchTouchEvent instead.
        return false;
    }

    @Override
    protected void onSizeChanged(final int w, final int h, final int oldW, final int oldH) {
        super.onSizeChanged(w, h, oldW, oldH);
        // Diagonal length in pixels: a 400 x 300 view gives 500.
        diagonal = (float) Math.sqrt(w*w + h*h);
    }
}
