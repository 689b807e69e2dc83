/*
 * Process-wide singleton owning the current WebSocketClient and the AbstractWebSocketHandleStub.
 * Its WebSocketHandler forwards every socket event to the stub and keeps the isConnected and
 * hasConnected flags. Callers must call initOkhttpClient, then setWebSocketHandleStub, then
 * connect; connect without a stub creates the client but never opens a socket.
 */
package com.lornelia.base.communication.websocket;

import com.lornelia.gamestream.core.utils.GSLog;

import okhttp3.OkHttpClient;
import okhttp3.Response;
import okhttp3.WebSocket;

import okio.ByteString;

public class WebSocketClientWrapper {

    private static final String TAG = "WebSocket ClientWrapper ";

    private OkHttpClient innerOkhttpClient;

    /**
     * Static and only cleared by disConnect, so it stays true after a close or failure.
     */
    private static boolean hasConnected = false; // 标记是否曾经建立过连接

    private boolean isConnected = false; // 标志当前是否是连接状态

    private WebSocketClient mWebSocketClient;

    private AbstractWebSocketHandleStub mWebSocketHandleStub;

    /**
     * Events are dropped while no stub is set; the failure and closed callbacks still clear
     * isConnected.
     */
    private WebSocketClient.WebSocketHandler mWebSocketHandler = new WebSocketClient.WebSocketHandler() {

        @Override
        public void preParseOnFailure(WebSocket socket, Throwable t, Response response) {
            if (mWebSocketHandleStub != null) {
                mWebSocketHandleStub.handleFailure(socket, t, response);
            }
            isConnected = false;
        }

        @Override
        public void preParseOnClosing(WebSocket webSocket, int code, String reason) {
            if (mWebSocketHandleStub != null) {
                mWebSocketHandleStub.handleCloseInfo(webSocket, code, reason);
            }
        }

        @Override
        public void preParseOnClosed(WebSocket socket, int code, String reason) {
            if (mWebSocketHandleStub != null) {
                mWebSocketHandleStub.handleCloseInfo(socket, code, reason);
            }
            isConnected = false;
        }

        @Override
        public void preParseOnOpen(WebSocket socket, Response response) {
            if (mWebSocketHandleStub != null) {
                mWebSocketHandleStub.handleConnect(socket, response);
                // The flags only become true when a stub received the open event.
                isConnected = true;
                hasConnected = true;
            }

        }

        @Override
        public void preParseOnMessage(WebSocket socket, String text) {
            if (mWebSocketHandleStub != null) {
                mWebSocketHandleStub.handleMessage(socket, text);
            }

        }

        @Override
        public void preParseOnMessage(WebSocket socket, ByteString bytes) {
            if (mWebSocketHandleStub != null) {
                mWebSocketHandleStub.handleMessage(socket, bytes);
            }
        }
    };

    /**
     * Holder class: the instance is built on the first getInstance call, and the JVM's class
     * initialization makes that creation happen only once.
     */
    private static final class WebSocketClientWrapperHolder {
        private static final WebSocketClientWrapper INSTANCE = new WebSocketClientWrapper();
    }

    private WebSocketClientWrapper() {
    }

    public static WebSocketClientWrapper getInstance() {
        return WebSocketClientWrapperHolder.INSTANCE;
    }

    public void initOkhttpClient(OkHttpClient okHttpClient) {
        this.innerOkhttpClient = okHttpClient;
    }

    /**
     * Throws IllegalStateException if initOkhttpClient was not called; each call builds a new
     * WebSocketClient for the given URL.
     */
    public void connect(String url) {
        if (innerOkhttpClient == null) {
            throw new IllegalStateException("Not initialized OkhttpClient");
        }
        mWebSocketClient = new WebSocketClient(innerOkhttpClient, url, mWebSocketHandler);
        if (mWebSocketHandleStub != null) {
            mWebSocketClient.connect();
        }
    }

    public boolean isConnected() {
        return isConnected;
    }

    public boolean isSocketExist() {
        return mWebSocketClient != null && mWebSocketClient.isSocketExist();
    }

    public boolean hasConnected() {
        return hasConnected;
    }

    /**
     * Clears both flags at once, without waiting for the close handshake to finish.
     */
    public void disConnect() {
        if (mWebSocketClient != null) {
            mWebSocketClient.disConnect();
        }
        isConnected = false;
        hasConnected = false;
    }

    public boolean send(Object msg) {
        GSLog.info(TAG + " send: " + msg);
        // mWebSocketClient is used without a null check, so connect must have run first; it
        // returns false after disConnect.
        return mWebSocketClient.send(msg);
    }

    /**
     * Calls initListener so the stub's task listeners exist before any event reaches it; passing
     * null makes the handler drop events.
     */
    public void setWebSocketHandleStub(AbstractWebSocketHandleStub handleStub) {
        this.mWebSocketHandleStub = handleStub;
        if (mWebSocketHandleStub != null) {
            mWebSocketHandleStub.initListener();
        }
    }

    public AbstractWebSocketHandleStub getWebSocketHandleStub() {
        return mWebSocketHandleStub;
    }
}
