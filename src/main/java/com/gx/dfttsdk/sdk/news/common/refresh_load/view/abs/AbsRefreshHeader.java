/*
 * Gives refresh headers a base that tracks spinner style, last refresh state, attachment and a
 * one-shot HintCallback, and loads a themed loading hint. The three-argument a callback fires the
 * callback for None or RefreshFinish. Only on a real state change does it call updateHintForState
 * and then onRefreshStateChanged, and it stores the new state afterward, so both hooks still see
 * the old value in refreshState. showLoadResult2 maps a ResponseCode and item count to showHint or
 * showErrorHint. hintText is reloaded on init, theme update and skin change.
 */
package com.gx.dfttsdk.sdk.news.common.refresh_load.view.abs;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.AttributeSet;

import com.gx.dfttsdk.news.core_framework.utils.ObjectUtils;
import com.gx.dfttsdk.news.core_framework.utils.text.StringUtils2;
import com.gx.dfttsdk.sdk.news.R;
import com.gx.dfttsdk.sdk.news.common.newdisplay.base.LinearLayoutWrapper;
import com.gx.dfttsdk.sdk.news.common.refresh_load.binder.HintCallback;
import com.gx.dfttsdk.sdk.news.common.refresh_load.view.contract.HeaderStateView;
import com.gx.dfttsdk.sdk.news.common.refresh_load.view.code.ResponseCode;
import com.gx.dfttsdk.sdk.news.common.util.ThemeAttrs;
import com.gx.dfttsdk.sdk.news.common.widget.smartrefresh.layout.a.g;
import com.gx.dfttsdk.sdk.news.common.widget.smartrefresh.layout.a.h;
import com.gx.dfttsdk.sdk.news.common.widget.smartrefresh.layout.constant.RefreshState;
import com.gx.dfttsdk.sdk.news.common.widget.smartrefresh.layout.constant.SpinnerStyle;

public abstract class AbsRefreshHeader<T extends AbsRefreshHeader>
        extends LinearLayoutWrapper implements HeaderStateView {
    private static final String TAG = "AbsRefreshHeader";
    /**
     * Themed loading text, or the default string when the theme gives none; subclasses show it
     * during Loading.
     */
    protected CharSequence hintText;
    protected SpinnerStyle spinnerStyle = SpinnerStyle.Translate;
    protected RefreshState refreshState = RefreshState.None;
    protected boolean isAttached = false;
    private HintCallback hintCallback;

    public AbsRefreshHeader(Context context) {
        this(context, null);
    }

    public AbsRefreshHeader(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public AbsRefreshHeader(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

    }

    /**
     * Fires only for None or RefreshFinish, and only once: the callback is nulled, so a repeat
     * call returns false.
     */
    private boolean clearHintCallback(RefreshState newState) {
        if (RefreshState.None == newState || RefreshState.RefreshFinish == newState) {
            if (hintCallback != null) {
                hintCallback.onHint();
                hintCallback = null;
                return true;
            }
        }
        return false;
    }


    protected T self() {
        // Unchecked cast, correct only when T is the concrete subclass.
        return (T) this;
    }

    public RefreshState getCurrentRefreshState() {
        return refreshState;
    }


    @NonNull
    @Override
    public SpinnerStyle getSpinnerStyle() {
        return this.spinnerStyle;
    }

    public T setSpinnerStyle(SpinnerStyle spinnerStyle) {
        this.spinnerStyle = spinnerStyle;
        return self();
    }

    @Override
    protected void initViews() {
        initHintText();
    }

    @Override
    public boolean h() {
        return false;
    }

    @Override
    public void setPrimaryColors(int... colors) {

    }

    @Override
    public void a(float percent, int offset, int height, int extendHeight) {

    }

    @Override
    public void b(float percent, int offset, int height, int extendHeight) {

    }

    @Override
    public int a(@NonNull h layout, boolean success) {
        return 0;
    }

    @Override
    public void a(@NonNull g kernel, int height, int maxDragHeight) {
        // The skin is reapplied when this callback arrives, which also reloads hintText.
        onSkinChanged();
    }

    @Override
    public void a(@NonNull h layout, int height, int maxDragHeight) {

    }

    @Override
    public void b(h layout, int height, int maxDragHeight) {

    }

    @Override
    public void a(h layout
            , RefreshState oldState
            , RefreshState newState) {
        clearHintCallback(newState);
        // A repeated state skips both hooks; the hint callback above may still fire.
        if (this.refreshState != newState) {
            updateHintForState(newState);
            onRefreshStateChanged(newState);
        }
        this.refreshState = newState;
    }

    protected abstract void onRefreshStateChanged(RefreshState newState);

    @Override
    public void a(float percent, int offset, int height) {

    }

    protected abstract void updateHintForState(RefreshState state);

    protected abstract void showHint(final String refreshedMsg);

    protected abstract void showErrorHint(String errorMsg);

    protected abstract void resetState();

    /** Back to the pull state (see resetState). */
    public void resetHeader() {
        resetState();
    }

    /** Shows the result of a refresh (same as showLoadResult). */
    public void showResult(int newlyAdd, ResponseCode code) {
        showLoadResult(newlyAdd, code);
    }

    protected void showLoadResult2(int totalSize, ResponseCode code) {
        // Nothing is shown when there is no context, since every message comes from string
        // resources.
        if (ObjectUtils.isEmpty((Object) context)) return;
        String errTip = null;
        // code must not be null, because a switch on a null enum throws NullPointerException.
        switch (code) {
            case SUCCESS: {
                // Example: totalSize 0 gives the no-update text; totalSize 5 formats "5" into the
                // refresh prompt.
                String refreshedMsg = totalSize <= 0 ? context.getString(R.string.shdsn_no_update_now)
                        : String.format(context.getString(R.string.shdsn_refresh_prom), totalSize + "");
                showHint(refreshedMsg);
                break;
            }
            case ERROR:
                errTip = context.getString(R.string.shdsn_footer_hint_load_error);
                break;
            case NO_NET:
                errTip = context.getString(R.string.shdsn_no_net_hint);
                break;
            case TIME_OUT:
                errTip = context.getString(R.string.shdsn_net_timeout_hint);
                break;
        }
        // SUCCESS leaves errTip null and has already shown its hint; a code outside these four
        // shows nothing.
        if (errTip != null) {
            showErrorHint(errTip);
        }
    }

    // Uses the themed hint text, falling back to the default one when the theme gives none.
    protected void initHintText() {
        if (ObjectUtils.isEmpty((Object) context)) {
            return;
        }
        CharSequence ctmHintTxt = ThemeAttrs.getTextAttr(context, R.attr.dftt_hint_loading_refreshing_txt);
        // A theme value of "  " trims to empty, so the default string is used.
        if (ObjectUtils.isEmpty(ctmHintTxt)
                || StringUtils2.isEmpty((CharSequence) StringUtils2.trim(ctmHintTxt.toString()))) {
            hintText = context.getString(R.string.shdsn_header_hint_loading_refreshing);
        } else {
            hintText = ctmHintTxt;
        }
    }

    public boolean dismissHint() {
        // Returns false while attached. When detached, it fires the callback if the stored state
        // is None or RefreshFinish.
        if (isAttached) return false;
        return clearHintCallback(refreshState);
    }

    @Override
    public boolean isAttachedToWindow() {
        // Reports the flag kept by the attach and detach callbacks below.
        return isAttached;
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        isAttached = true;
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        isAttached = false;
        onDetach();
    }

    /**
     * Called when the view leaves its window.
     */
    protected void onDetach() {
    }

    /**
     * The theme changed: the themed hint text is read again.
     */
    @Override
    protected void onThemeUpdated() {
        initHintText();
    }

    @Override
    public void onSkinChanged() {
        super.onSkinChanged();
        // The base skin change runs first, then the hint text is read again from the new theme.
        initHintText();
    }

    public void setOnHintCallBack(HintCallback hintCallback) {
        this.hintCallback = hintCallback;
    }
}
