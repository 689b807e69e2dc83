/*
 * Runs a pull-to-refresh header built from a hint TextView and a TwoCircleView, both inflated from
 * a layout into this LinearLayout. While the user drags, pull percent moves the circle. That stops
 * once the b callback clears canPull. State changes passed down by the base class set the hint
 * text and start the rotation, and showLoadResult2 ends a refresh with a success or fail mark. In
 * Translate style the setTranslationY override uses isHolding to keep the header at its measured
 * height during Refreshing and Loading. scheduleCollapse and animateCollapse then slide it to zero
 * and restore the circle, canPull and isAnimating.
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
import com.gx.dfttsdk.sdk.news.common.refresh_load.view.abs.AbsRefreshHeader;
import com.gx.dfttsdk.sdk.news.common.refresh_load.view.code.ResponseCode;
import com.gx.dfttsdk.sdk.news.common.util.ThemeAttrs;
import com.gx.dfttsdk.sdk.news.common.widget.smartrefresh.layout.a.g;
import com.gx.dfttsdk.sdk.news.common.widget.smartrefresh.layout.a.h;
import com.gx.dfttsdk.sdk.news.common.widget.smartrefresh.layout.constant.RefreshState;
import com.gx.dfttsdk.sdk.news.common.widget.smartrefresh.layout.constant.SpinnerStyle;

public class WaterStyleHeader extends AbsRefreshHeader<WaterStyleHeader> {

    public static final int REFRESH_DURATION = 700;
    private static final String TAG2 = "WaterStyleHeader";
    private TextView hintText4;
    private TwoCircleView circleView;
    /**
     * Set while the header is held at its measured height during Refreshing or Loading. While set,
     * pull progress is ignored in Loading and a delayed collapse is allowed to run. It is cleared
     * by a Refreshing request above zero or when a collapse animation starts.
     */
    private boolean isHolding = false;
    /**
     * Gates whether pull percent reaches the circle: the b callback clears it, and resetState or
     * the end of a collapse animation sets it again.
     */
    private boolean canPull = true;
    /**
     * Keeps repeated clamped translations during Loading from posting more than one delayed
     * collapse; it is cleared only when a collapse animation ends.
     */
    private boolean isAnimating = false;

    public WaterStyleHeader(Context context) {
        this(context, null);
    }

    public WaterStyleHeader(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public WaterStyleHeader(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    protected void initViews() {
        super.initViews();
        setOrientation(LinearLayout.VERTICAL);
        LinearLayout.LayoutParams lpHeader
                = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT
                , 0);
        setLayoutParams(lpHeader);
        // Inflates into this view itself, so the findViewById lookups below find the hint and
        // circle as its children.
        LayoutInflater.from(context).inflate(R.layout.shdsn_vw_water_header, this);
        hintText4 = (TextView) findViewById(R.id.header_hint_text);
        setGravity(Gravity.CENTER_HORIZONTAL | Gravity.BOTTOM);
        circleView = (TwoCircleView) findViewById(R.id.iv_header_circle);
        // The hint stays hidden until updateHintForState makes it visible for a pull, release,
        // refresh or idle state.
        hintText4.setVisibility(View.INVISIBLE);
    }

    @Override
    protected Integer getLayoutId() {
        // Returns null instead of a layout id; the views are inflated in initViews instead.
        return null;
    }


    /**
     * Re-reads the background and hint color from theme attributes. In Translate style during
     * Loading, a visible hint also gets the current hintText.
     */
    private void applyTheme() {
        ThemeAttrs.setBackgroundFromAttr(context, this, R.attr.dftt_mlv_header_bg);
        ThemeAttrs.setTextColorFromAttr(context, hintText4, R.attr.dftt_xlistview_header_txt_color);
        if (spinnerStyle == SpinnerStyle.Translate && refreshState == RefreshState.Loading) {
            if (hintText4.getVisibility() == View.VISIBLE) {
                hintText4.setText(hintText);
            }
        }
    }

    @Override
    protected void onThemeUpdated() {
    }

    @NonNull
    @Override
    public View getView() {
        applyTheme();
        return this;//实际上继承于ViewGroup，所以可以这么玩
    }

    @Override
    public void onSkinChanged() {
        super.onSkinChanged();
        // The base call reloads hintText first, so applyTheme then puts the new text on a visible
        // hint.
        applyTheme();
    }

    @NonNull
    @Override
    public SpinnerStyle getSpinnerStyle() {
        return this.spinnerStyle;
    }

    @Override
    public void a(float percent, int offset
            , int height, int extendHeight) {
        super.a(percent, offset, height, extendHeight);
        // While held during Loading, drag progress is dropped so the circle keeps its current
        // look.
        if (isHolding && refreshState == RefreshState.Loading) {
            return;
        }

        if (circleView != null && canPull) {
            circleView.setProgress(percent);
        }
    }

    @Override
    public void b(h header, int height, int extendHeight) {
        super.b(header, height, extendHeight);
        // Freezes pull progress on the circle until resetState or the end of a collapse sets
        // canPull again.
        canPull = false;
    }

    @Override
    public void a(@NonNull g kernel, int height, int extendHeight) {
        super.a(kernel, height, extendHeight);
    }

    @Override
    public void onRefreshStateChanged(RefreshState refreshState2) {
        // If the layout goes back to None while the header is still held, it collapses at once
        // rather than waiting for a scheduled collapse.
        if (refreshState2 == RefreshState.None && isHolding) {
            animateCollapse();
        }
    }

    @Override
    public void showResult(boolean isRefresh, int totalSize, ResponseCode code) {
        // Delegates to showLoadResult2, which turns the code and count into a call to showHint on
        // success or showErrorHint otherwise.
        showLoadResult2(totalSize, code);
    }


    @Override
    public void showLoadResult(int newlyAdd, ResponseCode code) {
        // This calls the three-argument showResult, while the base showResult(int, ResponseCode)
        // calls this method, so the two overloads do not loop.
        showResult(true, newlyAdd, code);
    }

    //显示刷新成功提示
    @Override
    public void showHint(final String refreshedMsg) {
        if (circleView != null) {
            circleView.showSuccess();
        }
        if (hintText4 != null) {
            hintText4.setText(refreshedMsg);
        }
    }

    //显示错误提示语
    @Override
    public void showErrorHint(String errorMsg) {
        // The default request-error text is used when errorMsg is null or empty.
        String errTip = context.getString(R.string.shdsn_list_request_error);
        if (!TextUtils.isEmpty(errorMsg)) {
            errTip = errorMsg;
        }
        if (circleView != null) {
            circleView.showFail();
        }
        if (hintText4 != null) {
            hintText4.setText(errTip);
        }

    }

    @Override
    public void updateHintForState(RefreshState state) {
        switch (state) {
            case PullDownToRefresh: {
                hintText4.setVisibility(View.VISIBLE);
                hintText4.setText(R.string.shdsn_header_hint_refresh_normal);
                break;
            }
            case ReleaseToRefresh: {
                hintText4.setText(R.string.shdsn_header_hint_refresh_ready);

                hintText4.setVisibility(View.VISIBLE);
                break;
            }
            // Loading states show the themed hintText and leave the hint's visibility as it is.
            case Loading:
            case LoadReleased: {
                hintText4.setText(hintText);
                break;
            }
            case Refreshing: {
                // Rotation starts only when the circle view exists; either way the hint ends up
                // showing the loading text.
                if (circleView != null) {
                    hintText4.setVisibility(View.VISIBLE);
                    hintText4.setText(R.string.shdsn_header_hint_refresh_loading);
                    circleView.startRotate();
                }
                hintText4.setText(R.string.shdsn_header_hint_refresh_loading);
                break;
            }

            case None: {
                hintText4.setVisibility(View.VISIBLE);
                hintText4.setText(R.string.shdsn_header_hint_refresh_normal);
                break;
            }
            default: {
                break;
            }
        }
    }

    public void resetCircle() {
        if (circleView != null) {
            circleView.resetState();
        }
    }

    @Override
    protected void resetState() {
        // Reached through resetHeader, and from setTranslationY once the header is hidden in an
        // idle or finished state.
        resetCircle();
        canPull = true;
    }

    // Pins the header at its full height while refreshing or loading,
    // and resets the circle once the header is fully hidden.
    @Override
    public void setTranslationY(float translationY) {
        // Example with measured height 180: a request of 0 sets isHolding and places the header at
        // 180; a later request of 90 clears isHolding and still places it at 180; a request of 200
        // skips this branch.
        if (spinnerStyle == SpinnerStyle.Translate && refreshState == RefreshState.Refreshing
                && translationY <= getMeasuredHeight()) {
            if (translationY <= 0 && !isHolding) {
                isHolding = true;
            }
            if (translationY > 0 && isHolding) {
                isHolding = false;
            }
            translationY = getMeasuredHeight();
            super.setTranslationY(translationY);
            return;
        }

        // Example with measured height 180: a request of 180 starts holding. A later request of
        // 100 schedules a collapse and is clamped to 180. A request of 220 while holding is
        // applied unchanged.
        if (spinnerStyle == SpinnerStyle.Translate && refreshState == RefreshState.Loading) {
            if (translationY >= getMeasuredHeight() && !isHolding) {
                isHolding = true;
            }
            if (isHolding) {

                if (translationY <= getMeasuredHeight()) {
                    scheduleCollapse();
                    translationY = getMeasuredHeight();
                }

                super.setTranslationY(translationY);
                return;
            }
        }

        // A request at or below zero in None, RefreshFinish or LoadFinish means the header is out
        // of sight, so the circle and canPull are reset.
        if (translationY <= 0) {
            if (refreshState == RefreshState.None
                    || refreshState == RefreshState.RefreshFinish
                    || refreshState == RefreshState.LoadFinish) {
                resetState();
            }
        }
        super.setTranslationY(translationY);

    }

    private void scheduleCollapse() {
        if (isAnimating) return;
        isAnimating = true;
        if (circleView != null) {
            circleView.startRotate();
        }
        // After one second the collapse runs only if the header is still held.
        postDelayed(new Runnable() {
            @Override
            public void run() {
                if (isHolding)
                    animateCollapse();
            }
        }, 1000);
    }

    private void animateCollapse() {
        // Animates from the current height down to 0 over 120 ms, slowing toward the end.
        ValueAnimator va = ValueAnimator.ofInt(getHeight(), 0);
        va.setDuration(120);
        va.setInterpolator(new DecelerateInterpolator());
        va.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                Integer value = (Integer) animation.getAnimatedValue();
                // Calls the superclass setter directly, because this class's override would clamp
                // the values back to the measured height during Refreshing or Loading.
                WaterStyleHeader.super.setTranslationY(value);
            }
        });
        va.addListener(new Animator.AnimatorListener() {
            @Override
            public void onAnimationStart(Animator animation) {
                // Cleared at the start, so a delayed collapse that fires mid-animation does not
                // start a second one and pull progress is no longer blocked.
                isHolding = false;
            }

            @Override
            public void onAnimationEnd(Animator animation) {

                // The pull state comes back only after the header has reached zero.
                canPull = true;
                isAnimating = false;
                resetCircle();
            }

            @Override
            public void onAnimationCancel(Animator animation) {

            }

            @Override
            public void onAnimationRepeat(Animator animation) {

            }
        });

        va.start();
    }
}
