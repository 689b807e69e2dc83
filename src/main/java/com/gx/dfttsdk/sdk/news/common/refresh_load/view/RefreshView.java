/*
 * Draws one stroked circle whose measured size is twice the sum of radius and stroke width, and
 * pulses it with an endlessly reversing animation of view alpha and X/Y scale. XML attributes set
 * the colour, the radius, the stroke width and whether measuring ignores the parent's spec.
 * Callers must set the alpha and scale value arrays and the durations before startLoopAnimation.
 * While the loop runs, each scaleY frame may also interpolate the stroke width, which changes the
 * measured size and requests a layout. stopLoopAnimation cancels the set and restores alpha, scale
 * and the stroke width last set by attribute or setStrokeWidth.
 */
package com.gx.dfttsdk.sdk.news.common.refresh_load.view;

import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

import com.gx.dfttsdk.sdk.news.R;

/***
 * 下拉刷新转圈的刷新的容器View
 */
public class RefreshView extends View {
    private static final String TAG = "RefreshView";

    private static final float DEFAULT_RADIUS_DP = 1;// 默认半径
    private static final float DEFAULT_STROKE_WIDTH_DP = 2;// 默认线宽
    private Paint paint = new Paint();// 画笔
    private int strokeColor = Color.parseColor("#F44B50");// 线颜色
    private float radius;// 半径
    private float strokeWidth;// 宽度
    /**
     * When true, measureSize returns the circle's own size for both dimensions and ignores the
     * parent's MeasureSpec, even an EXACTLY one.
     */
    private boolean forceWrapSquare = true;//是否固定为正方形
    private float center;// 中心点

    /**
     * -1 marks the value as unset: the scaleY listener changes the stroke width only when neither
     * start nor end is -1.
     */
    private float strokeWidthAnimStart = -1;// 线宽起始变化值
    private float strokeWidthAnimEnd = -1;// 线宽结束变化值
    private AnimatorSet animatorSet;// 组动画
    private long alphaDuration;// alpha动画时长
    private long scaleDuration;// scale动画时长
    private float[] alphas;// alpha变化值数组
    private float[] scales;// 缩放值数组

    /**
     * Stroke width that stopLoopAnimation restores; it is set from attributes and by
     * setStrokeWidth, but not by the animated setInnerStrokeWidth.
     */
    private float defaultStrokeWidth = -1;// 默认线宽

    public RefreshView(Context context) {
        this(context, null);
    }

    public RefreshView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public RefreshView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        readAttributes(context, attrs);
    }


    /**
     * 测量尺寸
     */
    private int measureSize(int measureSpec) {
        // The stroke is centred on the circle's edge, so 2 * (radius + strokeWidth) leaves room on
        // every side; radius 3px and stroke 6px give 18px, truncated to int.
        float specSize = 2 * (radius + strokeWidth);
        if (forceWrapSquare) {
            return (int) specSize;
        }
        // Without forcing, an EXACTLY spec wins, and any other mode falls back to the circle's own
        // size even if that exceeds an AT_MOST limit.
        int mode = MeasureSpec.getMode(measureSpec);
        int resultSize = 0;
        int size = MeasureSpec.getSize(measureSpec);
        switch (mode) {
            case MeasureSpec.EXACTLY:
                return size;

            default:
                resultSize = (int) specSize;
                break;
        }
        return resultSize;
    }


    /**
     * dp 转 px
     */
    private int dpToPx(Context context, float dp) {
        float scale = context.getResources().getDisplayMetrics().density;
        // Adding 0.5 before truncating rounds to the nearest pixel: 2dp at density 2.75 gives 5.5
        // + 0.5, which becomes 6px.
        return (int) (dp * scale + 0.5f);
    }

    /**
     * 读取attrs中的自定义属性
     */
    private void readAttributes(Context context, AttributeSet attrs) {
        TypedArray ta = context.obtainStyledAttributes(attrs, R.styleable.RefreshView);
        strokeColor = ta.getColor(R.styleable.RefreshView_rv_stroke_color, strokeColor);
        radius = ta.getDimension(R.styleable.RefreshView_rv_circle_raduis, dpToPx(context, DEFAULT_RADIUS_DP));
        strokeWidth = ta.getDimension(R.styleable.RefreshView_rv_circle_width_stroke, dpToPx(context, DEFAULT_STROKE_WIDTH_DP));
        forceWrapSquare = ta.getBoolean(R.styleable.RefreshView_rv_force_wrap_square, forceWrapSquare);
        // Snapshot of the starting width, so that stopping the loop can undo any animated width.
        defaultStrokeWidth = strokeWidth;
    }

    /***
     * 更新画笔
     */
    private void updatePaint() {
        updateCenter();
        paint.reset();
        paint.setAntiAlias(true);
        paint.setStrokeWidth(strokeWidth);
        paint.setStyle(Paint.Style.STROKE);
        paint.setColor(strokeColor);
    }

    /**
     * 更新中心点
     */
    private void updateCenter() {
        // Both sides are ints, so the halving is integer division: a 19px-wide view gives a centre
        // of 9. The circle sits in the top-left square of the smaller side.
        center = Math.min(getWidth(), getHeight()) / 2;
    }

    /***
     * 更新画笔，并postInvalidate()刷新
     */
    private void updatePaintAndInvalidate() {
        updatePaint();
        postInvalidate();
    }

    /***
     * 设置内置圆圈宽度stroke
     */
    private void setInnerStrokeWidth(float strokeWidth) {
        this.strokeWidth = strokeWidth;
        // Stroke width feeds measureSize, so a new width needs a layout pass and not only a
        // redraw.
        requestLayout();
    }


    /**
     * 启动动画
     */
    public void startLoopAnimation() {
        // alphas and scales are used as given; with REVERSE mode each animator runs its values
        // forward, then backward.
        ObjectAnimator alphaAnimation = ObjectAnimator.ofFloat(this, "alpha", alphas);//属性动画
        // -1 is ValueAnimator.INFINITE, so the loop only ends through stopLoopAnimation.
        alphaAnimation.setRepeatCount(-1);// 无限循环
        alphaAnimation.setDuration(alphaDuration);// 渐变时间
        alphaAnimation.setRepeatMode(ObjectAnimator.REVERSE);// 重复方式

        ObjectAnimator scaleAnimationX = ObjectAnimator.ofFloat(this, "scaleX", scales);
        scaleAnimationX.setDuration(scaleDuration);
        scaleAnimationX.setRepeatCount(-1);
        scaleAnimationX.setRepeatMode(ObjectAnimator.REVERSE);

        ObjectAnimator scaleAnimationY = ObjectAnimator.ofFloat(this, "scaleY", scales);
        scaleAnimationY.setDuration(scaleDuration);
        scaleAnimationY.setRepeatCount(-1);
        scaleAnimationY.setRepeatMode(ObjectAnimator.REVERSE);

        // Only the scaleY animator drives the stroke width, so the width follows the scale timing
        // and not the alpha timing.
        scaleAnimationY.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                float val = (float) animation.getAnimatedValue();
                if (strokeWidthAnimStart == -1 || strokeWidthAnimEnd == -1) {
                    return;
                }
                // The animated scale is used directly as the interpolation fraction: start 2, end
                // 4 and scale 0.5 give 3, while a scale of 1.2 extrapolates to 4.4.
                setInnerStrokeWidth(strokeWidthAnimStart + (strokeWidthAnimEnd - strokeWidthAnimStart) * val);
            }
        });

        animatorSet = new AnimatorSet();
        animatorSet.cancel();
        // All three animators start together, and each loops on its own duration.
        animatorSet.playTogether(alphaAnimation, scaleAnimationX, scaleAnimationY);
        animatorSet.start();
    }

    /***
     * 结束动画
     */
    public void stopLoopAnimation() {
        // Stopping before any start, or stopping twice, does nothing because animatorSet is null
        // then.
        if (animatorSet != null) {
            animatorSet.cancel();

            this.setAlpha(1f);
            this.setScaleX(1f);
            this.setScaleY(1f);
            // Only the field is reset here; the paint picks it up in the next onDraw through
            // updatePaint.
            this.strokeWidth = defaultStrokeWidth;
            animatorSet = null;
        }
    }

    public float getRaduis() {
        return this.radius;
    }

    public int getStrokeColor() {
        return strokeColor;
    }

    public float getStrokeWidth() {
        return strokeWidth;
    }

    public float getStrokeWidthAnimEnd() {
        return strokeWidthAnimEnd;
    }

    public float getStrokeWidthAnimStart() {
        return strokeWidthAnimStart;
    }

    /**
     * Rebuilding the paint on every draw keeps the stroke width and the centre in step with
     * animation frames and size changes.
     */
    @Override
    protected void onDraw(Canvas canvas) {
        //设置圆圈的颜色宽度等样式
        updatePaint();
        canvas.drawColor(0);
        //具体画圆圈
        canvas.drawCircle(center, center, radius, paint);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        setMeasuredDimension(measureSize(widthMeasureSpec), measureSize(heightMeasureSpec));
    }

    /***
     * 设置alpha动画时长
     */
    public void setAlphaDuring(long alphaDuring) {
        this.alphaDuration = alphaDuring;
    }

    /***
     * 设置alpha变化值数组
     */
    public void setAlphas(float... alphas) {
        this.alphas = alphas;
    }

    /***
     * 设置半径
     */
    public void setRaduis(float radius) {
        // An unchanged radius skips the relayout; negative values are stored as 0.
        if (this.radius == radius) {
            return;
        }
        this.radius = radius < 0 ? 0 : radius;
        requestLayout();
    }

    /***
     * 设置缩放动画时长
     */
    public void setScaleDuring(long scaleDuring) {
        this.scaleDuration = scaleDuring;
    }

    /***
     * 设置缩放值数组
     */
    public void setScales(float... scales) {
        this.scales = scales;
    }

    /***
     * 设置画笔线条颜色
     */
    public void setStrokeColor(int strokeColor) {
        this.strokeColor = strokeColor;
        // Colour does not affect size, so the paint is rebuilt and a redraw is posted without a
        // layout pass.
        updatePaintAndInvalidate();
    }

    /***
     * 设置画笔线条宽度
     */
    public void setStrokeWidth(float strokeWidth) {
        this.strokeWidth = strokeWidth;
        // Unlike the animated width, this width also becomes the value that stopLoopAnimation
        // restores.
        defaultStrokeWidth = strokeWidth;
        requestLayout();
    }

    /***
     * 设置线宽结束变化值
     *
     * @param strokeWidthAnimEnd:结束值
     */
    public void setStrokeWidthAnimEnd(float strokeWidthAnimEnd) {
        // The width animation only runs once both this and the start value have been set away from
        // -1.
        this.strokeWidthAnimEnd = strokeWidthAnimEnd;
    }

    /***
     * 设置线宽起始变化值
     *
     * @param strokeWidthAnimStart:起始值
     */
    public void setStrokeWidthAnimStart(float strokeWidthAnimStart) {
        this.strokeWidthAnimStart = strokeWidthAnimStart;
    }
}
