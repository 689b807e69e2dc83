/*
 * Draws an animated success check mark from two rounded rectangles, a short horizontal bar and a
 * tall vertical bar, on a canvas rotated 45 degrees so they form a tick. All sizes are converted
 * from dp once at construction. draw places the bars from the view size and the current lengths,
 * and startTickAnim changes those lengths frame by frame, invalidating so draw repaints. draw also
 * computes maxShortStroke, which the animation reads, so the animated left bar length depends on
 * an earlier draw.
 */
package com.lornelia.gamestream.core.ui.dialog.prompt;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.Transformation;

import com.lornelia.gamestream.core.R;

/**
 * 勾 View 控制类
 */

public class SuccessTickView extends View{
    private Paint paint;
    /**
     * -1 marks the density as not yet read. It is declared before the dp fields, so it already
     * holds -1 when their initializers call dpToPx.
     */
    private float density = -1;
    private final float cornerRadius = dpToPx(1.2f);
    private final float strokeWidth = dpToPx(3);
    private final float shortStrokeSize = dpToPx(15);
    private final float longStrokeSize = dpToPx(25);
    private float leftStrokeLength;
    private float rightStrokeLength;
    private float maxShortStroke;
    private final float minShortStroke = dpToPx(3.3f);
    private final float maxLongStroke = longStrokeSize + dpToPx(6.7f);
    private boolean shortStrokeMode;

    public SuccessTickView(Context context) {
        this(context, null);
    }

    public SuccessTickView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public SuccessTickView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    /**
     * Reads the display density once and caches it. The added 0.5 stays as a fraction, so 10 dp at
     * density 2 gives 20.5 px, not a rounded integer.
     */
    private float dpToPx(float dp) {
        if (density == -1) {
            density = getResources().getDisplayMetrics().density;
        }
        return dp * density + 0.5f;
    }

    private void init(Context context) {
        paint = new Paint();
        paint.setColor(context.getResources().getColor(R.color.dl_success_stroke_color));
        leftStrokeLength = shortStrokeSize;
        rightStrokeLength = longStrokeSize;
        // Starts in the finished shape: the left bar at shortStrokeSize and the right bar at
        // longStrokeSize, both anchored at their joint.
        shortStrokeMode = false;
    }

    @Override public void draw(Canvas canvas) {
        super.draw(canvas);
        int width = getWidth();
        int height = getHeight();
        // Rotating about the center turns the horizontal left bar and the vertical right bar into
        // the two arms of the tick. The rotation applies to both rects drawn below.
        canvas.rotate(45, width / 2, height / 2);
        // Integer-truncated inner box used to center the tick; a 120 px wide view gives innerWidth
        // 100.
        int innerWidth = (int) (((double) width) / 1.2);
        int innerHeight = (int) (((double) height) / 1.4);

        // Same x as the right edge of the left bar outside short mode. With innerWidth 100,
        // shortStrokeSize 30 and strokeWidth 6, this is 65 + 6 - 1 = 70.
        maxShortStroke = (shortStrokeSize + innerWidth) / 2 + strokeWidth - 1;
        RectF leftRect = new RectF();
        // In short mode the bar grows rightward from x 0. Otherwise it is anchored at its right
        // end, where it meets the vertical bar, and grows or shrinks leftward.
        if (shortStrokeMode){
            leftRect.left = 0;
            leftRect.right = leftRect.left + leftStrokeLength;
            leftRect.top = (innerHeight + longStrokeSize) / 2;
            leftRect.bottom = leftRect.top + strokeWidth;
        }else{
            leftRect.right = (shortStrokeSize + innerWidth) / 2 + strokeWidth - 1;
            leftRect.left = leftRect.right - leftStrokeLength;
            leftRect.top = (innerHeight + longStrokeSize) / 2;
            leftRect.bottom = leftRect.top + strokeWidth;
        }
        canvas.drawRoundRect(leftRect, cornerRadius, cornerRadius, paint);

        RectF rightRect = new RectF();
        // The bottom sits strokeWidth - 1 below the left bar's top, so both bars end on nearly the
        // same baseline. The left edge is strokeWidth - 1 short of the left bar's right edge, so
        // the horizontal bar reaches across the vertical one.
        rightRect.bottom = (innerHeight + longStrokeSize) / 2 + strokeWidth - 1;
        rightRect.left = (innerWidth + shortStrokeSize) / 2;
        rightRect.right = rightRect.left + strokeWidth;
        rightRect.top = rightRect.bottom - rightStrokeLength;
        canvas.drawRoundRect(rightRect, cornerRadius, cornerRadius, paint);
    }

    public void startTickAnim() {
        // Zero lengths hide both bars until the animation reaches its first phase.
        leftStrokeLength = 0F;
        rightStrokeLength = 0F;
        invalidate();
        Animation animation = new Animation() {
            @Override protected void applyTransformation(float interpolatedTime, Transformation t) {
                super.applyTransformation(interpolatedTime, t);
                // Timeline over 700 ms after a 100 ms offset. Nothing changes before 0.54. From
                // 0.54 to 0.7 the left bar grows from x 0 to maxShortStroke, and from 0.65 the
                // right bar also starts growing. At 0.62 the left bar is half of maxShortStroke.
                if ((0.54 < interpolatedTime && 0.7 >= interpolatedTime)) {
                    shortStrokeMode = true;
                    leftStrokeLength = maxShortStroke * ((interpolatedTime - 0.54f) / 0.16f);
                    if (0.65 < interpolatedTime) rightStrokeLength = maxLongStroke * ((interpolatedTime - 0.65f) / 0.19f);
                } else if (0.7 < interpolatedTime && 0.84 >= interpolatedTime) {
                    // The left bar now shrinks from its joint end, clamped at minShortStroke. The
                    // right bar keeps growing and reaches maxLongStroke exactly at 0.84, since
                    // (0.84 - 0.65) / 0.19 = 1.
                    shortStrokeMode = false;
                    leftStrokeLength = maxShortStroke * (1 - (interpolatedTime - 0.7f) / 0.14f);
                    leftStrokeLength = leftStrokeLength < minShortStroke ? minShortStroke : leftStrokeLength;
                    rightStrokeLength = maxLongStroke * ((interpolatedTime - 0.65f) / 0.19f);
                } else if (0.84 < interpolatedTime && 1 >= interpolatedTime) {
                    // Settle phase: the left bar grows from minShortStroke back to
                    // shortStrokeSize, and the right bar eases from maxLongStroke down to
                    // longStrokeSize, matching the resting shape at 1.
                    shortStrokeMode = false;
                    leftStrokeLength = minShortStroke + (shortStrokeSize - minShortStroke) * ((interpolatedTime - 0.84f) / 0.16f);
                    rightStrokeLength =
                            longStrokeSize + (maxLongStroke - longStrokeSize) * (1 - (interpolatedTime - 0.84f) / 0.16f);
                } else return;
                // Only frames inside a phase repaint; earlier times return before this and leave
                // both lengths at 0.
                invalidate();
            }
        };
        animation.setDuration(700);
        animation.setStartOffset(100);
        startAnimation(animation);
    }
}
