/*
 * Fans out the SDK's statistics events to every registered StaticsListener through one
 * process-wide instance. Hosts register with addListener, and each report method loops over the
 * list in registration order, calling the matching listener method with its arguments. release
 * empties the list. The list is copy-on-write, so a listener added or removed while a report is
 * running leaves that loop alone: it keeps walking the snapshot taken when it began.
 */
package com.gx.dfttsdk.sdk.news.release;

import com.gx.dfttsdk.sdk.news.business.dfttmanager.statics._enum.ContentType;
import com.gx.dfttsdk.sdk.news.business.dfttmanager.statics._enum.ListRequestType;
import com.gx.dfttsdk.sdk.news.business.dfttmanager.statics._enum.StaticsDetailsType;
import com.gx.dfttsdk.sdk.news.business.dfttmanager.statics._enum.StaticsType;
import com.gx.dfttsdk.sdk.news.listener.statics.StaticsListener;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * Hands the SDK's statistics events (clicks, list requests, channel switches) to the host's
 * {@link StaticsListener}s.
 */
public final class NewsSdkReleaser {

    /** Event id of a switch between channels; its value is "previous>current". */
    public static final String EVENT_COLUMN_SWITCH = "column_switch";

    private static final NewsSdkReleaser INSTANCE = new NewsSdkReleaser();

    /**
     * Iteration needs no lock and never throws ConcurrentModificationException; each add or remove
     * copies the array, which suits a list that rarely changes.
     */
    private final CopyOnWriteArrayList<StaticsListener> listeners = new CopyOnWriteArrayList<>();

    private NewsSdkReleaser() {
    }

    public static NewsSdkReleaser getInstance() {
        return INSTANCE;
    }

    public void addListener(StaticsListener listener) {
        // A null listener is ignored. The contains check keeps a listener that registers twice
        // from receiving every event twice.
        if (listener != null && !listeners.contains(listener)) {
            listeners.add(listener);
        }
    }

    public void removeListener(StaticsListener listener) {
        // Removing a listener that was never added simply does nothing.
        listeners.remove(listener);
    }

    /** A click on news: its channel, content type, url, title, type and keywords. */
    public void report(StaticsType type, String channel, ContentType contentType, String url, String title,
                       String newsType, List<String> keywords) {
        for (StaticsListener l : listeners) {
            l.reportStatics(type, channel, contentType, title, url, newsType, keywords);
        }
    }

    /** An action on a news detail page (share, favorite, ...). */
    public void report(StaticsDetailsType type, String channel, ContentType contentType, String url, String title,
                       String newsType, List<String> keywords) {
        for (StaticsListener l : listeners) {
            l.reportDetailsStatics(type, channel, contentType, title, url, newsType, keywords);
        }
    }

    public void reportRequest(StaticsType type, ListRequestType requestType, String channelId) {
        for (StaticsListener l : listeners) {
            l.reportListRequestStatics(type, requestType, channelId);
        }
    }

    public void onColumnSwitch(String previousColumn, String currentColumn) {
        for (StaticsListener l : listeners) {
            // Built by string concatenation: onColumnSwitch("a", "b") sends "a>b", and a null
            // previous column gives "null>b".
            l.reportEvent(EVENT_COLUMN_SWITCH, previousColumn + ">" + currentColumn);
        }
    }

    /** Lets go of the host's listeners (the SDK is ending). */
    public void release() {
        // After this, reports reach no one until a listener is added again.
        listeners.clear();
    }
}
