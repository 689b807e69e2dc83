/*
 * Every network call of the SDK goes through post. It builds a form body from the map and enqueues
 * the request on one shared OkHttp client. On the client's worker thread it turns the outcome into
 * a success or a failure, which is then posted to the main looper. Callers therefore never block,
 * and their callbacks may touch main-thread state.
 */
package com.sh.sdk.shareinstall.b.a;

import android.os.Handler;
import android.os.Looper;

import java.io.IOException;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.FormBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

/**
 * Posts form data to the stats server in the background and tells the callback on the main thread.
 */
public class HttpClient {

    /**
     * One client serves all requests, so connections and threads are shared; each connect and each
     * read waits at most 10 seconds.
     */
    private static final OkHttpClient CLIENT = new OkHttpClient.Builder()
            .connectTimeout(10, TimeUnit.SECONDS)
            .readTimeout(10, TimeUnit.SECONDS)
            .build();
    /**
     * Bound to the main looper when the class loads; every callback is delivered through it.
     */
    private static final Handler MAIN = new Handler(Looper.getMainLooper());

    public static void post(String url, Map<String, String> params, final HttpCallback callback) {
        FormBody.Builder form = new FormBody.Builder();
        if (params != null) {
            for (Map.Entry<String, String> entry : params.entrySet()) {
                // A null value is sent as an empty field rather than left out, so the server
                // always sees every key.
                form.add(entry.getKey(), entry.getValue() == null ? "" : entry.getValue());
            }
        }
        Request request = new Request.Builder().url(url).post(form.build()).build();
        CLIENT.newCall(request).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, final IOException e) {
                // When no answer came at all, such as on a timeout or with no network, the failure
                // is reported with code -1 and the exception's message.
                deliverFailure(callback, -1, String.valueOf(e.getMessage()));
            }

            @Override
            public void onResponse(Call call, Response response) {
                try {
                    // The body is read before the status check, so an error reply's body becomes
                    // the failure message; string() consumes the body and can be read only once.
                    final String body = response.body() == null ? "" : response.body().string();
                    if (!response.isSuccessful()) {
                        deliverFailure(callback, response.code(), body);
                        return;
                    }
                    // The body string is captured by the runnable because the response is already
                    // closed in finally before the runnable runs.
                    MAIN.post(new Runnable() {
                        @Override
                        public void run() {
                            if (callback != null) {
                                callback.onSuccess(body);
                            }
                        }
                    });
                } catch (IOException e) {
                    deliverFailure(callback, response.code(), String.valueOf(e.getMessage()));
                } finally {
                    // Closing in finally releases the connection on every path, including the
                    // early return for an error status and the IOException path.
                    response.close();
                }
            }
        });
    }

    private static void deliverFailure(final HttpCallback callback, final int code, final String msg) {
        MAIN.post(new Runnable() {
            @Override
            public void run() {
                // A null callback is allowed, and the outcome is then dropped.
                if (callback != null) {
                    callback.onFailure(code, msg);
                }
            }
        });
    }
}
