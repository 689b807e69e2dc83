/*
 * An OkHttp interceptor that writes each request's method, URL, headers and text body to Log.d
 * before passing it on. When showResponse is set, it also logs the response status and text body.
 * Reading a response body consumes it, so the logged text is wrapped in a new body for the callers
 * downstream. Bodies whose media type does not look textual, or that have none, are never read.
 */
package com.lornelia.base.communication.http.okhttp.log;

import android.text.TextUtils;
import android.util.Log;

import java.io.IOException;

import okhttp3.Interceptor;
import okhttp3.MediaType;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;
import okhttp3.ResponseBody;
import okio.Buffer;

/**
 * Logs each request (method, url, headers, text body) and, if asked, its response.
 */
public class LoggerInterceptor implements Interceptor {

    private final String tag;
    private final boolean showResponse;

    public LoggerInterceptor(String tag, boolean showResponse) {
        // A null or empty tag falls back to "OkHttp".
        this.tag = TextUtils.isEmpty(tag) ? "OkHttp" : tag;
        this.showResponse = showResponse;
    }

    @Override
    public Response intercept(Chain chain) throws IOException {
        Request request = chain.request();
        logRequest(request);
        Response response = chain.proceed(request);
        // Without showResponse, the response is returned untouched and its body stays unread.
        return showResponse ? logResponse(response) : response;
    }

    private void logRequest(Request request) {
        Log.d(tag, "request: " + request.method() + " " + request.url());
        if (request.headers().size() > 0) {
            Log.d(tag, "headers: " + request.headers());
        }
        RequestBody body = request.body();
        if (body != null && isText(body.contentType())) {
            try {
                Buffer buffer = new Buffer();
                // The body is written into a separate in-memory buffer only so it can be read back
                // as UTF-8 text.
                body.writeTo(buffer);
                Log.d(tag, "body: " + buffer.readUtf8());
            } catch (IOException e) {
                Log.d(tag, "body: (unreadable) " + e.getMessage());
            }
        }
    }

    private Response logResponse(Response response) throws IOException {
        Log.d(tag, "response: " + response.code() + " " + response.message() + " for " + response.request().url());
        ResponseBody body = response.body();
        if (body != null && isText(body.contentType())) {
            // string() reads the whole body into memory and closes it, so the response is rebuilt
            // with the same text and content type.
            String text = body.string();
            Log.d(tag, "response body: " + text);
            return response.newBuilder().body(ResponseBody.create(body.contentType(), text)).build();
        }
        return response;
    }

    private boolean isText(MediaType type) {
        if (type == null) {
            return false;
        }
        String subtype = type.subtype();
        return "text".equals(type.type()) || subtype.contains("json") || subtype.contains("xml")
                || subtype.contains("html") || subtype.contains("x-www-form-urlencoded");
    }
}
