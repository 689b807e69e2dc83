/*
 * Keeps one process-wide list of the host's listeners of the detail page's day or night style, and
 * passes each switch to every listener in the order they were added. The list is a
 * CopyOnWriteArrayList, so a notify loop walks a snapshot. A listener may add or remove listeners
 * inside its callback without breaking the loop, and the change takes effect from the next notify.
 */
package com.gx.dfttsdk.sdk.news.common.dispatch;

import android.app.Activity;
import android.webkit.WebView;

import com.gx.dfttsdk.sdk.news.listener.info.OnNewsInfoDetailsJSStyleChangeListener;

import java.util.concurrent.CopyOnWriteArrayList;

/**
 * The host's listeners of the detail page switching between day and night style.
 */
public class JsStyleChangeListenerManager {

    private static final JsStyleChangeListenerManager INSTANCE = new JsStyleChangeListenerManager();

    private final CopyOnWriteArrayList<OnNewsInfoDetailsJSStyleChangeListener> listeners = new CopyOnWriteArrayList<>();

    protected JsStyleChangeListenerManager() {
    }

    public static JsStyleChangeListenerManager getInstance() {
        return INSTANCE;
    }

    public void addListener(OnNewsInfoDetailsJSStyleChangeListener listener) {
        // Null is ignored, and a listener already present is not added twice, so it hears each
        // switch once.
        if (listener != null && !listeners.contains(listener)) {
            listeners.add(listener);
        }
    }

    public void removeListener(OnNewsInfoDetailsJSStyleChangeListener listener) {
        listeners.remove(listener);
    }

    public void clearListeners() {
        listeners.clear();
    }

    public void notifyNightMode(Activity activity, WebView webView) {
        for (OnNewsInfoDetailsJSStyleChangeListener l : listeners) {
            l.onNightJSStyleMode(activity, webView);
        }
    }

    public void notifyDayMode(Activity activity, WebView webView) {
        for (OnNewsInfoDetailsJSStyleChangeListener l : listeners) {
            l.onDayJSStyleMode(activity, webView);
        }
    }
}
