/*
 * Loading indicator that draws a filled dot and two opposing outer arcs about the centre of its
 * bounds. Three repeating one-second animators feed scale, innerScale and rotation through
 * listener classes that write these fields and request a redraw. drawIndicator uses whatever
 * values were last written.
 */
package com.dorlatra.internetbar.ad;

import android.animation.ValueAnimator;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;

import java.util.ArrayList;

public class CircleLoadingDrawable extends AnimatedIndicatorDrawable {
    /**
     * These start at 0, so before the first animator update both scales are zero and nothing
     * visible is drawn.
     */
    float scale;
    float innerScale;
    float rotation;

    @Override
    public void drawIndicator(Canvas canvas, Paint mPaint) {
        // Integer division happens before widening, so a 101-pixel width gives 50. These
        // half-sizes are the centre used for translation.
        float width = getWidth() / 2;
        float height = getHeight() / 2;

        //draw inner circle
        canvas.save();
        canvas.translate(width, height);
        canvas.scale(scale, scale);

        //画实心圆
        mPaint.setStyle(Paint.Style.FILL);
        // The radius is 40% of the half-width: 200-pixel bounds give centre 100 and radius 40,
        // before the 1-to-0.3 scale applies.
        float radius = width / 2.5f;
        canvas.drawCircle(0, 0, radius, mPaint);
        canvas.restore();

        //draw outer circle arc
        canvas.save();
        canvas.translate(width, height);
        // The arcs use innerScale, which dips to 0.6, while the dot uses scale. Both share a
        // one-second period, so they pulse together.
        canvas.scale(innerScale, innerScale);
        canvas.rotate(rotation);

        mPaint.setStrokeWidth(3);
        mPaint.setStyle(Paint.Style.STROKE);
        float startAngle[] = new float[2];
        startAngle[0] = 225;
        startAngle[1] = 45;
        float sweepAngle = 90;
        // The oval sits 12 pixels inside each edge, so with 200x200 bounds it spans -88 to 88 on
        // both axes.
        int offset = 12;
        RectF oval;
        // Two 90-degree arcs, starting at 225 and 45 degrees, sit directly opposite each other.
        for (int i = 0; i < 2; i++) {
            // 定义的圆弧的形状和大小的界限
            oval = new RectF(-width + offset, -height + offset, width
                    - offset, height - offset);
            canvas.drawArc(oval, startAngle[i], sweepAngle, false, mPaint);
        }
        canvas.restore();
    }

    @Override
    public ArrayList<ValueAnimator> createAnimators() {
        // The dot scale goes from 1 to 0.3 and back each second, repeating until stop.
        ValueAnimator mScaleAnim = ValueAnimator.ofFloat(1f, 0.3f, 1f);
        mScaleAnim.setDuration(1000);
        mScaleAnim.setRepeatCount(ValueAnimator.INFINITE);
        putAnimatorListener(mScaleAnim, new CircleScaleListener(this));

        ValueAnimator mInnerScaleAnim = ValueAnimator.ofFloat(1f, 0.6f, 1f);
        mInnerScaleAnim.setDuration(1000);
        mInnerScaleAnim.setRepeatCount(ValueAnimator.INFINITE);
        putAnimatorListener(mInnerScaleAnim, new InnerScaleListener(this));

        // Rotation makes one full turn per second, and because 360 equals 0 the repeat shows no
        // jump.
        ValueAnimator mDegreeAnim = ValueAnimator.ofFloat(0f, 180f, 360f);
        mDegreeAnim.setDuration(1000);
        mDegreeAnim.setRepeatCount(ValueAnimator.INFINITE);
        putAnimatorListener(mDegreeAnim, new RotationListener(this));

        ArrayList<ValueAnimator> animators = new ArrayList<>();
        animators.add(mScaleAnim);
        animators.add(mInnerScaleAnim);
        animators.add(mDegreeAnim);
        return animators;
    }
}
