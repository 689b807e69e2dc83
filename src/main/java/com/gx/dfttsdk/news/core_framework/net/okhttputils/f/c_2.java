/*
 * Sends HTTP-layer messages to Logger's debug output under the tag "OkHttp".
 */
package com.gx.dfttsdk.news.core_framework.net.okhttputils.f;

import com.gx.dfttsdk.news.core_framework.log.Logger;

/**
 * Log of the HTTP layer.
 */
public final class c_2 {

    private c_2() {
    }

    public static void e(String msg) {
        Logger.debug("OkHttp", msg);
    }
}
