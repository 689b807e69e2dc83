/*
 * Draws a pull-to-refresh drop: a small circle pinned above the top edge, a tail of two quadratic
 * curves running down to a body built from four cubic Béziers that rests on the bottom edge, and a
 * state icon centred on the body. setProgress maps a drag fraction to the radii, the body's top
 * offset, tail and icon visibility, and the refresh icon's alpha. startRotate spins the refresh
 * icon on a Timer. showSuccess and showFail swap in another icon through a fade-out, then a
 * fade-in, on Timer threads that post redraws. Detaching stops every timer and remembers a running
 * rotation for the next attach.
 */
package com.gx.dfttsdk.sdk.news.common.refresh_load.view;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.PaintFlagsDrawFilter;
import android.graphics.Path;
import android.graphics.PointF;
import android.util.AttributeSet;
import android.widget.ImageView;

import com.gx.dfttsdk.sdk.news.R;

import java.lang.ref.WeakReference;
import java.util.HashMap;
import java.util.Map;
import java.util.Timer;
import java.util.TimerTask;

/***
 * 下拉刷新由两个圆组成：贝塞尔曲线，构成整体
 */
public class TwoCircleView extends ImageView {

    public enum RefreshingState {
        STATE_IDLE, STATE_SUCCESS, STATE_ERROR
    }

    private static final int STATE_REFRESH = 0;// 正在刷新
    private static final int STATE_COMPLETE = 1;// 完成
    private static final int STATE_FAIL = -1;// 失败
    /**
     * 默认顶部偏移量
     */
    private static final int DEFAULT_TOP_OFFSET = 25;// 默认头部偏移量
    /**
     * 控制尾部显示一半的阶段值
     */
    private static final float HALF_PHASE = 0.5f;// 隐藏半圆阶段
    /**
     * 固定图标阶段值
     */
    private static final float ARISE_THRESHOLD = 0.6f;// 阈值
    /**
     * 状态图标的初始旋转角度
     */
    private static final int INITIAL_ROTATION = -15;// 默认旋转角度
    private static final String TAG = "TwoCircleView";

    /**
     * 用三次贝塞尔曲线近似圆时，控制点距离与半径的比例
     */
    private static final float BEZIER_CIRCLE_FACTOR = 0.5522848f;

    /**
     * 尾部被拖拽至完全隐藏
     */
    private boolean withoutTail;// 隐藏尾部标志

    /**
     * 进度超过阈值，显示刷新图标
     */
    private boolean refreshArise;// 显示图标标志

    /**
     * 表示当前为静止状态，此时不绘制尾巴
     */
    private boolean idle;// 静止状态标志

    /**
     * 尾巴上翻的曲率阶段偏移量
     */
    private int tailCurveOffset;
    /**
     * 控制点相对锚点的偏移量
     */
    private float controlOffset;// 控制点位移值

    /**
     * 顶点控制点的y偏移量
     */
    private float differenceOffset;

    /**
     * 刷新图标绘制角度
     */
    private int rotateAngle;

    /**
     * 绘制用的画笔
     */
    private Paint linePaint, fillPaint;

    /**
     * 旋转百分比角度，从-15deg-> 0deg
     * 初始值为-15度，返回的过程逐渐到0°
     */
    private int rotation = INITIAL_ROTATION;

    /***
     *华丽切换对号、叉叉需要用到的fadein、fadeout
     */
    private FadeInTask fadeInTask;
    private FadeOutTask fadeOutTask;
    /**
     * java.util.Timer runs its tasks on a background thread, which is why every task here calls
     * postInvalidate instead of invalidate.
     */
    private Timer fadeInTimer, fadeOutTimer, rotateTimer;
    // Set when a detach stops a running rotation, so the next attach starts it again; any other
    // stop (success, failure, reset) clears it.
    private boolean rotateOnAttach;

    /***
     * 画笔
     */
    private PaintFlagsDrawFilter drawFilter;
    private Paint fadeInPaint, fadeOutPaint;

    /**
     * FadeInTask raises this in steps of 45, so it overshoots to 270 before the task clamps the
     * paint to 255.
     */
    float fadeInAlpha;
    float fadeOutAlpha = 255f;
    private Path path;
    private PointF centerPoint, controlPoint, endPoint;
    private int maxRadius = 15;
    /**
     * Takes maxRadius's initializer value of 15 at construction; initPaints later changes
     * maxRadius but not this field, so the small circle keeps radius 15 until the first
     * setProgress.
     */
    private float radius = maxRadius;

    /**
     * 雨滴图标的宽度和高度
     */
    private int rainWidth, rainHeight;
    /**
     * 用于描述绘制贝塞尔曲线的锚点和控制点坐标
     */
    private float[] anchorPoints;// 锚点数组
    private float[] handlePoints;// 控制点数组
    /**
     * Stays 30 from initPaints until setProgress sets it to rainWidth / 2 * progress.
     */
    private float bodyRadius;// 整体的半径

    /**
     * 当前刷新状态，默认正在刷新，此外还有成功，失败等状态
     */
    private int state;

    /**
     * Lift of the body's top anchor: 25 while the tail shows, shrinking to 0 at full pull.
     */
    private int topOffset;
    /**
     * 图标Bitmap的缓存
     */
    private Map<Integer, WeakReference<Bitmap>> bitmapCache = new HashMap<Integer, WeakReference<Bitmap>>();

    /**
     * 初始化每个点的坐标以及画笔
     */
    public TwoCircleView(Context context) {
        super(context);
        initPaints();
    }

    public TwoCircleView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initPaints();
    }

    public TwoCircleView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initPaints();
    }


    /**
     * 每隔20ms让fadeOutAlpha减小45个单位
     */
    public class FadeOutTask extends TimerTask {

        /**
         * Target state that is copied into the view once the alpha reaches 0.
         */
        private int state = 0;

        private FadeOutListener listener;

        public FadeOutTask(int state) {
            this.state = state;
        }

        /**
         * Drops the listener and cancels the task; when no listener is set, it does nothing.
         */
        public void cancelSelf() {
            if (null != listener) {
                listener = null;
                this.cancel();
            }
        }

        public void setListener(FadeOutListener listener) {
            this.listener = listener;
        }

        @Override
        public void run() {
            // Starting from 255, the paint steps through 255, 210 … 30, and the value then falls
            // to -15, so the next tick takes the else branch. startStateAnimation sets the value
            // to 0 first, so in that case the very first tick finishes.
            if (fadeOutAlpha > 0) {
                fadeOutPaint.setAlpha((int) fadeOutAlpha);
                fadeOutAlpha -= 45f;
            } else {
                fadeOutPaint.setAlpha(0);
                // Writes the outer view's state, not this task's field.
                TwoCircleView.this.state = state;
                if (null != listener) {
                    // The listener runs on this Timer's thread and schedules the fade-in from
                    // there.
                    listener.onFadeOutFinished();
                }
                this.cancelSelf();
            }
            TwoCircleView.this.postInvalidate();
        }
    }

    public interface FadeOutListener {
        void onFadeOutFinished();
    }


    /**
     * 每隔20ms让fadeInAlpha增大45个单位
     */
    public class FadeInTask extends TimerTask {

        @Override
        public void run() {
            // fadeInAlpha runs from 0 to 270 in steps of 45, giving six visible steps (0, 45 …
            // 225) before the seventh tick sets 255 and cancels.
            if (fadeInAlpha < 255) {
                fadeInPaint.setAlpha((int) fadeInAlpha);
                fadeInAlpha += 45f;
            } else {
                fadeInPaint.setAlpha(255);
                this.cancel();
            }
            // Each tick moves rotation toward 0 by a share of its remaining distance that grows
            // with alpha, truncated to int: from -15 it goes -13, -9, -5, -2, -1, 0.
            rotation = (rotation < 0) ? rotation + (int) ((-rotation) * (fadeInAlpha / 255f)) : 0;
            TwoCircleView.this.postInvalidate();
        }
    }


    private Bitmap loadStateBitmap(int state) {
        Bitmap b;
        // A hit needs the key, a non-null reference and a referent that is still alive; otherwise
        // the icon is decoded again and the entry is replaced.
        if (bitmapCache.containsKey(state) && null != bitmapCache.get(state) && null != bitmapCache.get(state).get()) {
            b = bitmapCache.get(state).get();
        } else {
            if (state == STATE_COMPLETE) {
                b = BitmapFactory.decodeResource(getResources(), R.drawable.shdsn_news_complete_ico);
            } else if (state == STATE_FAIL) {
                b = BitmapFactory.decodeResource(getResources(), R.drawable.shdsn_news_fail_ico);
            } else {
                b = BitmapFactory.decodeResource(getResources(), R.drawable.shdsn_news_refresh_ico);
            }
            // Weak references let decoded icons be reclaimed, which only costs a fresh decode on
            // the next miss.
            bitmapCache.put(state, new WeakReference<>(b));
        }
        return b;
    }

    private void drawDebugLines(Canvas canvas) {
        //画点
        linePaint.setColor(Color.GRAY);
        linePaint.setStrokeWidth(10);
        for (int i = 0; i < 8; i = i + 2) {
            canvas.drawPoint(anchorPoints[i], anchorPoints[i + 1], linePaint);
        }
        for (int i = 0; i < 16; i = i + 2) {
            canvas.drawPoint(handlePoints[i], handlePoints[i + 1], linePaint);
        }

        //画控制线
        linePaint.setStrokeWidth(4);
        for (int i = 2, j = 2; i < 8; i = i + 2, j = j + 4) {
            canvas.drawLine(anchorPoints[i], anchorPoints[i + 1], handlePoints[j], handlePoints[j + 1], linePaint);
            canvas.drawLine(anchorPoints[i], anchorPoints[i + 1], handlePoints[j + 2], handlePoints[j + 3], linePaint);
        }
        //起始点的两条控制线单独绘制
        canvas.drawLine(anchorPoints[0], anchorPoints[1], handlePoints[0], handlePoints[1], linePaint);
        canvas.drawLine(anchorPoints[0], anchorPoints[1], handlePoints[14], handlePoints[15], linePaint);
    }


    /**
     * 开启对应状态动画，先fadeout，接着fadein
     */
    private void startStateAnimation(int state) {
        // State changes at once, so onDraw switches to the complete or fail icon, drawn with
        // fadeInPaint, before the fade-in starts.
        this.state = state;
        //需要停止刷新的时候，把刷新动画切换成对勾或者叉的时候，那么刷新的位图透明度为0
        this.fadeOutAlpha = 0;
        // Zero alpha makes the first fade-out tick finish immediately, so the chain amounts to
        // cancelling old timers and then fading the new icon in.
        if (null != fadeOutTimer) {
            fadeOutTimer.cancel();
            fadeOutTimer = null;
        }

        // A fresh Timer, and so a fresh thread, is created on each call after the previous one is
        // cancelled.
        fadeOutTimer = getTimer();
        fadeOutTask = createFadeOutTask(state);
        fadeOutTask.setListener(new FadeOutListener() {
            @Override
            public void onFadeOutFinished() {
                if (null != fadeInTimer) {
                    fadeInTimer.cancel();
                    fadeInTimer = null;
                }
                fadeInTimer = getTimer();
                fadeInTask = getAlphaIncreaseTimerTask();
                // The fade-in starts without delay and repeats every 20 ms.
                fadeInTimer.schedule(fadeInTask, 0, 20);
            }
        });
        fadeOutTimer.schedule(fadeOutTask, 0, 20);
    }


    private FadeOutTask createFadeOutTask(int state) {
        if (null != fadeOutTask) {
            fadeOutTask.cancel();
            fadeOutTask = null;
        }
        return new FadeOutTask(state);
    }

    private Timer getTimer() {
        return new Timer();
    }

    /**
     * alpha逐渐增加的任务
     */
    private FadeInTask getAlphaIncreaseTimerTask() {
        if (null != fadeInTask) {
            fadeInTask.cancel();
            fadeInTask = null;
        }
        return new FadeInTask();
    }


    /**
     * 初始化画笔
     */
    private void initPaints() {
        // Pixel size of the icon area from dimension resources; the body is centred on rainWidth /
        // 2 and rests on rainHeight.
        rainWidth = getResources().getDimensionPixelOffset(R.dimen.refresh_rain_width);
        rainHeight = getResources().getDimensionPixelOffset(R.dimen.refresh_rain_height);
        // The small circle's radius is maxRadius / 2 at progress 0 and shrinks to 0 at full
        // progress.
        maxRadius = rainWidth / 2;
        linePaint = new Paint();
        linePaint.setColor(this.getResources().getColor(R.color.shdsn_4996ff));
        linePaint.setAntiAlias(true);
        linePaint.setFilterBitmap(true);
        linePaint.setStyle(Paint.Style.FILL);

        fadeInPaint = new Paint();
        fadeInPaint.setFilterBitmap(true);
        fadeInPaint.setAntiAlias(true);
        // Starts fully transparent, so the complete or fail icon stays invisible until FadeInTask
        // raises the alpha.
        fadeInPaint.setAlpha(0);
        fadeInPaint.setFlags(Paint.ANTI_ALIAS_FLAG);

        fadeOutPaint = new Paint();
        fadeOutPaint.setFilterBitmap(true);
        fadeOutPaint.setAntiAlias(true);
        fadeOutPaint.setFlags(Paint.ANTI_ALIAS_FLAG);

        fillPaint = new Paint();
        fillPaint.setColor(this.getResources().getColor(R.color.shdsn_4996ff));
        fillPaint.setAntiAlias(true);
        fillPaint.setFilterBitmap(true);
        fillPaint.setStyle(Paint.Style.FILL);

        // Set on the canvas only before an icon is drawn, adding anti-aliasing and bitmap
        // filtering to the rotated bitmap.
        drawFilter = new PaintFlagsDrawFilter(0, Paint.ANTI_ALIAS_FLAG | Paint.FILTER_BITMAP_FLAG);

        path = new Path();
        centerPoint = new PointF();
        controlPoint = new PointF();
        endPoint = new PointF();

        anchorPoints = new float[8];
        handlePoints = new float[16];

        bodyRadius = 30f;
        topOffset = DEFAULT_TOP_OFFSET;

        state = STATE_REFRESH;

    }

    /**
     * 根据bodyRadius，计算主圆的锚点和控制点
     */
    private void updateBezierPoints() {
        //第一个点为最上面 (0,bodyRadius + topOffset)
        anchorPoints[0] = 0;
        // Coordinates are local to the body centre with y pointing up, because onDraw translates
        // to endPoint and flips the y axis. The top anchor is lifted topOffset above the circle,
        // which stretches the outline into a drop.
        anchorPoints[1] = bodyRadius + topOffset;

        //第二个点是右边，坐标(bodyRadius,0)
        anchorPoints[2] = bodyRadius;
        anchorPoints[3] = 0;

        //第三个点是底部位置(0,-bodyRadius)
        anchorPoints[4] = 0;
        // After the flip, -bodyRadius lands at screen y endPoint.y + bodyRadius, which equals
        // rainHeight, so the body's bottom touches the view's bottom edge.
        anchorPoints[5] = -bodyRadius;

        //第四个点是左边 (-bodyRadius,0)
        anchorPoints[6] = -bodyRadius;
        anchorPoints[7] = 0;

        //控制点到锚点的距离
        controlOffset = bodyRadius * BEZIER_CIRCLE_FACTOR;

        // 顶点的右侧控制点
        handlePoints[0] = anchorPoints[0] + controlOffset;
        // The top handles sit controlOffset to each side of the top anchor, lowered by
        // differenceOffset. The other handles lie controlOffset along the tangent at their anchor.
        handlePoints[1] = anchorPoints[1] - differenceOffset;
        // 右点的上方控制点
        handlePoints[2] = anchorPoints[2];
        handlePoints[3] = anchorPoints[3] + controlOffset;
        // 右点的下方控制点
        handlePoints[4] = anchorPoints[2];
        handlePoints[5] = anchorPoints[3] - controlOffset;
        // 底点的右侧控制点
        handlePoints[6] = anchorPoints[4] + controlOffset;
        handlePoints[7] = anchorPoints[5];
        // 底点的左侧控制点
        handlePoints[8] = anchorPoints[4] - controlOffset;
        handlePoints[9] = anchorPoints[5];
        // 左点的下方控制点
        handlePoints[10] = anchorPoints[6];
        handlePoints[11] = anchorPoints[7] - controlOffset;
        // 左点的上方控制点
        handlePoints[12] = anchorPoints[6];
        handlePoints[13] = anchorPoints[7] + controlOffset;
        // 顶点的左侧控制点
        handlePoints[14] = anchorPoints[0] - controlOffset;
        handlePoints[15] = anchorPoints[1] - differenceOffset;
    }

    private void clearFlags() {
        // setProgress calls this, so any drag leaves idle, returns to the refresh state and resets
        // the spin angle.
        idle = false;
        state = STATE_REFRESH;
        rotateAngle = 0;
    }

    public void initStartPoint() {
        //固定圆的圆心x坐标
        float centerPointX = rainWidth / 2;
        //固定圆的位置在y轴负轴方向，随着半径缩小不断下移
        float centerPointY = -radius;
        // rainWidth / 2 is integer division. With centre y at -radius, the circle's bottom touches
        // the top edge and the circle shrinks out of view as the radius falls.
        centerPoint.set(centerPointX, centerPointY);
    }

    public void setProgress(float mProgress) {
        clearFlags();
        // Only values above 1 are clamped; there is no lower bound.
        if (mProgress > 1) {
            mProgress = 1;
        }
        // Worked case with rainWidth 40 and progress 0.8: bodyRadius is 16, the icon shows (0.8 >
        // 0.6), the tail hides (0.8 > 0.5), the refresh alpha is 153, topOffset is 10 and radius
        // is 2.
        bodyRadius = rainWidth / 2 * mProgress;

        setRefreshArise(mProgress);//刷新图标渐渐显示
        setWithoutTail(mProgress);
        setRefreshBitmapAlpha(mProgress);

        // Must run after setWithoutTail, because it reads withoutTail to choose between the fixed
        // offset and the shrinking one.
        setTopOffset(mProgress);

        // maxRadius * (1 - progress) / 2; with maxRadius 20 and progress 0.8 this gives 20 * 0.2 /
        // 2 = 2.
        radius = maxRadius * (1 - mProgress) / 2;
        this.invalidate();
    }

    /**
     * 没有尾巴时，头部偏移量随进度逐渐减小
     */
    private void setTopOffset(float mProgress) {
        // (1 - progress) / 0.5 maps progress 0.5..1 onto 1..0, so the offset falls from 25 to 0;
        // progress 0.8 gives (int)(25 * 0.4), which is 10.
        topOffset = withoutTail ? (int) (DEFAULT_TOP_OFFSET * (1 - mProgress) / HALF_PHASE) : DEFAULT_TOP_OFFSET;
    }

    /**
     * 进度从0.5到1时，刷新图标的透明度从0增加到255
     */
    private void setRefreshBitmapAlpha(float mProgress) {
        // The same mapping gives alpha 0 at progress 0.5 and 255 at 1; at 0.8 it is 255 - 102,
        // which is 153. The result is the refresh icon's alpha while spinning.
        fadeOutPaint.setAlpha(255 - (int) (255 * (1 - mProgress) / HALF_PHASE));
    }

    /**
     * 进度大于一半时隐藏尾巴
     */
    private void setWithoutTail(float mProgress) {
        withoutTail = mProgress > HALF_PHASE ? true : false;
    }

    /**
     * 当进度大于ARISE_THRESHOLD的时候，为图标显示阶段
     */
    private void setRefreshArise(float mProgress) {
        refreshArise = mProgress > ARISE_THRESHOLD ? true : false;
    }

    /***
     * 根据进度设置顶点控制点的y偏移量
     */
    private void setDifferenceOffset(float mProgress) {
        differenceOffset = withoutTail ? (int) (controlOffset * (1 - mProgress) / HALF_PHASE) : bodyRadius * BEZIER_CIRCLE_FACTOR;
    }

    /**
     * 根据主圆的半径确定终点的位置
     */
    public void updateEndPoint() {
        float endY;
        // Places the body so that its bottom edge lies at rainHeight.
        endY = rainHeight - bodyRadius;
        endPoint.set(centerPoint.x, endY);
    }

    /**
     * 曲线控制点就是中间点
     */
    public void updateControlPoint() {
        // Vertical midpoint between the small circle and the body centre, on their shared x.
        controlPoint.set(centerPoint.x, centerPoint.y + (endPoint.y - centerPoint.y) / 2);
    }

    /**
     * 刷新过程开始旋转
     */
    public void startRotate() {
        // resetState cancels any running rotation and sets idle; setProgress(1) then clears idle
        // and fixes the radii, tail and icon flags at full pull.
        resetState();
        //进度设为完全拉开
        setProgress(1);
        //开始转圈，弹起的时候一直在转圈
        if (null == rotateTimer) {
            rotateTimer = new Timer();
        }
        rotateAngle = 0;
        rotateTimer.schedule(new TimerTask() {
            @Override
            public void run() {
                // Adds 10 degrees every 20 ms, about 500 degrees per second; Canvas.rotate takes
                // any angle, so the value is left to grow.
                rotateAngle += 10;
                TwoCircleView.this.postInvalidate();
            }
        }, 0, 20);
    }


    /**
     * 重置所有的对号叉号刷新动画状态，会等于最开始的状态
     */
    public void resetState() {
        //刷新状态变成
        state = STATE_REFRESH;
        // With idle set, onDraw skips the tail and the spinning icon, but the body is still drawn
        // from the current bodyRadius.
        withoutTail = false;
        //静止状态
        idle = true;

        //不进行图标的渐隐隐现的渐变
        refreshArise = false;
        rotateAngle = 0;

        // Restores both fade counters and the icon tilt, so the next success or fail animation
        // starts transparent and tilted at -15 degrees.
        fadeInAlpha = 0;
        fadeOutAlpha = 255f;

        rotation = INITIAL_ROTATION;
        // This also clears rotateOnAttach, so a reset view does not start spinning when it is
        // reattached.
        cancelRotateTimer();
    }

    public void showSuccess() {
        startStateAnimation(STATE_COMPLETE);
        // Stopping the spin also clears rotateOnAttach, so a later detach and attach will not
        // restart the rotation.
        cancelRotateTimer();
    }

    public void showFail() {
        startStateAnimation(STATE_FAIL);
        cancelRotateTimer();
    }

    private void cancelRotateTimer() {
        rotateOnAttach = false;
        if (null != rotateTimer) {
            rotateTimer.cancel();
            rotateTimer = null;
        }
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        // startRotate resets the state and the progress, so reattaching resumes a full-pull spin
        // from angle 0 rather than the earlier frame.
        if (rotateOnAttach) {
            rotateOnAttach = false;
            startRotate();
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        // Read before cancelRotateTimer, which nulls the timer and clears the flag; the assignment
        // after it sets the flag only if a rotation was running.
        boolean rotating = null != rotateTimer;
        cancelRotateTimer();
        rotateOnAttach = rotating;
        if (null != fadeOutTask) {
            // cancelSelf clears the listener, so a pending fade-out no longer starts a fade-in
            // after detach.
            fadeOutTask.cancelSelf();
        }
        if (null != fadeOutTimer) {
            fadeOutTimer.cancel();
            fadeOutTimer = null;
        }
        if (null != fadeInTimer) {
            fadeInTimer.cancel();
            fadeInTimer = null;
        }
        super.onDetachedFromWindow();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // The tail and the body share one path, so it is reset before each of them.
        path.reset();
        canvas.translate(0, 0);
        //初始化固定圆的圆心
        initStartPoint();
        //固定的圆画图
        canvas.drawCircle(centerPoint.x, centerPoint.y, radius, linePaint);
        //初始化尾巴坐标
        updateEndPoint();

        //绘制尾巴曲线
        if (!withoutTail && !idle) {
            //确定控制点
            updateControlPoint();
            //中心点
            path.moveTo(centerPoint.x - radius, centerPoint.y);
            //尾部逐渐拉大变细的过程
            path.quadTo(controlPoint.x - (tailCurveOffset), controlPoint.y, endPoint.x - bodyRadius, endPoint.y);
            // The tail runs from the small circle's left edge down to the body's left edge at
            // endPoint, crosses the body's full width, and curves back up to the small circle's
            // right edge. It is drawn only while progress is at most 0.5 and the view is not idle.
            path.lineTo(endPoint.x + bodyRadius, endPoint.y);
            path.quadTo(controlPoint.x + (tailCurveOffset), controlPoint.y, centerPoint.x + radius, centerPoint.y);

            path.close();
            canvas.drawPath(path, linePaint);
        }

        //临时状态存放
        canvas.save();
        //把坐标原点平移到终点
        canvas.translate(endPoint.x, endPoint.y);

        //翻转y轴
        canvas.scale(1, -1);

        //计算主圆的锚点和控制点
        updateBezierPoints();

        //正式绘制主圆
        path.reset();
        // Four cubic segments go top, right, bottom, left and back to top, each using the pair of
        // handles between its two anchors.
        path.moveTo(anchorPoints[0], anchorPoints[1]);
        path.cubicTo(handlePoints[0], handlePoints[1], handlePoints[2], handlePoints[3], anchorPoints[2], anchorPoints[3]);
        path.cubicTo(handlePoints[4], handlePoints[5], handlePoints[6], handlePoints[7], anchorPoints[4], anchorPoints[5]);
        path.cubicTo(handlePoints[8], handlePoints[9], handlePoints[10], handlePoints[11], anchorPoints[6], anchorPoints[7]);
        path.cubicTo(handlePoints[12], handlePoints[13], handlePoints[14], handlePoints[15], anchorPoints[0], anchorPoints[1]);
        //几何坐标所画的主圆
        canvas.drawPath(path, linePaint);
        // Restores the unflipped, untranslated canvas, so the icon is placed in view coordinates.
        canvas.restore();

        // Icons appear only past the 0.6 threshold, where the tail is already hidden because 0.6
        // is above 0.5.
        if (withoutTail && refreshArise) {
            int w, h;
            Bitmap bitmap = loadStateBitmap(state);
            if (null != bitmap && !bitmap.isRecycled()) {
                // Complete and fail icons are drawn even when idle, using the fade-in alpha and
                // the decaying tilt. The refresh icon needs a non-idle state and uses the spin
                // angle with the progress-driven alpha.
                if (state == STATE_COMPLETE || state == STATE_FAIL) {
                    //计算居中用的
                    w = bitmap.getWidth();
                    h = bitmap.getHeight();
                    // Subtracting half the bitmap size puts its centre on endPoint; w / 2 is
                    // integer division.
                    float endX = endPoint.x - w / 2;
                    float endY = endPoint.y - h / 2;
                    canvas.setDrawFilter(drawFilter);
                    //以图片的中心为中心点，左上角的坐标是endPoint.x - w / 2，那么想画画布中心是endPoint.x的图片，坐标就需要左移一半距离
                    //下面旋转需要渐隐动画，那么画布需要围绕endPoint的中心旋转
                    canvas.rotate(rotation, endPoint.x, endPoint.y);
                    //0-》255
                    canvas.drawBitmap(bitmap, endX, endY, fadeInPaint);
                } else if (!idle) {
                    //计算居中用的
                    w = bitmap.getWidth();
                    h = bitmap.getHeight();
                    float endX = endPoint.x - w / 2;
                    float endY = endPoint.y - h / 2;
                    canvas.setDrawFilter(drawFilter);
                    // Rotating about endPoint, the icon's centre, makes it turn in place.
                    canvas.rotate(rotateAngle, endPoint.x, endPoint.y);
                    canvas.drawBitmap(bitmap, endX, endY, fadeOutPaint);
                }

            }
        }

    }
}
