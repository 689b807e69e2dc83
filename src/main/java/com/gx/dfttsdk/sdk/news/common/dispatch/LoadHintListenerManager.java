/*
 * Holds, for the whole process, the host's switches for showing the loading, error and placeholder
 * pages, its picture and text for them, and two listener lists. DFTTSdkLoadHintListenerRegister
 * reads all of these when it decides whether a page shows and how it is built. Fields are volatile
 * because setters and readers may run on different threads without a lock. Every switch starts
 * true, and every resource starts unset.
 */
package com.gx.dfttsdk.sdk.news.common.dispatch;

import com.gx.dfttsdk.sdk.news.listener.global.OnLoadHintListener;
import com.gx.dfttsdk.sdk.news.listener.global.OnLoadHintResGenerateListener;

import java.util.concurrent.CopyOnWriteArrayList;

/**
 * The host's choices for the loading, error and placeholder pages, and its listeners of them.
 */
public class LoadHintListenerManager {

    private static final LoadHintListenerManager INSTANCE = new LoadHintListenerManager();

    private final CopyOnWriteArrayList<OnLoadHintListener> listeners = new CopyOnWriteArrayList<>();
    private final CopyOnWriteArrayList<OnLoadHintResGenerateListener> resGenerateListeners = new CopyOnWriteArrayList<>();
    /**
     * All three pages show until the host turns them off.
     */
    private volatile boolean showProgressPage = true;
    private volatile boolean showErrorPage = true;
    private volatile boolean showPlaceHolderPage = true;
    /**
     * 0 means the host gave no picture, and the register then treats it as "use the SDK's".
     */
    private volatile int errorPagePic;
    private volatile int progressPagePic;
    /**
     * Null until set, meaning the SDK's own error text.
     */
    private volatile String errorPageProm;

    protected LoadHintListenerManager() {
    }

    public static LoadHintListenerManager getInstance() {
        return INSTANCE;
    }

    public void setShowProgressPage(boolean show) {
        showProgressPage = show;
    }

    public void setShowErrorPage(boolean show) {
        showErrorPage = show;
    }

    public void setShowPlaceHolderPage(boolean show) {
        showPlaceHolderPage = show;
    }

    public boolean canShowLoading() {
        return showProgressPage;
    }

    public boolean canShowError() {
        return showErrorPage;
    }

    public boolean canShowPlaceholder() {
        return showPlaceHolderPage;
    }

    /** The network error hint is an error page. */
    public boolean canShowNetworkError() {
        // Network and data errors share the single error-page switch, so turning off
        // setShowErrorPage hides both.
        return showErrorPage;
    }

    /** The data error hint is an error page. */
    public boolean canShowDataError() {
        return showErrorPage;
    }

    public void setErrorPagePic(int resId) {
        errorPagePic = resId;
    }

    public int getErrorPagePic() {
        return errorPagePic;
    }

    public void setErrorPageProm(String prom) {
        errorPageProm = prom;
    }

    public String getErrorPageProm() {
        return errorPageProm;
    }

    public void setProgressPagePic(int resId) {
        progressPagePic = resId;
    }

    public int getProgressPagePic() {
        return progressPagePic;
    }

    public void addListener(OnLoadHintListener listener) {
        // Null and repeated listeners are skipped, so each listener is asked and told once per
        // page.
        if (listener != null && !listeners.contains(listener)) {
            listeners.add(listener);
        }
    }

    public void removeListener(OnLoadHintListener listener) {
        listeners.remove(listener);
    }

    public void clearAllListeners() {
        listeners.clear();
    }

    /**
     * The live list is returned, not a copy; iterating it is still safe because
     * CopyOnWriteArrayList iterators work on a snapshot.
     */
    public CopyOnWriteArrayList<OnLoadHintListener> getListeners() {
        return listeners;
    }

    public void addResGenerateListener(OnLoadHintResGenerateListener listener) {
        if (listener != null && !resGenerateListeners.contains(listener)) {
            resGenerateListeners.add(listener);
        }
    }

    public void clearResGenerateListeners() {
        resGenerateListeners.clear();
    }

    /**
     * Order of adding matters: the register takes the first non-null view or non-zero layout from
     * these listeners.
     */
    public CopyOnWriteArrayList<OnLoadHintResGenerateListener> getResGenerateListeners() {
        return resGenerateListeners;
    }
}
