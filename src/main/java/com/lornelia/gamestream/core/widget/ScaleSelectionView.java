/*
 * Draws a horizontal scale with one tick per data item and a round indicator that the user drags
 * or taps to choose an item. Once the indicator snaps onto a tick, the listener receives that
 * index and its label. Attributes supply colors, sizes, items and an optional interpolator, and
 * the paints are built from them at construction. onLayout turns the current size and item count
 * into tick points, which onDraw, the snap logic and the hit test all read, so those points exist
 * only after a layout pass. Touches move indicatorX directly, and release calls animateToNearest.
 */
package com.lornelia.gamestream.core.widget;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.TimeInterpolator;
import android.animation.ValueAnimator;
import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Point;
import android.graphics.Rect;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.animation.AnimationUtils;

import com.lornelia.gamestream.core.R;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class ScaleSelectionView extends View {

    private OnSelectedListener listener;
    private List<String> data;
    private int tickLength = 15;
    /**
     * Horizontal center of the indicator in view pixels. -1 means not yet placed, which tells
     * onLayout to put it on the default item.
     */
    private int indicatorX = -1;
    /**
     * Vertical center of the indicator, reset to half the height on each layout.
     */
    private int indicatorY = 50;
    private int circleRadius = 50;
    private int labelOffset = 50;
    private Paint linePaint;
    private Paint circlePaint;
    private Paint textPaint;
    private int textColor;
    private int lineColor;
    private int circleColor;
    private int defaultIndex = 0;
    private int textSize;
    private Point tempPoint;
    /**
     * One point per item, rebuilt on each layout: x is the tick position and y the scale baseline.
     */
    private List<Point> scalePoints;
    private TimeInterpolator interpolator = null;
    private int lastTouchX;
    private int lastTouchY;
    private boolean dragging = false;
    /**
     * Pixel distance between neighbouring ticks, set in onLayout.
     */
    private int itemSpacing;
    private int trackWidth;
    private int trackHeight;

    public ScaleSelectionView(Context context) {
        this(context, null);
    }

    public ScaleSelectionView(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public ScaleSelectionView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initAttributes(context, attrs);
    }

    private void initPaints() {
        tempPoint = new Point();
        scalePoints = new ArrayList<>();
        linePaint = new Paint();
        linePaint.setColor(lineColor);
        linePaint.setStrokeWidth(3);
        linePaint.setAntiAlias(true);
        linePaint.setStyle(Paint.Style.FILL);
        circlePaint = new Paint();
        circlePaint.setStyle(Paint.Style.FILL);
        circlePaint.setColor(circleColor);
        circlePaint.setAntiAlias(true);
        if (!isInEditMode()) {
            // setShadowLayer on shapes is not drawn by hardware-accelerated canvases on older
            // platform versions, so a software layer is used. The layout editor preview skips the
            // shadow.
            setLayerType(LAYER_TYPE_SOFTWARE, null);
            int circleColor = circlePaint.getColor();
            // The shadow uses the circle's own color at alpha 50 of 255.
            int shadowColor = Color.argb(50, Color.red(circleColor), Color.green(circleColor), Color.blue(circleColor));
            circlePaint.setShadowLayer(5, 0, 10, shadowColor);
        }
        textPaint = new Paint();
        textPaint.setColor(textColor);
        textPaint.setTextSize(textSize);
        textPaint.setAntiAlias(true);
    }

    private void animateToNearest(int x) {
        if (scalePoints.isEmpty()) {
            return;
        }
        int startPoint = getPaddingLeft();
        //找到每个间隔的中点坐标，超过中点就选择下一个,否则选择上一个
        double right = (x - startPoint + itemSpacing * 0.5) / (double) itemSpacing;
        // The cast floors the quotient. With left padding 0 and spacing 100, x = 140 gives 1.9
        // (index 1) and x = 160 gives 2.1 (index 2).
        int index = (int) right;
        // The clamps keep out-of-range positions on the end ticks. With one item the spacing is 0
        // and the quotient is infinite or NaN, but the cast and these bounds still yield index 0.
        if (index >= scalePoints.size()) {
            index = scalePoints.size() - 1;
        } else if (index < 0) {
            index = 0;
        }
        int targetX = scalePoints.get(index).x;
        // Animates over 200 ms from wherever the indicator is, including a spot left mid-drag, to
        // the chosen tick, redrawing on each frame.
        ValueAnimator animator = ValueAnimator.ofInt(indicatorX, targetX);
        if (interpolator != null) {
            animator.setInterpolator(interpolator);
        }
        animator.setDuration(200);
        animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                indicatorX = (int) animation.getAnimatedValue();
                invalidate();
            }
        });
        final int finalIndex = index;
        animator.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                // The listener is told only after the indicator has landed, not at release time.
                if (listener != null) {
                    listener.onSelected(finalIndex, data.get(finalIndex));
                }
            }
        });
        animator.start();
    }

    private void initAttributes(Context context, AttributeSet attrs) {
        data = new ArrayList<>();

        // All attributes are read before initPaints, which copies the colors and text size into
        // the paints.
        TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.DLScaleSelectionView);
        lineColor = typedArray.getColor(R.styleable.DLScaleSelectionView_scale_selction_line_color, 0xffcccccc);
        textColor = typedArray.getColor(R.styleable.DLScaleSelectionView_scale_selection_text_color, 0xff444444);
        circleColor = typedArray.getColor(R.styleable.DLScaleSelectionView_scale_selection_circle_color, Color.parseColor("#0189FF"));
        // An optional string-array resource supplies the item labels. Without it the list stays
        // empty until setData.
        int dataRes = typedArray.getResourceId(R.styleable.DLScaleSelectionView_scale_selection_data, 0);
        if (dataRes != 0) {
            String[] texts = context.getResources().getStringArray(dataRes);
            data.clear();
            Collections.addAll(data, texts);
        }
        defaultIndex = typedArray.getInt(R.styleable.DLScaleSelectionView_scale_selection_default_index, 0);
        // The defaults are raw pixels (radius 29, text size 42), not scaled for screen density.
        circleRadius = typedArray.getDimensionPixelOffset(R.styleable.DLScaleSelectionView_scale_selection_circle_radius, 29);
        textSize = typedArray.getDimensionPixelSize(R.styleable.DLScaleSelectionView_scale_selection_text_size, 42);
        int interpolatorId = typedArray.getResourceId(R.styleable.DLScaleSelectionView_scale_selection_interpolator, 0);
        if (interpolatorId != 0) {
            interpolator = AnimationUtils.loadInterpolator(context, interpolatorId);
        }
        typedArray.recycle();
        initPaints();
    }

    private void drawScale(Canvas canvas) {
        // The line starts half a radius in from the left padding, matching the first point built
        // in onLayout.
        int startX = getPaddingLeft() + circleRadius / 2;
        int startY = getHeight() / 2;
        // The baseline is drawn 5 px below center, the same y used for the tick points.
        canvas.drawLine(startX, startY + 5, getWidth() - getPaddingRight() - circleRadius / 2 - 5, startY + 5, linePaint);
        for (int i = 0; i < scalePoints.size(); i++) {
            Point point = scalePoints.get(i);
            int offset = tickLength;
            // End ticks are twice as tall as inner ones and are drawn upward from the baseline.
            if (i == 0 || i == scalePoints.size() - 1) {
                offset += tickLength;
            }
            canvas.drawLine(point.x, point.y, point.x, point.y - offset, linePaint);
        }
    }

    private boolean isInCircle(int x, int y) {
        // The squared distance is compared with 2 * r * r, so the hit area reaches about 1.41
        // radii from the center. With r = 29 the limit is 1682, about 41 px.
        double radius = circleRadius * circleRadius / 0.5D;
        return (x - indicatorX) * (x - indicatorX) + (y - indicatorY) * (y - indicatorY) <= radius;
    }

    private void drawLabels(Canvas canvas) {
        for (int i = 0; i < data.size(); i++) {
            // Needs one point per item, which holds once onLayout has run for the current data.
            Point point = scalePoints.get(i);
            Rect bounds = new Rect();
            textPaint.getTextBounds(data.get(i), 0, data.get(i).length(), bounds);
            int drawX;
            if (i == 0) {
                drawX = point.x - getPaddingLeft() / 2;
            } else if (i == data.size() - 1) {
                drawX = point.x - bounds.width() + getPaddingRight() / 2;
            } else {
                drawX = point.x - bounds.width() / 2;
            }
            // Only the first and last labels are drawn, labelOffset above the baseline. The first
            // is shifted left by half the left padding, and the last ends half the right padding
            // past its tick.
            if (i == 0 || i == data.size() - 1) {
                canvas.drawText(data.get(i), drawX, point.y - labelOffset, textPaint);
            }
        }
    }

    private void drawIndicator(Canvas canvas) {
        canvas.drawCircle(indicatorX, indicatorY, circleRadius, circlePaint);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        drawScale(canvas);
        drawLabels(canvas);
        drawIndicator(canvas);
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);
        // Spacing uses integer division; with 300 px and 4 items it is 100. A single item has
        // spacing 0.
        trackWidth = getWidth() - getPaddingLeft() - getPaddingRight() - circleRadius ;
        // Ticks run from half a radius inside the left padding to half a radius inside the right
        // padding.
        trackHeight = getHeight() - getPaddingTop() - getPaddingBottom();
        itemSpacing = data.size() > 1 ? trackWidth / (data.size() - 1) : 0;
        scalePoints.clear();
        int startX = getPaddingLeft() + circleRadius / 2;
        for (int i = 0; i < data.size(); i++) {
            tempPoint = new Point();
            tempPoint.x = startX + itemSpacing * i;
            tempPoint.y = getHeight() / 2 + 5;
            scalePoints.add(tempPoint);
        }
        // The default item is applied only while indicatorX is still -1, so later layouts leave
        // the indicator where it is. With no items, it goes to the horizontal middle.
        if (indicatorX == -1) {
            indicatorX = scalePoints.size() > 0 ? scalePoints.get(defaultIndex).x : getWidth() / 2;
        }
        indicatorY = getHeight() / 2;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                lastTouchX = (int) event.getX();
                lastTouchY = (int) event.getY();
                // A drag starts only when the press lands on the indicator.
                dragging = isInCircle(lastTouchX, lastTouchY);
                break;
            case MotionEvent.ACTION_MOVE:
                if (dragging) {
                    // Movement is applied as a delta from the previous event and is not held to
                    // the track. The snap on release brings the indicator back onto a tick.
                    int detalX = (int) (event.getX() - lastTouchX);
                    lastTouchX = (int) event.getX();
                    indicatorX += detalX;
                    invalidate();
                }
                break;
            case MotionEvent.ACTION_UP:
                int x;
                // A release within 10 px of the last recorded point on both axes counts as a tap.
                // During a drag, that point follows the finger.
                boolean click = Math.abs(event.getX() - lastTouchX) < 10 && Math.abs(event.getY() - lastTouchY) < 10;
                if (dragging) {
                    x = indicatorX;
                } else {
                    // Without a drag, only a tap moves the indicator, toward the tapped x. Any
                    // other release is ignored.
                    if (click) {
                        x = (int) event.getX();
                    } else {
                        break;
                    }
                }
                animateToNearest(x);
                break;
        }
        // Every event is consumed so the view keeps receiving the whole gesture.
        return true;
    }

    public void setData(List<String> data, int defaultIndex) {
        if (data == null) {
            throw new IllegalArgumentException("data = null");
        }
        // A null list or an index outside it is rejected, so the stored index names an item of the
        // new list.
        if (defaultIndex < 0 || defaultIndex >= data.size()) {
            throw new IllegalArgumentException("defaultIndex error");
        }
        this.data = data;
        this.defaultIndex = defaultIndex;
        // requestLayout reruns onLayout, which rebuilds the tick points for the new list.
        requestLayout();
    }

    public void setOnScaleSelectionListener(OnSelectedListener listener) {
        this.listener = listener;
    }

    public interface OnSelectedListener {
        /**
         * Called after the snap animation ends, with the chosen position and its label.
         */
        void onSelected(int position, String data);
    }
}
