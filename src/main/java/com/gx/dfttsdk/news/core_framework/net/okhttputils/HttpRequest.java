/*
 * Singleton HTTP client built around a lazily made OkHttpClient that logs each call while logging
 * is on, with per-request builders for GET and POST. execute takes a request through the
 * callback's first step, the request's cache mode, optional per-request timeouts and a retry loop.
 * Every response, cached body or failure is handed to the callback on the main thread through one
 * Handler. Response bodies are cached as strings in a preferences file together with their save
 * time, and failures can fall back to that cache.
 */
package com.gx.dfttsdk.news.core_framework.net.okhttputils;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Handler;
import android.os.Looper;

import com.gx.dfttsdk.news.core_framework.log.Logger;
import com.gx.dfttsdk.news.core_framework.net.okhttputils.cache.CacheMode;
import com.gx.dfttsdk.news.core_framework.net.okhttputils.help.ResponseCommonCallback;
import com.gx.dfttsdk.news.core_framework.net.okhttputils.model.HttpHeaders;
import com.gx.dfttsdk.news.core_framework.net.okhttputils.model.HttpParams;
import com.gx.dfttsdk.news.core_framework.net.okhttputils.request.HttpRequestBuilder;

import java.io.IOException;
import java.io.InputStream;
import java.util.concurrent.TimeUnit;
import java.util.logging.Level;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.Interceptor;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

/**
 * The SDK's HTTP client (OkHttp): common parameters and headers, timeouts, retries, tags to
 * cancel by, a response cache kept in the app's preferences, and delivery of results to the
 * main thread.
 */
public class HttpRequest {

    /**
     * Preferences file shared by every cached response; each entry uses the request's cache key,
     * plus a second key with "#time" appended for its save time.
     */
    private static final String CACHE_PREFS = "gx_dfttsdk_http_cache";
    private static volatile HttpRequest instance;

    private final HttpParams commonParams = new HttpParams();
    private final HttpHeaders commonHeaders = new HttpHeaders();
    /**
     * Bound to the main looper, so every callback delivery runs on the UI thread, whichever thread
     * the network result arrived on.
     */
    private final Handler delivery = new Handler(Looper.getMainLooper());
    /**
     * Made on demand by getOkHttpClient and set back to null by each timeout setter, so the next
     * request builds a client with the new values.
     */
    private OkHttpClient client;
    private long connectTimeout = 60000L;
    private long readTimeout = 60000L;
    private long writeTimeout = 60000L;
    /**
     * Extra attempts after a failed connection, used when a request gives no count of its own; 0
     * means a single attempt.
     */
    private int retryCount = 0;
    private volatile boolean logging;
    private String logTag = "OkHttp";

    protected HttpRequest() {
    }

    public static HttpRequest getInstance() {
        // Double-checked under the class lock; the field is volatile, so other threads see the
        // instance fully built.
        if (instance == null) {
            synchronized (HttpRequest.class) {
                if (instance == null) {
                    instance = new HttpRequest();
                }
            }
        }
        return instance;
    }

    /** Same as {@link #getInstance()}. */
    public static HttpRequest a() {
        return getInstance();
    }

    /** Same as {@link #getInstance()}. */
    public static HttpRequest b() {
        return getInstance();
    }

    public static HttpRequestBuilder get(String url) {
        return new HttpRequestBuilder(url, true);
    }

    public static HttpRequestBuilder post(String url) {
        return new HttpRequestBuilder(url, false);
    }

    /** A POST request. */
    public static HttpRequestBuilder newRequest(String url) {
        return post(url);
    }

    /** A POST request. */
    public static HttpRequestBuilder createRequest(String url) {
        return post(url);
    }

    /** A POST request. */
    public static HttpRequestBuilder request(String url) {
        return post(url);
    }

    /** Same as {@link #post(String)}. */
    public static HttpRequestBuilder b(String url) {
        return post(url);
    }

    /** Custom trust is not used: the platform's certificates are trusted. */
    public HttpRequest setCertificates(InputStream... certificates) {
        return this;
    }

    public HttpRequest setLogging(String tag, Level level, boolean enable) {
        this.logTag = tag == null ? "OkHttp" : tag;
        this.logging = enable;
        return this;
    }

    public synchronized HttpRequest setConnectTimeout(long ms) {
        connectTimeout = ms;
        client = null;
        return this;
    }

    public synchronized HttpRequest setReadTimeout(long ms) {
        readTimeout = ms;
        client = null;
        return this;
    }

    public synchronized HttpRequest setWriteTimeout(long ms) {
        writeTimeout = ms;
        client = null;
        return this;
    }

    public HttpRequest setRetryCount(int count) {
        // Negative counts are clamped, so -2 becomes 0.
        retryCount = Math.max(0, count);
        return this;
    }

    public HttpParams getCommonParams() {
        return commonParams;
    }

    /** Same as {@link #getCommonParams()}. */
    public HttpParams getParams() {
        return commonParams;
    }

    public HttpHeaders getCommonHeaders() {
        return commonHeaders;
    }

    public HttpRequest addCommonParams(HttpParams params) {
        commonParams.put(params);
        return this;
    }

    /** Same as {@link #addCommonParams(HttpParams)}. */
    public HttpRequest a(HttpParams params) {
        return addCommonParams(params);
    }

    public synchronized OkHttpClient getOkHttpClient() {
        if (client == null) {
            // Built once and reused until a timeout setter clears it. The interceptor logs the
            // method and URL before each call and the status code after it, only while logging is
            // on.
            client = new OkHttpClient.Builder()
                    .connectTimeout(connectTimeout, TimeUnit.MILLISECONDS)
                    .readTimeout(readTimeout, TimeUnit.MILLISECONDS)
                    .writeTimeout(writeTimeout, TimeUnit.MILLISECONDS)
                    .addInterceptor(new Interceptor() {
                        @Override
                        public Response intercept(Chain chain) throws IOException {
                            Request r = chain.request();
                            if (logging) {
                                Logger.debug(logTag, r.method() + " " + r.url());
                            }
                            Response resp = chain.proceed(r);
                            if (logging) {
                                Logger.debug(logTag, resp.code() + " " + r.url());
                            }
                            return resp;
                        }
                    })
                    .build();
        }
        return client;
    }

    /** Cancels the waiting and running requests made with this tag. */
    public void cancelTag(Object tag) {
        if (tag == null) {
            return;
        }
        // Waiting and running calls are checked separately because the dispatcher keeps them in
        // two lists, and tags are compared with equals. Calls on a client derived with newBuilder
        // share this client's dispatcher and are found too; calls on a client dropped by a timeout
        // setter are not.
        OkHttpClient c = getOkHttpClient();
        for (Call call : c.dispatcher().queuedCalls()) {
            if (tag.equals(call.request().tag())) {
                call.cancel();
            }
        }
        for (Call call : c.dispatcher().runningCalls()) {
            if (tag.equals(call.request().tag())) {
                call.cancel();
            }
        }
    }

    /** Same as {@link #cancelTag(Object)}. */
    public void a(Object tag) {
        cancelTag(tag);
    }

    public void post(Runnable r) {
        delivery.post(r);
    }

    // ---- cache ----

    private SharedPreferences cachePrefs(HttpRequestBuilder builder) {
        // The builder's context comes first, then the configured application; with neither,
        // nothing is written and reads return null.
        Context c = builder.getContext();
        if (c == null && com.gx.dfttsdk.news.core_framework.CoreFrameworkFlags.getSdkConfig() != null) {
            c = com.gx.dfttsdk.news.core_framework.CoreFrameworkFlags.getSdkConfig().getApplication();
        }
        return c == null ? null : c.getApplicationContext().getSharedPreferences(CACHE_PREFS, Context.MODE_PRIVATE);
    }

    /** The cached body of the request, or null when there is none or it has expired. */
    public String readCache(HttpRequestBuilder builder) {
        SharedPreferences p = cachePrefs(builder);
        if (p == null) {
            return null;
        }
        String key = builder.getCacheKey();
        String body = p.getString(key, null);
        // A missing time reads as 0, so such an entry counts as saved long ago and is expired
        // under any non-negative lifetime.
        long savedAt = p.getLong(key + "#time", 0L);
        long life = builder.getCacheTime();
        // A negative cache time means the entry never expires. For example, with a lifetime of
        // 60000 an entry saved 90000 ms ago gives 90000 > 60000, so null is returned; one saved
        // 30000 ms ago is returned.
        if (body != null && life >= 0 && System.currentTimeMillis() - savedAt > life) {
            return null;
        }
        return body;
    }

    public void writeCache(HttpRequestBuilder builder, String body) {
        SharedPreferences p = cachePrefs(builder);
        if (p == null || body == null) {
            return;
        }
        String key = builder.getCacheKey();
        // Body and time go in one editor commit, applied in the background, so the two keys change
        // together.
        p.edit().putString(key, body).putLong(key + "#time", System.currentTimeMillis()).apply();
    }

    // ---- sending ----

    /**
     * Sends the request after the callback had its say on it, following the request's cache mode,
     * and retries failed connections up to the retry count.
     */
    public <T> void execute(final HttpRequestBuilder builder, final ResponseCommonCallback<T> callback) {
        if (callback != null) {
            // callback.a receives the builder before any cache or network step. If
            // isServerTimeNotReady then returns true, onNotReady is the only call the callback
            // gets and nothing is sent.
            callback.a(builder);
            if (callback.isServerTimeNotReady()) {
                callback.onNotReady();
                return;
            }
        }
        final CacheMode mode = builder.getCacheMode();
        // With IF_NONE_CACHE_REQUEST, a valid cached body is delivered and ends the call. With
        // FIRST_CACHE_THEN_REQUEST, the cached body is delivered and the request still goes out,
        // so the callback can get the cache first and then the response. Without a callback, the
        // request is always sent.
        if (mode == CacheMode.IF_NONE_CACHE_REQUEST || mode == CacheMode.FIRST_CACHE_THEN_REQUEST) {
            final String cached = readCache(builder);
            if (cached != null && callback != null) {
                delivery.post(new Runnable() {
                    @Override
                    public void run() {
                        callback.deliverCache(cached, null);
                    }
                });
                if (mode == CacheMode.IF_NONE_CACHE_REQUEST) {
                    return;
                }
            }
        }
        final Request request;
        try {
            // An IllegalArgumentException from building is reported through the same main-thread
            // failure path as network errors.
            request = builder.buildRequest();
        } catch (IllegalArgumentException e) {
            deliverFailure(builder, callback, null, null, e);
            return;
        }
        OkHttpClient c = getOkHttpClient();
        // A positive per-request timeout overrides only that timeout, on a client derived with
        // newBuilder; zero or negative values keep the shared setting. A read timeout of 5000 with
        // the other two at 0 changes only the read timeout.
        if (builder.getConnectTimeout() > 0 || builder.getReadTimeout() > 0 || builder.getWriteTimeout() > 0) {
            OkHttpClient.Builder cb = c.newBuilder();
            if (builder.getConnectTimeout() > 0) {
                cb.connectTimeout(builder.getConnectTimeout(), TimeUnit.MILLISECONDS);
            }
            if (builder.getReadTimeout() > 0) {
                cb.readTimeout(builder.getReadTimeout(), TimeUnit.MILLISECONDS);
            }
            if (builder.getWriteTimeout() > 0) {
                cb.writeTimeout(builder.getWriteTimeout(), TimeUnit.MILLISECONDS);
            }
            c = cb.build();
        }
        // A negative per-request count means the client-wide default; 0 means no retries for this
        // request.
        final int retries = builder.getRetryCount() >= 0 ? builder.getRetryCount() : retryCount;
        enqueue(c, request, builder, callback, retries);
    }

    private <T> void enqueue(final OkHttpClient c, final Request request, final HttpRequestBuilder builder,
                             final ResponseCommonCallback<T> callback, final int retriesLeft) {
        c.newCall(request).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                // A cancelled call is never retried. Each retry is a fresh call of the same
                // request with one retry fewer, so a count of 2 allows three attempts in all
                // before the failure is delivered.
                if (!call.isCanceled() && retriesLeft > 0) {
                    enqueue(c, request, builder, callback, retriesLeft - 1);
                    return;
                }
                deliverFailure(builder, callback, call, null, e);
            }

            @Override
            public void onResponse(final Call call, final Response response) {
                final String body;
                try {
                    // Read here, on OkHttp's background thread, so no network reading happens on
                    // the main thread; a response without a body counts as an empty body.
                    body = response.body() == null ? "" : response.body().string();
                } catch (IOException e) {
                    deliverFailure(builder, callback, call, response, e);
                    return;
                }
                // A status outside 200 to 299 is a failure, reported with the response so its code
                // and message reach the callback.
                if (!response.isSuccessful()) {
                    deliverFailure(builder, callback, call, response, null);
                    return;
                }
                // Every cache mode except NO_CACHE stores a successful body, which later cache
                // reads and the failure fallback can use.
                if (builder.getCacheMode() != CacheMode.NO_CACHE) {
                    writeCache(builder, body);
                }
                if (callback == null) {
                    return;
                }
                delivery.post(new Runnable() {
                    @Override
                    public void run() {
                        callback.deliverResponse(call, response, body);
                    }
                });
            }
        });
    }

    private <T> void deliverFailure(final HttpRequestBuilder builder, final ResponseCommonCallback<T> callback,
                                    final Call call, final Response response, final Exception e) {
        if (callback == null) {
            return;
        }
        // The cache is read on the calling thread, before the post. Under
        // REQUEST_FAILED_READ_CACHE a valid cached body replaces the error, so the callback gets a
        // cache delivery instead of a failure.
        final String cached = builder.getCacheMode() == CacheMode.REQUEST_FAILED_READ_CACHE ? readCache(builder) : null;
        delivery.post(new Runnable() {
            @Override
            public void run() {
                if (cached != null) {
                    callback.deliverCache(cached, call);
                    return;
                }
                // The code is the HTTP status when there is a response, otherwise the exception's
                // simple class name; for example, status 404 gives code "404" with the response's
                // message as the text.
                String code = response != null ? String.valueOf(response.code()) : (e != null ? e.getClass().getSimpleName() : "");
                String msg = response != null ? response.message() : (e != null ? String.valueOf(e.getMessage()) : "");
                callback.deliverResult(code, msg, call, response, e);
            }
        });
    }
}
