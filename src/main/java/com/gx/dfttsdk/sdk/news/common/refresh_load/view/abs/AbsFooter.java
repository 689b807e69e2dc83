/*
 * Gives list footers a base that stores the spinner style, the last refresh state, whether the
 * view is attached, and a one-shot HintCallback. The three-argument a callback fires and drops
 * that callback when the new state is None or LoadFinish, and only then stores the state.
 * dismissHint does the same for the stored state, but only while the view is detached. Most layout
 * callbacks are empty here for subclasses to override, showLoadResult included.
 */
package com.gx.dfttsdk.sdk.news.common.refresh_load.view.abs;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.AttributeSet;

import com.gx.dfttsdk.sdk.news.common.newdisplay.base.LinearLayoutWrapper;
import com.gx.dfttsdk.sdk.news.common.refresh_load.binder.HintCallback;
import com.gx.dfttsdk.sdk.news.common.refresh_load.view.contract.FooterResultCallback;
import com.gx.dfttsdk.sdk.news.common.refresh_load.view.code.ResponseCode;
import com.gx.dfttsdk.sdk.news.common.widget.smartrefresh.layout.a.g;
import com.gx.dfttsdk.sdk.news.common.widget.smartrefresh.layout.a.h;
import com.gx.dfttsdk.sdk.news.common.widget.smartrefresh.layout.constant.RefreshState;
import com.gx.dfttsdk.sdk.news.common.widget.smartrefresh.layout.constant.SpinnerStyle;

/**
 * The self-typed parameter lets setSpinnerStyle return the subclass type, so calls can be chained.
 */
public abstract class AbsFooter<T extends AbsFooter>
        extends LinearLayoutWrapper
        implements FooterResultCallback {

    protected final int footerHeight = 180;
    protected SpinnerStyle spinnerStyle = SpinnerStyle.Translate;
    protected RefreshState refreshState = RefreshState.None;
    protected boolean noMoreData;
    /**
     * Set and cleared by the attach and detach callbacks; dismissHint and isAttachedToWindow read
     * it.
     */
    private boolean isAttached = false;
    private HintCallback hintCallback;

    public AbsFooter(Context context) {
        this(context, null);
    }

    public AbsFooter(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public AbsFooter(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /**
     * Fires only for None or LoadFinish, and only once: the callback is nulled, so a second call
     * returns false.
     */
    private boolean clearHintCallback(RefreshState newState) {
        if (RefreshState.None == newState || RefreshState.LoadFinish == newState) {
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


    /** Same as {@link #showLoadResult}. */
    public void showResult(int newlyAdd, ResponseCode code) {
        showLoadResult(newlyAdd, code);
    }

    /** Hides the footer's hint (same as dismissHint). */
    public void resetFooter() {
        dismissHint();
    }

    /**
     * Empty here; a subclass overrides it to show how many items a load added or why it failed.
     */
    @Override
    public void showLoadResult(int newlyAdd, ResponseCode code) {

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
    public int a(@NonNull h refreshLayout, boolean success) {
        return 0;
    }

    @Override
    public void a(@NonNull g kernel, int height, int maxDragHeight) {
        // The skin is reapplied when this callback arrives.
        onSkinChanged();
    }

    @Override
    public void a(@NonNull h refreshLayout, int height, int maxDragHeight) {

    }

    @Override
    public void b(h refreshLayout, int height, int maxDragHeight) {

    }

    @Override
    public void a(h refreshLayout
            , RefreshState oldState
            , RefreshState newState) {
        // The hint callback fires before the new state is stored.
        clearHintCallback(newState);
        this.refreshState = newState;
    }

    @Override
    public void a(float percent, int offset, int height) {

    }

    public boolean dismissHint() {
        // Returns false while attached. When detached, it fires the callback if the stored state
        // is None or LoadFinish.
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
        // The onDetach hook runs after the flag is cleared, so subclasses see the view as
        // detached.
        onDetach();
    }

    /**
     * The layout has (or again has not) nothing more to load.
     */
    @Override
    public boolean a(boolean isNoMoreData) {
        // Forwards to setNoMoreData and returns its result.
        return setNoMoreData(isNoMoreData);
    }

    /**
     * Called when the view leaves its window.
     */
    protected void onDetach() {
    }

    /**
     * The theme changed: the footer is drawn again in it.
     */
    @Override
    protected void onThemeUpdated() {
        invalidate();
    }

    public void setOnHintCallBack(HintCallback hintCallback) {
        this.hintCallback = hintCallback;
    }
}
