/*
 * Base of a hint page. getRootView builds the view once, from onBuildView first and otherwise from
 * the layout id, wires its click to the reload listener and then calls onViewCreate. LoadService
 * binds the page with setCallback, checks enabled before showing it, and calls onAttach and
 * onDetach as it shows and hides it.
 */
package com.gx.dfttsdk.sdk.news.common.base.widget.loadhint.callback;

import android.content.Context;
import android.view.View;

/**
 * One hint page (loading, error, placeholder) a {@code LoadService} can show over its content:
 * its view comes from {@link #onBuildView} or the layout of {@link #onCreateView}; clicking it
 * asks the reload listener to reload, unless {@link #isForbidClick()}.
 */
public abstract class Callback {

    /** Told when the user clicks a hint page to reload. */
    public interface OnReloadListener {
        void onReload(View v);
    }

    /**
     * Built on the first getRootView call and reused afterwards, so the same view is moved between
     * parents instead of being rebuilt.
     */
    private View rootView;
    private Context context;
    private OnReloadListener onReloadListener;

    public Callback() {
    }

    /** Binds the callback to a context and reload listener (before its view is made). */
    public Callback setCallback(Context context, OnReloadListener onReloadListener) {
        this.context = context;
        this.onReloadListener = onReloadListener;
        return this;
    }

    public Context getContext() {
        return context;
    }

    /** The page's view, made once. */
    public View getRootView() {
        if (rootView != null) {
            return rootView;
        }
        View built = onBuildView(context);
        if (built == null) {
            int layoutId = onCreateView();
            // A layout id of 0 gives an empty View, so the page always has a view to take clicks.
            built = layoutId == 0 ? new View(context) : View.inflate(context, layoutId, null);
        }
        rootView = built;
        rootView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Checked on every click, so a subclass can turn reloading on and off without
                // rebuilding the view.
                if (isForbidClick()) {
                    return;
                }
                if (onReloadListener != null) {
                    onReloadListener.onReload(v);
                }
            }
        });
        onViewCreate(context, rootView);
        return rootView;
    }

    /** A ready view of the page, or null to inflate {@link #onCreateView()}. */
    protected View onBuildView(Context context) {
        return null;
    }

    /** The page's layout id (0: none). */
    protected abstract int onCreateView();

    protected void onViewCreate(Context context, View loadHintView) {
    }

    /** The page is shown. */
    public void onAttach(Context context, View onReloadView) {
    }

    /** The page is hidden. */
    public void onDetach() {
    }

    /** Whether the page may be shown. */
    protected boolean isEnable() {
        return true;
    }

    /** Whether clicks on the page do not reload. */
    protected boolean isForbidClick() {
        return false;
    }

    /** Asked by the service, which is in another package. */
    public final boolean enabled() {
        return isEnable();
    }
}
