/*
 * Tracks whether the SDK's start succeeded, failed or is still running, and holds two kinds of
 * listener. OnDFTTInitListener entries are kept until removed, and they hear notifySuccess and
 * notifyError. Keyed InitListener entries wait in a map, and they hear the outcome once.
 * notifyError or onInitComplete takes them all and empties the map, while one added after
 * tsFinished is set hears at once on the caller's thread. The code running the start must set the
 * flags before calling the notify methods, because addListener reads tsFinished and tsSucceeded to
 * pick the immediate result.
 */
package com.gx.dfttsdk.sdk.news.common.dispatch;

import com.gx.dfttsdk.news.core_framework.utils.ObjectUtils;
import com.gx.dfttsdk.sdk.news.global.DFTTSdkNews;
import com.gx.dfttsdk.sdk.news.global.listener.OnDFTTInitListener;

import java.util.LinkedHashMap;
import java.util.Map;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * State of the SDK's start (the server-time request) and the listeners waiting for it. A listener
 * added after the start has ended hears the result at once; one added before hears it when
 * {@link #notifySuccess()} or {@link #notifyError()} is called.
 */
public class SdkInitListenerManager {

    /** Hears the end of the SDK's start; override the hooks needed. */
    public abstract static class InitListener {
        public void onInitSuccess() {
        }

        public void onInitFailure() {
        }

        public void onInitFailed() {
        }

        public void onReady() {
        }

        public void onFailed() {
        }

        /**
         * Package-private, so only the manager fires the hooks. Success runs onInitSuccess and
         * then onReady, and subclasses append their own hooks after these.
         */
        void dispatchSuccess() {
            onInitSuccess();
            onReady();
        }

        void dispatchFailure() {
            onInitFailure();
            onInitFailed();
            onFailed();
        }
    }

    /** Same as {@link InitListener}, with success and failure hooks of other names. */
    public abstract static class InitCallback extends InitListener {
        public void onSuccess() {
        }

        public void onError() {
        }

        public void onFailure() {
        }

        @Override
        void dispatchSuccess() {
            // The parent hooks run first, so onSuccess always follows onInitSuccess and onReady.
            super.dispatchSuccess();
            onSuccess();
        }

        @Override
        void dispatchFailure() {
            super.dispatchFailure();
            onError();
            onFailure();
        }
    }

    private static final SdkInitListenerManager INSTANCE = new SdkInitListenerManager();

    /**
     * LinkedHashMap keeps registration order for the dispatch. Putting again under an existing key
     * replaces the listener but keeps its original position. The map is guarded by synchronized on
     * itself.
     */
    private final Map<Object, InitListener> listeners = new LinkedHashMap<>();
    private final CopyOnWriteArrayList<OnDFTTInitListener> initListeners = new CopyOnWriteArrayList<>();
    /**
     * The two setters keep these exclusive when either is set true, for example setTsFailed(true)
     * clears tsSucceeded. Both can be false before any result.
     */
    private volatile boolean tsSucceeded;
    private volatile boolean tsFailed;
    private volatile boolean tsFinished;
    private volatile boolean errorNotified;
    private volatile String errorMessage = "";

    protected SdkInitListenerManager() {
    }

    public static SdkInitListenerManager getInstance() {
        return INSTANCE;
    }

    public boolean isTsInitOk() {
        return tsSucceeded;
    }

    public boolean isTsFailed() {
        return tsFailed;
    }

    /** The start is under way: neither succeeded nor failed yet. */
    public boolean isInitializing() {
        // Only tsFinished is read, so this stays true until setTsFinished(true), even if a success
        // or failure flag is already set.
        return !tsFinished;
    }

    public boolean isNetOk() {
        return ObjectUtils.isNetworkAvailable(DFTTSdkNews.getInstance().getContext());
    }

    public boolean isErrorNotified() {
        return errorNotified;
    }

    public SdkInitListenerManager setTsSucceeded(boolean succeeded) {
        this.tsSucceeded = succeeded;
        if (succeeded) {
            tsFailed = false;
        }
        return this;
    }

    public SdkInitListenerManager setTsFailed(boolean failed) {
        this.tsFailed = failed;
        if (failed) {
            tsSucceeded = false;
        }
        return this;
    }

    public SdkInitListenerManager setTsFinished(boolean finished) {
        this.tsFinished = finished;
        return this;
    }

    public void setErrorMessage(String message) {
        // Null becomes "", so onDFTTInitError never receives null.
        this.errorMessage = message == null ? "" : message;
    }

    public void addInitListener(OnDFTTInitListener listener) {
        if (listener != null && !initListeners.contains(listener)) {
            initListeners.add(listener);
        }
    }

    public void removeInitListener(OnDFTTInitListener listener) {
        initListeners.remove(listener);
    }

    /** Adds (or replaces) the listener under the key; it hears the result now if the start has ended. */
    public void addListener(Object key, InitListener listener) {
        if (key == null || listener == null) {
            return;
        }
        // When finished but tsSucceeded is false, the listener gets the failure hooks. It is not
        // stored, so it hears nothing later.
        if (tsFinished) {
            if (tsSucceeded) {
                listener.dispatchSuccess();
            } else {
                listener.dispatchFailure();
            }
            return;
        }
        synchronized (listeners) {
            listeners.put(key, listener);
        }
    }

    /** Same as {@link #addListener(Object, InitListener)}. */
    public void register(Object key, InitListener listener) {
        addListener(key, listener);
    }

    public void removeListener(Object key) {
        synchronized (listeners) {
            listeners.remove(key);
        }
    }

    /** Same as {@link #removeListener(Object)}. */
    public void unregister(Object key) {
        removeListener(key);
    }

    /**
     * Copies and clears under the lock, then the caller runs the callbacks outside it. A callback
     * can therefore add or remove listeners without deadlock, and each listener is called at most
     * once.
     */
    private InitListener[] takeListeners() {
        synchronized (listeners) {
            InitListener[] all = listeners.values().toArray(new InitListener[0]);
            listeners.clear();
            return all;
        }
    }

    /**
     * Only the OnDFTTInitListener list hears this. Keyed InitListener entries hear success through
     * onInitComplete.
     */
    public void notifySuccess() {
        for (OnDFTTInitListener l : initListeners) {
            l.onDFTTInitSuccess();
        }
    }

    public void notifyError() {
        // Set before any callback runs, so a listener that checks isErrorNotified from inside
        // onDFTTInitError already sees true.
        errorNotified = true;
        for (OnDFTTInitListener l : initListeners) {
            l.onDFTTInitError(errorMessage);
        }
        for (InitListener l : takeListeners()) {
            l.dispatchFailure();
        }
    }

    /** The start succeeded: every waiting listener hears it. */
    public void onInitComplete() {
        for (InitListener l : takeListeners()) {
            l.dispatchSuccess();
        }
    }

    public void release() {
        // Clears both kinds of listener without calling any of them.
        synchronized (listeners) {
            listeners.clear();
        }
        initListeners.clear();
    }
}
