/*
 * Eagerly created singleton that holds the listener ResponseCommonCallback queries on every
 * response and failure. The volatile field makes a listener written on one thread visible to
 * network threads.
 */
package com.gx.dfttsdk.news.core_framework.net.okhttputils.help;

/**
 * Holds the one listener that hears every response of the SDK's requests.
 */
public final class ResponseCommonCallbackManager {

    private static final ResponseCommonCallbackManager INSTANCE = new ResponseCommonCallbackManager();

    private volatile ResponseCommonCallback.Listener callback;

    private ResponseCommonCallbackManager() {
    }

    public static ResponseCommonCallbackManager getInstance() {
        return INSTANCE;
    }

    public ResponseCommonCallback.Listener getCallback() {
        // May be null, so callers check before notifying.
        return callback;
    }
}
