/*
 * Gives the report api its own name for HttpRequest.
 */
package com.gx.dfttsdk.news.core_framework.net.okhttputils;

/**
 * The name the report api uses for {@link HttpRequest}.
 */
public final class OkHttpUtils extends HttpRequest {

    private OkHttpUtils() {
    }
}
