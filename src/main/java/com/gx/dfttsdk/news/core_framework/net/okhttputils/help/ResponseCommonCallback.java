/*
 * Drives one request's result through overridable hooks. Before sending, a(b_2) sets any payload
 * as the JSON body and lets subclasses add common parameters. deliverResponse notifies the shared
 * listener and hands the raw text to four text hooks. Then, unless auto-parse is off, it takes the
 * "data" member, parses it with Gson by b()'s class or else a()'s type, and fires three success
 * hooks or sends the failure through deliverResult. deliverResult notifies the listener and then
 * three error hooks, and deliverCache parses a cached body and reports only a result it could
 * read.
 */
package com.gx.dfttsdk.news.core_framework.net.okhttputils.help;

import android.content.Context;
import android.support.annotation.Nullable;

import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.google.gson.JsonSyntaxException;
import com.gx.dfttsdk.news.core_framework.net.okhttputils.e.b_2;
import com.gx.dfttsdk.news.core_framework.net.okhttputils.model.HttpParams;
import com.gx.dfttsdk.news.core_framework.net.okhttputils.request.RequestBuilder;

import java.lang.reflect.Type;

import okhttp3.Call;
import okhttp3.Response;

/**
 * Callback of one request of the SDK. Before sending, {@link #a(b_2)} lets it add parameters.
 * A response body is first handed over as text ({@link #onRawResponse}, {@link #onJsonResponse},
 * {@link #onJsonData}, {@link #onCallBackJsonData}); with auto-parse on (the default) it is then
 * read as T (the body's "data" member when it has one, else the whole body) and reported by
 * {@link #onSuccess}, {@link #onDataSuccess} and {@link #onResponseSuccess}, or, when it cannot be
 * read, as an error. Errors go to {@link #onError} (code, message), {@link #onResponseError} (code,
 * message) and {@link #onDataError} (message, code). A cached body is reported by
 * {@link #onCacheSuccess}. All of these run on the main thread.
 */
public abstract class ResponseCommonCallback<T> {

    /** Code of a body that could not be read as the expected type. */
    public static final String CODE_PARSE_ERROR = "parse_error";

    /** Listener of every response, see {@link ResponseCommonCallbackManager}. */
    public interface Listener {
        void onResponse(String url, String body);

        void onFailure(String url, String code, String message);
    }

    protected final Context context;
    /** Send the login token with the request. */
    protected boolean w;
    /** Send the user id with the request. */
    protected boolean z;
    /**
     * When false, deliverResponse stops after the four text hooks, so no success or error hook
     * fires for that response.
     */
    private boolean autoParse = true;
    /**
     * Set through withPayload. When it is not null, a(b_2) turns it into the request's JSON body.
     */
    private String payload;

    public ResponseCommonCallback(Context context) {
        this.context = context;
    }

    /** The type of T, for parsing. */
    public abstract Type a();

    /** The class of T when parsing by class is wanted, else null. */
    public abstract Class<T> b();

    /** Called with the request before it is sent: adds the common parameters. */
    public void a(b_2 request) {
        // The payload only becomes the body on an HttpRequestBuilder. For a POST, buildRequest
        // then sends only that body, so the parameters added next reach the server only on a GET,
        // where they go in the url.
        if (payload != null && request instanceof com.gx.dfttsdk.news.core_framework.net.okhttputils.request.HttpRequestBuilder) {
            ((com.gx.dfttsdk.news.core_framework.net.okhttputils.request.HttpRequestBuilder) request).upString(payload);
        }
        if (request instanceof RequestBuilder) {
            addCommonParams((RequestBuilder) request, request.h());
        }
    }

    /** Adds parameters every request of this callback carries; none by default. */
    protected void addCommonParams(RequestBuilder builder, HttpParams params) {
    }

    /** Whether the request must wait for the server time; then {@link #onNotReady()} is called instead. */
    public boolean isServerTimeNotReady() {
        return false;
    }

    /** The request was not sent because the server time is missing: reported as an error. */
    public void onNotReady() {
        // The code and message are empty and the call is null, so the listener gets "" as the url.
        deliverResult("", "", null, null, null);
    }

    public ResponseCommonCallback<T> setAutoParse(boolean autoParse) {
        this.autoParse = autoParse;
        return this;
    }

    /**
     * Asks for the raw body as well as the parsed result: deliverResponse hands every body to
     * onRawResponse before parsing, so parsing stays as it is.
     */
    public ResponseCommonCallback<T> enableRawResponse(boolean raw) {
        return this;
    }

    /** The request sends this text as its (JSON) body. */
    public ResponseCommonCallback<T> withPayload(String payload) {
        this.payload = payload;
        return this;
    }

    /** Sends the signed-in user's token and id with the request (true) or not. */
    public ResponseCommonCallback<T> setOption(boolean withUser) {
        // One flag drives both, so the token and the user id are always switched on or off
        // together.
        this.w = withUser;
        this.z = withUser;
        return this;
    }

    /** Same as {@link #setOption(boolean)}. */
    public ResponseCommonCallback<T> setEnabled(boolean withUser) {
        return setOption(withUser);
    }

    /** Reads the text as the type (Gson). */
    public <E> E parseJson(String json, Type type) {
        // A new Gson is made on each call, so no Gson setup is shared between parses.
        return new Gson().fromJson(json, type);
    }

    /** Reads the text as the class (Gson). */
    public <E> E parseJson(String json, Class<E> cls) {
        return new Gson().fromJson(json, cls);
    }

    /** The part of the body to read as T: its "data" member when it is an object that has one. */
    protected String dataOf(String body) {
        try {
            // For example, the body {"code":0,"data":{"id":1}} yields {"id":1}, while a JSON array
            // or an object with no "data" member is returned whole.
            JsonElement root = new JsonParser().parse(body);
            if (root != null && root.isJsonObject()) {
                JsonObject obj = root.getAsJsonObject();
                if (obj.has("data")) {
                    // If "data" is JSON null, this yields the text "null", which Gson reads as
                    // null. deliverResponse then reports it as "empty data".
                    return obj.get("data").toString();
                }
            }
        } catch (JsonSyntaxException | IllegalStateException ignored) {
            // not JSON: read as it is
        }
        return body;
    }

    private T parse(String body) {
        String data = dataOf(body);
        // A class from b() takes precedence, and a()'s type is used only when b() returns null.
        Class<T> cls = b();
        if (cls != null) {
            return parseJson(data, cls);
        }
        return parseJson(data, a());
    }

    /** Called by the HTTP layer with a successful response's body. */
    public void deliverResponse(Call call, Response response, String body) {
        // The shared listener hears every body before this callback's own hooks, even when
        // auto-parse is off. The url is empty when there is no call.
        ResponseCommonCallback.Listener l = ResponseCommonCallbackManager.getInstance().getCallback();
        if (l != null) {
            l.onResponse(call == null ? "" : call.request().url().toString(), body);
        }
        // The text hooks always run, in this order, before parsing. A subclass that turns
        // auto-parse off must do its own reading here.
        onRawResponse(response, body);
        onJsonResponse(response, body);
        onJsonData(response, body);
        onCallBackJsonData(response, body);
        if (!autoParse) {
            return;
        }
        T result;
        try {
            // RuntimeException covers Gson's JsonSyntaxException, so bad JSON becomes a
            // parse_error report instead of an exception on the caller.
            result = parse(body);
        } catch (RuntimeException e) {
            deliverResult(CODE_PARSE_ERROR, String.valueOf(e.getMessage()), call, response, e);
            return;
        }
        // A body that parses to nothing, such as the literal null, is an error. Success hooks
        // therefore never see a null result.
        if (result == null) {
            deliverResult(CODE_PARSE_ERROR, "empty data", call, response, null);
            return;
        }
        // All three success hooks get the same result in this fixed order, so a subclass should
        // override just one to avoid handling it twice.
        onSuccess(result, call, response);
        onDataSuccess(result, call, response);
        onResponseSuccess(result, call, response);
    }

    /** Called by the HTTP layer with a cached body. */
    public void deliverCache(String body, Call call) {
        // A cached body that cannot be read is dropped without notice, so no error hook fires and
        // the request still decides the outcome.
        T result;
        try {
            result = parse(body);
        } catch (RuntimeException e) {
            result = null;
        }
        if (result != null) {
            onCacheSuccess(result, call);
        }
    }

    /** Reports an error (code, message) to every error hook. */
    public void deliverResult(String code, String message, Call call, @Nullable Response response, @Nullable Exception e) {
        // The listener is told before the hooks, so it hears failures even if a hook throws.
        ResponseCommonCallback.Listener l = ResponseCommonCallbackManager.getInstance().getCallback();
        if (l != null) {
            l.onFailure(call == null ? "" : call.request().url().toString(), code, message);
        }
        onError(code, message, call, response, e);
        onResponseError(code, message, call, response, e);
        // onDataError takes message before code, which is the reverse of the other two hooks.
        onDataError(message, code, call, response, e);
    }

    public void onRawResponse(Response response, String body) {
    }

    public void onJsonResponse(Response response, String json) {
    }

    public void onJsonData(Response response, String json) {
    }

    public void onCallBackJsonData(Response response, String json) {
    }

    public void onSuccess(T result, Call call, Response response) {
    }

    public void onDataSuccess(T result, Call call, Response response) {
    }

    public void onResponseSuccess(T result, Call call, Response response) {
    }

    public void onCacheSuccess(T result, Call call) {
    }

    public void onError(String code, String message, Call call, @Nullable Response response, @Nullable Exception e) {
    }

    public void onResponseError(String code, String message, Call call, @Nullable Response response, @Nullable Exception e) {
    }

    public void onDataError(String message, String code, Call call, @Nullable Response response, @Nullable Exception e) {
    }
}
