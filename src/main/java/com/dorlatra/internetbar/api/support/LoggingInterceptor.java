/*
 * Logs OkHttp calls through a Logger. At NONE a request passes through untouched. At BASIC the
 * method and URL are logged before the call, and the status code and URL after it. At BODY the
 * answer body is logged as well.
 */
package com.dorlatra.internetbar.api.support;

import java.io.IOException;

import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.ResponseBody;

/**
 * Hands each request line and, at Level.BODY, each answer body to its Logger.
 */
public class LoggingInterceptor implements Interceptor {

    public enum Level {NONE, BASIC, BODY}

    public interface Logger {
        void log(String message);
    }

    private final Logger logger;
    /**
     * volatile so a level set on one thread is seen by calls on OkHttp's threads; it starts at
     * NONE, so nothing is logged until setLevel.
     */
    private volatile Level level = Level.NONE;

    public LoggingInterceptor(Logger logger) {
        this.logger = logger;
    }

    public LoggingInterceptor setLevel(Level level) {
        this.level = level;
        return this;
    }

    @Override
    public Response intercept(Chain chain) throws IOException {
        Request request = chain.request();
        if (level == Level.NONE)
            return chain.proceed(request);
        logger.log("--> " + request.method() + " " + request.url());
        Response response = chain.proceed(request);
        logger.log("<-- " + response.code() + " " + request.url());
        if (level == Level.BODY && response.body() != null) {
            // peekBody copies at most 64 KB without consuming the body; e.g. for a 100 KB body
            // only the first 64 KB are logged, and the caller can still read all of it.
            ResponseBody body = response.peekBody(64 * 1024);
            logger.log(body.string());
        }
        return response;
    }
}
