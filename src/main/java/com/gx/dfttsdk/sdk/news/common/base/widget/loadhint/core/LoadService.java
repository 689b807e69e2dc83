/*
 * The constructor moves the content into a new FrameLayout that takes the content's old slot and
 * layout params. show adds the chosen page's view over the content and makes the content
 * INVISIBLE. hide removes the page and shows the content again, and restore undoes the wrapping.
 * At most one page is current, and each switch goes through detachCurrent so the old page is
 * removed and told onDetach first.
 */
package com.gx.dfttsdk.sdk.news.common.base.widget.loadhint.core;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.gx.dfttsdk.sdk.news.common.base.widget.loadhint.callback.Callback;

import java.util.LinkedHashMap;
import java.util.Map;

/**
 * Wraps a content view in a frame (put where the content was in its parent) and shows one of its
 * hint pages over it, or the content alone.
 */
public class LoadService {

    private final Context context;
    private final ViewGroup contentParent;
    private final View content;
    private final int index;
    private final FrameLayout frame;
    /**
     * Keyed by each Callback's exact class, so adding a second page of the same class replaces the
     * first, and show needs that exact class rather than a superclass.
     */
    private final Map<Class<? extends Callback>, Callback> callbacks = new LinkedHashMap<>();
    private Callback current;
    private Callback.OnReloadListener onReloadListener;

    public LoadService(Context context, ViewGroup contentParent, View content, int index, boolean newProgress) {
        this.context = context;
        this.contentParent = contentParent;
        this.content = content;
        this.index = index;
        this.frame = new FrameLayout(context);
        ViewGroup.LayoutParams lp = content.getLayoutParams();
        if (contentParent != null) {
            contentParent.removeView(content);
            // Example: children [A, content, B] with index 1 become [A, B] after the removal and
            // then [A, frame, B]. min guards against an index past the end.
            contentParent.addView(frame, Math.min(index, contentParent.getChildCount()),
                    lp != null ? lp : new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                            ViewGroup.LayoutParams.MATCH_PARENT));
        }
        frame.addView(content, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT));
    }

    public void setOnReloadListener(Callback.OnReloadListener listener) {
        this.onReloadListener = listener;
        // Rebinds pages already added, since addCallback binds only the listener known at that
        // time.
        for (Callback c : callbacks.values()) {
            c.setCallback(context, listener);
        }
    }

    public void addCallback(Callback callback) {
        callback.setCallback(context, onReloadListener);
        callbacks.put(callback.getClass(), callback);
    }

    /** Shows the hint page of that class over the content; false when it is not added or not enabled. */
    public boolean show(Class<? extends Callback> type) {
        Callback c = callbacks.get(type);
        if (c == null || !c.enabled()) {
            return false;
        }
        detachCurrent();
        View v = c.getRootView();
        // The cached view may still sit in another parent, and Android's addView throws for a
        // child that already has one.
        if (v.getParent() instanceof ViewGroup) {
            ((ViewGroup) v.getParent()).removeView(v);
        }
        frame.addView(v, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT));
        // INVISIBLE rather than GONE, so the content keeps its size under the page.
        content.setVisibility(View.INVISIBLE);
        current = c;
        c.onAttach(context, v);
        return true;
    }

    /** Shows the content alone. */
    public void hide() {
        detachCurrent();
        content.setVisibility(View.VISIBLE);
    }

    /** Puts the content back where it was, without the frame; a second call finds it there already. */
    public void restore() {
        hide();
        // After the first restore the content is no longer in the frame, so a repeated call only
        // hides.
        if (content.getParent() != frame) {
            return;
        }
        frame.removeView(content);
        if (contentParent != null) {
            int at = contentParent.indexOfChild(frame);
            contentParent.removeView(frame);
            // The content goes back into the frame's slot with the frame's layout params, which
            // came from the content when it was wrapped, if it had any.
            contentParent.addView(content, at >= 0 ? at : Math.min(index, contentParent.getChildCount()),
                    frame.getLayoutParams());
        }
    }

    private void detachCurrent() {
        if (current != null) {
            frame.removeView(current.getRootView());
            current.onDetach();
            current = null;
        }
    }
}
