/*
 * Receives the result of one HttpClient.post: onSuccess gets the response body, and onFailure gets
 * a status and a message.
 */
package com.sh.sdk.shareinstall.b.a;

/**
 * Outcome of one HttpClient request, told on the main thread.
 */
public interface HttpCallback {
    /** code is the HTTP status, or -1 when no answer came. */
    void onFailure(int code, String msg);

    /**
     * msg is the whole response body, or "" when the response had no body.
     */
    void onSuccess(String msg);
}
