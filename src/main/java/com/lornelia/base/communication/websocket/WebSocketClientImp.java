/*
 * Wraps an OkHttp client to open, send on, close and reopen one WebSocket while tracking a ready
 * state. connect builds the request, from the builder set through resetRequestBuilder if there is
 * one, and marks the state CONNECTING. The inner listener then moves the state to OPEN, CLOSING or
 * CLOSED as OkHttp callbacks arrive, and passes open, message, close and failure events to the
 * handler given at construction. reconnect reuses the last socket's request and listener, so
 * connect must run first. mWebSocket and mReadyState are written both by callers and by listener
 * callbacks.
 */
package com.lornelia.base.communication.websocket;

import com.lornelia.gamestream.core.utils.GSLog;

import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.WebSocket;
import okhttp3.WebSocketListener;

import okio.ByteString;

public class WebSocketClientImp implements IWebSocketClient {

    private static final String TAG = "WebSocketClientImp";

    private final OkHttpClient mClient;

    private WebSocket mWebSocket;

    private WebSocketListener mWebSocketListener;

    private IWebSocketClient.ReadyState mReadyState = IWebSocketClient.ReadyState.CLOSED;

    private Request.Builder mRequestBuilder;

    private WebSocketClient.WebSocketHandler mWebSocketHandler;

    public WebSocketClientImp(OkHttpClient okHttpClient, WebSocketClient.WebSocketHandler webSocketHandler) {
        this.mClient = okHttpClient;
        this.mWebSocketHandler = webSocketHandler;
    }

    @Override
    public void connect(String url) {
        mWebSocketListener = new WebSocketListenerWrapper();
        // A preset builder is reused across connects, and its URL is overwritten on each call.
        mWebSocket = mRequestBuilder == null ? mClient.newWebSocket(new Request.Builder().url(url).build(), mWebSocketListener) :
                mClient.newWebSocket(mRequestBuilder.url(url).build(), mWebSocketListener);
        // Opening continues asynchronously after newWebSocket returns, and onOpen later sets OPEN.
        mReadyState = IWebSocketClient.ReadyState.CONNECTING;
    }

    @Override
    public boolean sendObject(Object object) {
        // Returns false when no socket exists yet, but throws for any type other than String or
        // ByteString.
        if (object instanceof String) {
            return mWebSocket != null && mWebSocket.send((String) object);
        } else if (object instanceof ByteString) {
            return mWebSocket != null && mWebSocket.send((ByteString) object);
        } else {
            throw new IllegalArgumentException("OkhttpWebSocketClient can only send String or ByteString");
        }
    }

    @Override
    public boolean closeBySelf() {
        // Asks for a graceful close with status 1000; the state changes only when onClosing or
        // onClosed arrives.
        return mWebSocket != null && mWebSocket.close(1000, "Anormalclosure");
    }

    @Override
    public void cancel() {
        if (mWebSocket != null)
            mWebSocket.cancel();
    }

    public IWebSocketClient.ReadyState getReadyState() {
        return mReadyState;
    }

    @Override
    public void reconnect() {
        // CLOSED is the initial value and is also set by onClosed and onFailure.
        if (mReadyState == IWebSocketClient.ReadyState.CLOSED) {
            // Reuses the previous socket's request, so the URL and headers stay the same.
            mWebSocket = mClient.newWebSocket(mWebSocket.request(), mWebSocketListener);
            mReadyState = IWebSocketClient.ReadyState.CONNECTING;
        } else {
            GSLog.warning(TAG + "Cannot reconnect because status is error!");
        }
    }

    /**
     * Returns this for chaining; the builder is used only by the next connect.
     */
    public WebSocketClientImp resetRequestBuilder(Request.Builder builder) {
        this.mRequestBuilder = builder;
        return this;
    }

    public class WebSocketListenerWrapper extends WebSocketListener {

        @Override
        public void onClosed(WebSocket webSocket, int code, String reason) {
            GSLog.info(TAG + "webSocket: onClosed reason: " + reason);
            mReadyState = IWebSocketClient.ReadyState.CLOSED;
            mWebSocketHandler.preParseOnClosed(webSocket, code, reason);
        }

        @Override
        public void onClosing(WebSocket webSocket, int code, String reason) {
            GSLog.info(TAG + "webSocket: onClosing reason: " + reason);
            mReadyState = IWebSocketClient.ReadyState.CLOSING;
            // Answers the peer's close with status 1000 so the close handshake can finish and
            // onClosed follows.
            webSocket.close(1000, null);
        }

        @Override
        public void onFailure(WebSocket webSocket, Throwable t, Response response) {
            // Failure moves straight to CLOSED, which lets reconnect run afterwards.
            mReadyState = IWebSocketClient.ReadyState.CLOSED;
            GSLog.warning(TAG + "webSocket: onFailure response: " + response);
            mWebSocketHandler.preParseOnFailure(webSocket, t, response);
        }

        @Override
        public void onMessage(WebSocket webSocket, String text) {
            GSLog.info(TAG + "webSocket: onMessage text: " + text);
            mWebSocketHandler.preParseOnMessage(webSocket, text);
        }

        @Override
        public void onMessage(WebSocket webSocket, ByteString bytes) {
            GSLog.info(TAG + "webSocket: onMessage bytes: " + bytes);
            mWebSocketHandler.preParseOnMessage(webSocket, bytes);
        }

        @Override
        public void onOpen(WebSocket webSocket, Response response) {
            GSLog.info(TAG + "webSocket: onOpen: " + response);
            mWebSocket = webSocket;
            mReadyState = IWebSocketClient.ReadyState.OPEN;
            mWebSocketHandler.preParseOnOpen(webSocket, response);
        }
    }
}
