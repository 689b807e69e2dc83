/*
 * Gives server-time and ads requests a short name for HttpRequest.
 */
package com.gx.dfttsdk.news.core_framework.net.okhttputils;

/**
 * The short name the server-time and ads requests use for {@link HttpRequest}.
 */
public final class a_2 extends HttpRequest {

    private a_2() {
    }
}
