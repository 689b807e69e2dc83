/*
 * Collects one request's url, method flag, parameters, headers, tag, body, and cache and timeout
 * settings through chained setters and their short aliases. It exposes its parameter map and
 * headers to callbacks through the b_2 overrides. execute hands the builder and the callback to
 * HttpRequest's shared instance. buildRequest turns the settings into an OkHttp Request, merging
 * HttpRequest's common parameters and headers with this builder's own, with its own values
 * winning. A GET puts every parameter in the query, and a POST sends an explicit body if one is
 * set, else a multipart or url-encoded form of the parameters.
 */
package com.gx.dfttsdk.news.core_framework.net.okhttputils.request;

import android.content.Context;
import android.net.Uri;

import com.gx.dfttsdk.news.core_framework.net.okhttputils.HttpRequest;
import com.gx.dfttsdk.news.core_framework.net.okhttputils.cache.CacheMode;
import com.gx.dfttsdk.news.core_framework.net.okhttputils.help.ResponseCommonCallback;
import com.gx.dfttsdk.news.core_framework.net.okhttputils.model.HttpHeaders;
import com.gx.dfttsdk.news.core_framework.net.okhttputils.model.HttpParams;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import okhttp3.FormBody;
import okhttp3.HttpUrl;
import okhttp3.MediaType;
import okhttp3.Request;
import okhttp3.RequestBody;

/**
 * One GET or POST request: url, parameters, headers, tag, cache settings and timeouts; execute
 * sends it through {@link HttpRequest} and reports to the callback.
 */
public class HttpRequestBuilder extends RequestBuilder {

    private final String url;
    /**
     * True means GET with parameters in the url, and false means POST.
     */
    private final boolean get;
    private final HttpParams params = new HttpParams();
    private final HttpHeaders headers = new HttpHeaders();
    private Object tag;
    private String cacheKey;
    /**
     * A negative value stands for no expiry, as documented on cacheTime.
     */
    private long cacheTime = -1;
    private CacheMode cacheMode = CacheMode.NO_CACHE;
    private int retryCount = -1;
    private long connectTimeout;
    private long readTimeout;
    private long writeTimeout;
    private Context context;
    /**
     * Set by upRequestBody or upString. When it is set, it replaces the form on a POST.
     */
    private RequestBody body;
    private boolean multipart;

    public HttpRequestBuilder(String url, boolean get) {
        this.url = url;
        this.get = get;
    }

    public HttpRequestBuilder tag(Object tag) {
        this.tag = tag;
        return this;
    }

    public HttpRequestBuilder params(HttpParams p) {
        params.put(p);
        return this;
    }

    public HttpRequestBuilder params(String key, String value, boolean... isReplace) {
        params.put(key, value, isReplace);
        return this;
    }

    public HttpRequestBuilder params(Map<String, String> p, boolean... isReplace) {
        params.put(p, isReplace);
        return this;
    }

    public HttpRequestBuilder headers(String key, String value) {
        headers.put(key, value);
        return this;
    }

    public HttpRequestBuilder cacheKey(String key) {
        this.cacheKey = key;
        return this;
    }

    public String getCacheKey() {
        // With no key set, the url itself is the cache key, so two requests to the same url share
        // a cache entry.
        return cacheKey == null ? url : cacheKey;
    }

    /** How long (ms) a cached response stays valid; negative: for ever. */
    public HttpRequestBuilder cacheTime(long time) {
        this.cacheTime = time;
        return this;
    }

    public long getCacheTime() {
        return cacheTime;
    }

    public HttpRequestBuilder cacheMode(CacheMode mode) {
        // Null falls back to NO_CACHE, so getCacheMode never returns null.
        this.cacheMode = mode == null ? CacheMode.NO_CACHE : mode;
        return this;
    }

    public CacheMode getCacheMode() {
        return cacheMode;
    }

    public HttpRequestBuilder retryCount(int count) {
        this.retryCount = count;
        return this;
    }

    public int getRetryCount() {
        return retryCount;
    }

    public HttpRequestBuilder connTimeOut(long ms) {
        this.connectTimeout = ms;
        return this;
    }

    public HttpRequestBuilder readTimeOut(long ms) {
        this.readTimeout = ms;
        return this;
    }

    public HttpRequestBuilder writeTimeOut(long ms) {
        this.writeTimeout = ms;
        return this;
    }

    public long getConnectTimeout() {
        return connectTimeout;
    }

    public long getReadTimeout() {
        return readTimeout;
    }

    public long getWriteTimeout() {
        return writeTimeout;
    }

    public HttpRequestBuilder context(Context context) {
        this.context = context;
        return this;
    }

    public Context getContext() {
        return context;
    }

    // ---- the short names some callers use ----

    /** Same as {@link #tag(Object)}. */
    public HttpRequestBuilder a(Object tag) {
        return tag(tag);
    }

    /** Same as {@link #params(HttpParams)}. */
    public HttpRequestBuilder a(HttpParams p) {
        return params(p);
    }

    /** Same as {@link #context(Context)}. */
    public HttpRequestBuilder a(Context context) {
        return context(context);
    }

    /** Same as {@link #retryCount(int)}. */
    public HttpRequestBuilder a(int count) {
        // Overload choice depends on the argument type: a(5000) with an int goes here and sets a
        // retry count, while a(5000L) sets the connect timeout.
        return retryCount(count);
    }

    /** Same as {@link #connTimeOut(long)}. */
    public HttpRequestBuilder a(long ms) {
        return connTimeOut(ms);
    }

    /** Same as {@link #readTimeOut(long)}. */
    public HttpRequestBuilder b(long ms) {
        return readTimeOut(ms);
    }

    /** Same as {@link #writeTimeOut(long)}. */
    public HttpRequestBuilder c(long ms) {
        return writeTimeOut(ms);
    }

    /** Same as {@link #execute(ResponseCommonCallback)}. */
    public void b(ResponseCommonCallback<?> callback) {
        execute(callback);
    }

    /** Sends this body (POST) instead of the form of the parameters. */
    public HttpRequestBuilder upRequestBody(RequestBody body) {
        this.body = body;
        return this;
    }

    /** Sends the text as a JSON body. */
    public HttpRequestBuilder upString(String text) {
        // Each call replaces any earlier body, so the last upString or upRequestBody wins.
        return upRequestBody(RequestBody.create(MediaType.parse("application/json; charset=utf-8"), text));
    }

    /** Same as {@link #upRequestBody(RequestBody)}. */
    public HttpRequestBuilder a(RequestBody body) {
        return upRequestBody(body);
    }

    /** Whether the form is sent as multipart; the SDK's forms are url-encoded. */
    public HttpRequestBuilder c(boolean multipart) {
        this.multipart = multipart;
        return this;
    }

    /** Lets the converter set up the body's encoding. */
    public HttpRequestBuilder a(BodyConverter converter) {
        // Runs at once on this builder, and the converter must not be null.
        converter.apply(this);
        return this;
    }

    /** Sets up how a request's body is encoded. */
    public interface BodyConverter {
        void apply(HttpRequestBuilder builder);
    }

    // ---- the request as the callbacks see it ----

    @Override
    public HttpRequestBuilder a(String key, String value, boolean... isReplace) {
        // Shares the same map that params(...) fills, so callback-added keys follow the same
        // replace rules.
        params.put(key, value, isReplace);
        return this;
    }

    @Override
    public HttpRequestBuilder b(String key, String value) {
        headers.put(key, value);
        return this;
    }

    @Override
    public boolean d() {
        return get;
    }

    @Override
    public List<String> e() {
        List<String> keys = new ArrayList<>();
        try {
            keys.addAll(Uri.parse(url).getQueryParameterNames());
        } catch (RuntimeException ignored) {
            // not a hierarchical url: no query keys
        }
        return keys;
    }

    @Override
    public HttpParams h() {
        return params;
    }

    /** Sends the request; the callback hears the result on the main thread. */
    public void execute(ResponseCommonCallback<?> callback) {
        HttpRequest.getInstance().execute(this, callback);
    }

    /** The OkHttp request: common and own parameters in the url (GET) or a form body (POST). */
    public Request buildRequest() {
        HttpRequest http = HttpRequest.getInstance();
        HttpParams all = new HttpParams();
        // Common parameters go in first and the builder's own second. Because merging replaces
        // whole lists, common {v:[1]} with own {v:[2]} sends only v=2.
        all.put(http.getCommonParams());
        all.put(params);
        Request.Builder rb = new Request.Builder();
        for (Map.Entry<String, String> h : http.getCommonHeaders().headersMap.entrySet()) {
            rb.header(h.getKey(), h.getValue());
        }
        // Own headers are applied after common ones, and Request.Builder.header replaces the
        // earlier value, so own headers win.
        for (Map.Entry<String, String> h : headers.headersMap.entrySet()) {
            rb.header(h.getKey(), h.getValue());
        }
        if (tag != null) {
            rb.tag(tag);
        }
        HttpUrl parsed = HttpUrl.parse(url);
        // HttpUrl.parse gives null for anything but an http or https url. The exception then comes
        // out of buildRequest, not out of the setters.
        if (parsed == null) {
            throw new IllegalArgumentException("bad url: " + url);
        }
        if (get) {
            HttpUrl.Builder ub = parsed.newBuilder();
            for (Map.Entry<String, List<String>> e : all.urlParamsMap.entrySet()) {
                for (String v : e.getValue()) {
                    ub.addQueryParameter(e.getKey(), v);
                }
            }
            return rb.url(ub.build()).get().build();
        }
        // An explicit body excludes every parameter, common ones included, from a POST.
        if (body != null) {
            return rb.url(parsed.newBuilder().build()).post(body).build();
        }
        if (multipart) {
            okhttp3.MultipartBody.Builder mb = new okhttp3.MultipartBody.Builder().setType(okhttp3.MultipartBody.FORM);
            // Each value becomes its own form part, so a key with two values is sent twice.
            for (Map.Entry<String, List<String>> e : all.urlParamsMap.entrySet()) {
                for (String v : e.getValue()) {
                    mb.addFormDataPart(e.getKey(), v);
                }
            }
            return rb.url(parsed).post(mb.build()).build();
        }
        // The default is a url-encoded form, which repeats a key once for each of its values.
        FormBody.Builder fb = new FormBody.Builder();
        for (Map.Entry<String, List<String>> e : all.urlParamsMap.entrySet()) {
            for (String v : e.getValue()) {
                fb.add(e.getKey(), v);
            }
        }
        return rb.url(parsed).post(fb.build()).build();
    }
}
