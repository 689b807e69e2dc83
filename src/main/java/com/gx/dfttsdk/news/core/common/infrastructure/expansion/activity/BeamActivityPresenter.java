/*
 * Per-activity helper that makes a container view invisible while a network or data hint is shown
 * and visible again when the hint is hidden, and keeps one reload listener. A request-view
 * presenter or a ReloadCallback is wrapped into that single listener, so setting one replaces the
 * other. In this base class the hint types are ignored: only the container's visibility changes,
 * and nothing happens until a container is attached.
 */
package com.gx.dfttsdk.news.core.common.infrastructure.expansion.activity;

import android.support.v4.app.FragmentActivity;
import android.view.View;

import com.gx.dfttsdk.news.core.common.infrastructure.bijection.BeamAppCompatActivity;
import com.gx.dfttsdk.sdk.news.common.base.ReloadCallback;

/**
 * State helper of an activity: shows and hides its network and data hints, in the container
 * attached to it, and tells the reload listener when the user asks to reload. The default
 * helper has no hint views; the SDK registers {@code LoadHintController}, which has them.
 */
public class BeamActivityPresenter {

    /** Told when the user asks a hint page to reload. */
    public interface OnReloadListener {
        /**
         * The argument is passed through unchanged from whatever triggers the reload.
         */
        void onReload(Object o);
    }

    /** Receives request events from the activity; every such listener can be the bijection host. */
    public interface OnRequestListener extends Host {
    }

    /** Asked to show the view of a request (an expansion of the page). */
    public interface RequestViewListener {
        void onRequestView(Object expansion);
    }

    /** The presenter the bijection helper hands events to. */
    public interface Host {
        void onRequestEvent(Object object);
    }

    private final BeamAppCompatActivity activity;
    private View container;
    /**
     * Holds only the latest listener set by any of the three setters; null means no one is told.
     */
    private OnReloadListener onReloadListener;
    private int loadHintStyle;

    public BeamActivityPresenter(BeamAppCompatActivity activity) {
        this.activity = activity;
    }

    public FragmentActivity getActivity() {
        return activity;
    }

    /** The view the hints cover. */
    public void attachContainer(View container) {
        this.container = container;
    }

    /** Same as {@link #attachContainer}: the page's top container. */
    public void setTopContainer(View container) {
        attachContainer(container);
    }

    public void setOnReloadListener(OnReloadListener listener) {
        this.onReloadListener = listener;
    }

    /** A reload asked on a hint page is handed to the presenter as a request for that view. */
    public void attachPresenter(final RequestViewListener presenter) {
        // A null presenter clears the listener instead of wrapping null, so a later reload cannot
        // call through a null presenter.
        setOnReloadListener(presenter == null ? null : new OnReloadListener() {
            @Override
            public void onReload(Object o) {
                presenter.onRequestView(o);
            }
        });
    }

    public void setReloadCallback(ReloadCallback reloadCallback) {
        setOnReloadListener(reloadCallback == null ? null : new OnReloadListener() {
            @Override
            public void onReload(Object o) {
                reloadCallback.reload(o);
            }
        });
    }

    public int getLoadHintStyle() {
        return loadHintStyle;
    }

    /** Shows the network hint over the container: hides the container's content. */
    public void showNetworkHint(Object hintType) {
        if (container != null) {
            // INVISIBLE rather than GONE keeps the container's space in the layout, so surrounding
            // views do not shift while the hint is up.
            container.setVisibility(View.INVISIBLE);
        }
    }

    public void showDataHint(Object hintType, Object expansionType) {
        if (container != null) {
            container.setVisibility(View.INVISIBLE);
        }
    }

    public void hideNetworkHint() {
        if (container != null) {
            container.setVisibility(View.VISIBLE);
        }
    }

    public void hideDataHint() {
        // Data and network hints share the one container, so hiding either hint makes it visible
        // again, even if the other hint was shown later.
        hideNetworkHint();
    }

    /** Same as {@link #showDataHint}. */
    public void showLoadHint(Object hintType, Object expansionType) {
        showDataHint(hintType, expansionType);
    }

    /** Same as {@link #hideDataHint}. */
    public void hideLoadHint() {
        hideDataHint();
    }
}
