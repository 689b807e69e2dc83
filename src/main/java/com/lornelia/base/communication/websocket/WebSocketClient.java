/*
 * Builds a WebSocketClientImp on each connect and gives it the caller's WebSocketHandler, which in
 * this code is WebSocketClientWrapper's. Exceptions thrown while a connection starts become a
 * preParseOnFailure call with code UNKNOWN. disConnect closes and drops the socket, so
 * isSocketExist and send then see no connection.
 */
package com.lornelia.base.communication.websocket;

import com.lornelia.gamestream.core.utils.GSLog;

import javax.net.ssl.TrustManager;

import okhttp3.OkHttpClient;
import okhttp3.Response;
import okhttp3.WebSocket;

import okio.ByteString;

public class WebSocketClient {

    /**
     * Keys of AbstractWebSocketHandleStub's text table; any other code is shown as the
     * unknown-failure text plus the number.
     */
    public class ConnectFailCode {

        public static final int RECEIVE_NO_REPLAY_FROM_SERVER = 0x01; // 服务器未返回响应

        public static final int BAD_HEADER = 0x02;

        public static final int NO_HEADER = 0x03;

        public static final int EOF_EXCEPTION = 0x04;

        public static final int SSL_EXCEPTION = 0x05;

        public static final int SOCKET_TIME_OUT = 0x06;

        public static final int HTTP_STATUS_ERROR = 0x07;

        public static final int UNKNOWN = 0x09;

        public static final int NONE = 0x00;

        public static final int CLOSE_BY_SELF = 0x08;

        public static final int CONNECTION_REFUSE = 0x2E8;

        public static final int LOGIN_FAIL = 0x2EF;

        public static final int EXIST_CONNECTION = 0x2EB;

    }

    /**
     * Event callbacks that WebSocketClientImp's listener and connect invoke;
     * WebSocketClientWrapper's implementation forwards each one to the handle stub.
     */
    public interface WebSocketHandler {
        void preParseOnFailure(WebSocket socket, Throwable t, Response response);

        void preParseOnClosing(WebSocket webSocket, int code, String reason);

        void preParseOnClosed(WebSocket socket, int code, String reason);

        void preParseOnOpen(WebSocket socket, Response response);

        void preParseOnMessage(WebSocket socket, String text);

        void preParseOnMessage(WebSocket socket, ByteString bytes);
    }

    private static final String TAG = "WebSocketClient";

    private static TrustManager[] sTrustManager;

    private OkHttpClient mOkhttpClient;

    private final String mUrl;

    private WebSocketClientImp mSocket;

    private final WebSocketHandler mWebSocketHandler;

    public static void setTrustManager(TrustManager[] trustManager) {
        sTrustManager = trustManager;
    }

    /**
     * WebSocketClient
     *
     * @param okHttpClient     连接所用的客户端
     * @param url              地址
     * @param webSocketHandler 回调
     */
    public WebSocketClient(OkHttpClient okHttpClient, String url, WebSocketHandler webSocketHandler) {
        this.mOkhttpClient = okHttpClient;
        this.mUrl = url;
        this.mWebSocketHandler = webSocketHandler;
    }

    /**
     * Only exceptions thrown while the connection is being started are caught here; they reach the
     * handler as preParseOnFailure with a null socket and null response.
     */
    public void connect() {
        int errorCode = ConnectFailCode.NONE;
        Throwable t = null;
        try {
            mSocket = new WebSocketClientImp(mOkhttpClient, mWebSocketHandler);
            mSocket.connect(mUrl);
        } catch (Exception e) {
            t = new Throwable(e);
            errorCode = ConnectFailCode.UNKNOWN;
        }
        if (errorCode != ConnectFailCode.NONE) {
            mWebSocketHandler.preParseOnFailure(null, t, null);
        }
    }

    public boolean isSocketExist() {
        return mSocket != null;
    }

    /**
     * Closes with status 1000 and clears the reference, so isSocketExist returns false and send
     * returns false at once.
     */
    public void disConnect() {
        if (mSocket != null) {
            mSocket.closeBySelf();
            mSocket = null;
        }
    }

    /**
     * Returns false with no socket; a message that is neither String nor ByteString makes
     * WebSocketClientImp throw IllegalArgumentException to the caller.
     */
    public boolean send(Object msg) {
        if (mSocket != null) {
            return mSocket.sendObject(msg);
        } else {
            GSLog.info(TAG + "Socket not connected");

            return false;
        }
    }

    public WebSocketHandler getListener() {
        return mWebSocketHandler;
    }


}
