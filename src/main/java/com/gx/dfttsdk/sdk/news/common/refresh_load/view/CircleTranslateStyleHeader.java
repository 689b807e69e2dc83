/*
 * Draws a pull-down header made of a ring, scaled by pull distance, and a hint line driven by the
 * refresh state, using the same views and ring arithmetic as CircleStyleHeader. Its translation
 * rule is narrower: only Translate-style Loading pins the header at its measured height, and
 * Refreshing gets no special handling. A pinned header is let go only by the one-second runnable
 * from startHoldDelay followed by animateBackToTop, because onRefreshStateChanged does nothing
 * here. The flags headerReady, isHoldingAtTop and isAutoReturning carry this state between
 * callbacks.
 */
package com.gx.dfttsdk.sdk.news.common.refresh_load.view;

import android.animation.Animator;
import android.animation.ValueAnimator;
import android.content.Context;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.DecelerateInterpolator;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.gx.dfttsdk.sdk.news.R;
import com.gx.dfttsdk.sdk.news.common.util.ThemeAttrs;
import com.gx.dfttsdk.sdk.news.common.refresh_load.view.abs.AbsRefreshHeader;
import com.gx.dfttsdk.sdk.news.common.refresh_load.view.code.ResponseCode;
import com.gx.dfttsdk.sdk.news.common.widget.smartrefresh.layout.a.g;
import com.gx.dfttsdk.sdk.news.common.widget.smartrefresh.layout.a.h;
import com.gx.dfttsdk.sdk.news.common.widget.smartrefresh.layout.constant.RefreshState;
import com.gx.dfttsdk.sdk.news.common.widget.smartrefresh.layout.constant.SpinnerStyle;
import com.gx.dfttsdk.sdk.news.common.widget.smartrefresh.layout.d.c_2;

public class CircleTranslateStyleHeader extends AbsRefreshHeader<CircleTranslateStyleHeader> {
    // log tag
    private static final String TAG = "CircleTranslateStyleHeader";

    /*### 文本 ###*/
    private TextView hintText3;/*提示文字*/

    /*### 圆环 ###*/
    private RefreshView refreshView;// 圆环view
    /**
     * Loaded in initViews from a dimension resource; updateRingRadius draws the ring at a
     * percentage of it.
     */
    private float ringRadius;// 圆环半径
    /**
     * False from onReleased until resetState or the end of the return animation, so the ring stops
     * following the offset unless the pull exceeds the header height.
     */
    private boolean headerReady = true;//header动画是否已准备好
    /**
     * Set by setTranslationY when a Loading value reaches the measured height; cleared only when
     * animateBackToTop starts.
     */
    private boolean isHoldingAtTop = false;//松手时是否滞留在顶部
    /**
     * Makes startHoldDelay queue a single return however often setTranslationY clamps; reset only
     * when the return animation ends.
     */
    private boolean isAutoReturning = false;//是否正在返回过程

    public CircleTranslateStyleHeader(Context context) {
        this(context, null);
    }

    public CircleTranslateStyleHeader(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public CircleTranslateStyleHeader(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /**
     * 应用皮肤
     */
    private void applySkin() {
        // Runs from getView and onSkinChanged; in Translate-style Loading with the hint showing,
        // it also restores the base class hintText.
        ThemeAttrs.setBackgroundFromAttr(context, this, R.attr.dftt_mlv_header_bg);
        ThemeAttrs.setTextColorFromAttr(context, hintText3, R.attr.dftt_xlistview_header_txt_color);
        if (spinnerStyle == SpinnerStyle.Translate && refreshState == RefreshState.Loading && hintText3.getVisibility() == VISIBLE) {
            hintText3.setText(hintText);
        }
    }

    /**
     * 启动延迟
     */
    private void startHoldDelay() {
        // A return is already pending or running, so this skips another loop start and another
        // posted runnable.
        if (isAutoReturning) {
            return;
        }
        isAutoReturning = true;
        if (refreshView != null) {
            refreshView.startLoopAnimation();
        }
        // The runnable is the only path that releases a pinned header in this class, and it acts
        // only if the hold still stands after 1000 ms.
        postDelayed(new Runnable() {
            @Override
            public void run() {
                if (isHoldingAtTop) {
                    animateBackToTop();
                }
            }
        }, 1000L);
    }

    /**
     * 动画回顶部
     */
    private void animateBackToTop() {
        ValueAnimator animator = ValueAnimator.ofInt(getHeight(), 0);
        animator.setDuration(120L);
        animator.setInterpolator(new DecelerateInterpolator());
        animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                Integer value = (Integer) animation.getAnimatedValue();
                // Uses the superclass setter, so the override does not clamp the animated values
                // back to the measured height.
                CircleTranslateStyleHeader.super.setTranslationY(value);
            }
        });
        animator.addListener(new Animator.AnimatorListener() {
            @Override
            public void onAnimationStart(Animator animation) {
                // Cleared first so the override stops clamping while the header slides to 0.
                isHoldingAtTop = false;
            }

            @Override
            public void onAnimationEnd(Animator animation) {
                // Only a finished animation re-arms resizing and allows another hold delay; a
                // cancel leaves the flags as they are.
                headerReady = true;
                isAutoReturning = false;
                stopRingAnimation();
            }

            @Override
            public void onAnimationCancel(Animator animation) {
            }

            @Override
            public void onAnimationRepeat(Animator animation) {
            }
        });
        animator.start();
    }

    @Override
    protected void initViews() {
        super.initViews();

        setOrientation(LinearLayout.VERTICAL);
        setGravity(Gravity.BOTTOM | Gravity.CENTER);
        LayoutParams layoutParams = new LayoutParams(LayoutParams.MATCH_PARENT, 0);
        // Height starts at 0 with a minimum of c_2.a(50f); bottom gravity keeps the content at the
        // lower edge while the header opens.
        setMinimumHeight(c_2.a(50f));
        LayoutInflater.from(context).inflate(R.layout.shdsnw_vw_header, this);
        setLayoutParams(layoutParams);

        refreshView = (RefreshView) this.findViewById(R.id.header_rv_arrow);
        hintText3 = (TextView) this.findViewById(R.id.header_hint_text);

        // Ring loop settings: alpha 0.2 to 0.8 and scale 0.2 to 1.0, each over 700 ms, with the
        // stroke going from c_2.a(1f) to c_2.a(2f).
        refreshView.setAlphaDuring(700L);
        refreshView.setAlphas(.2f, .8f);
        refreshView.setScaleDuring(700L);
        refreshView.setScales(.2f, 1.0f);
        refreshView.setStrokeWidthAnimStart(c_2.a(1f));
        refreshView.setStrokeWidthAnimEnd(c_2.a(2f));

        ringRadius = context.getResources().getDimension(R.dimen.shdsn_header_ring_raduis);
    }

    @Override
    public void onPulling(float percent, int offset, int headerHeight, int extendHeight) {
        super.onPulling(percent, offset, headerHeight, extendHeight);
        // While pinned during loading, the ring keeps the fixed size for c_2.a(50f).
        if (isHoldingAtTop && refreshState == RefreshState.Loading) {
            updateRingRadius(c_2.a(50f));
            return;
        }
        // After release the ring tracks the offset only when overpulled (percent above 1) or after
        // headerReady is restored.
        if (headerReady || percent > 1f) {
            updateRingRadius(offset);
        }
    }

    /**
     * 根据下拉高度计算圆环半径
     */
    public void updateRingRadius(int ringHeight) {
        // The box is 2*(ringRadius+5+stroke), and the pull is capped at it. Example with
        // ringRadius 30 and stroke 6: the box is 82. A pull of 100 caps to 82, giving base 36.44
        // and result 44, so the radius is 13.2. A pull of 41 gives base -4.56 and result
        // (int)(-5.56)=-5, so the radius is -1.5. Results are negative below 5/9 of the box.
        if (ringHeight < 0) ringHeight = 0;
        float height = 2f * (ringRadius + 5 + refreshView.getStrokeWidth());
        int height2 = ringHeight > height ? (int) height : ringHeight;
        float base = 1f * height2 - 5 * height / 9;
        int result = (int) (base / (height / 2f) * 100 / 2f);
        refreshView.setRaduis(result * ringRadius / 100);
    }

    @Override
    public void showLoadResult(int message, ResponseCode code) {
        // Stops the ring and delegates to showLoadResult2, the same steps showResult takes.
        stopRingAnimation();
        showLoadResult2(message, code);
    }


    @Override
    public void onInitialized(@NonNull g kernel, int headerHeight, int extendHeight) {
        super.onInitialized(kernel, headerHeight, extendHeight);
    }

    @Override
    public void onRefreshStart(@NonNull h listener, int height, int maxDragHeight) {
        super.onRefreshStart(listener, height, maxDragHeight);
    }

    /**
     * Empty, so reaching None does not return a pinned header early; only the delayed runnable
     * does.
     */
    @Override
    protected void onRefreshStateChanged(RefreshState newState) {
    }

    @Override
    public void showErrorHint(String hintString) {
        String errorHint = context.getString(R.string.shdsn_list_request_error);
        // A null or empty hint becomes the generic request-error string.
        if (TextUtils.isEmpty(hintString)) {
            hintString = errorHint;
        }
        if (hintText3 != null)
            hintText3.setText(hintString);
    }

    @Override
    public void showResult(boolean success, int message, ResponseCode code) {
        stopRingAnimation();
        showLoadResult2(message, code);
    }

    @Override
    public void onReleased(h listener, int height, int maxDragHeight) {
        super.onReleased(listener, height, maxDragHeight);
        headerReady = false;
    }

    @Override
    public void updateHintForState(RefreshState newState) {
        // Refreshing starts the ring loop and RefreshFinish stops it; None makes the hint
        // INVISIBLE but keeps its space.
        switch (newState) {
            case PullDownToRefresh:
            case PullDownCanceled:
                hintText3.setVisibility(VISIBLE);
                hintText3.setText(R.string.shdsn_header_hint_refresh_normal);
                break;
            case ReleaseToRefresh:
                hintText3.setText(R.string.shdsn_header_hint_refresh_ready);
                hintText3.setVisibility(VISIBLE);
                break;
            case Refreshing:
                refreshView.startLoopAnimation();
                hintText3.setVisibility(VISIBLE);
                hintText3.setText(R.string.shdsn_header_hint_refresh_loading);
                break;
            case Loading:
            case LoadReleased:
                hintText3.setVisibility(VISIBLE);
                hintText3.setText(hintText);
                break;
            case RefreshFinish:
                stopRingAnimation();
                break;
            case None:
                hintText3.setVisibility(INVISIBLE);
                hintText3.setText(R.string.shdsn_header_hint_refresh_normal);
                break;
        }
    }

    @Override
    public void showHint(String text) {
        if (hintText3 != null)
            hintText3.setText(text);
    }

    @Override
    protected void onDetach() {
        //do nothing
    }

    /**
     * 停止动画
     */
    public void stopRingAnimation() {
        if (refreshView != null) {
            refreshView.stopLoopAnimation();
        }
    }

    @Override
    protected void resetState() {
        // setTranslationY calls this when the header is at 0 or less in None, LoadFinish or
        // RefreshFinish.
        stopRingAnimation();
        headerReady = true;
    }

    /*################################ override method ##################################*/

    @Override
    protected Integer getLayoutId() {
        // The layout is inflated in initViews, so no id is returned.
        return null;
    }

    @NonNull
    @Override
    public SpinnerStyle getSpinnerStyle() {
        return this.spinnerStyle;
    }

    @NonNull
    @Override
    public View getView() {
        applySkin();
        return this;
    }

    @Override
    public void onSkinChanged() {
        super.onSkinChanged();
        applySkin();
    }

    @Override
    public void setTranslationY(float translationY) {
        // In Translate-style Loading, a value reaching the measured height starts a hold. While
        // held, values at or below that height are clamped to it and queue the one-second return.
        // Example with a height of 120: the values 130 then 90 draw 130 then 120.
        if (spinnerStyle == SpinnerStyle.Translate && refreshState == RefreshState.Loading) {
            if (translationY >= getMeasuredHeight() && !isHoldingAtTop) {
                isHoldingAtTop = true;
            }
            if (isHoldingAtTop) {
                if (translationY <= getMeasuredHeight()) {
                    startHoldDelay();
                    translationY = getMeasuredHeight();
                }
                super.setTranslationY(translationY);
            } else {
                if (translationY <= 0) {
                    if (refreshState == RefreshState.None || refreshState == RefreshState.LoadFinish || refreshState == RefreshState.RefreshFinish) {
                        resetState();
                    }
                }
                super.setTranslationY(translationY);
            }
        } else {
            // Outside Translate-style Loading the value passes through, and reaching 0 or less in
            // an idle or finished state stops the ring and re-arms resizing.
            if (translationY <= 0) {
                if (refreshState == RefreshState.None || refreshState == RefreshState.LoadFinish || refreshState == RefreshState.RefreshFinish) {
                    resetState();
                }
            }
            super.setTranslationY(translationY);
        }

    }
}
