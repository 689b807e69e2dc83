/*
 * Contract for a reusable WebSocket connection: connect opens a URL, sendObject queues text or
 * bytes, closeBySelf and cancel end it normally or at once, and reconnect opens it again.
 */
package com.lornelia.base.communication.websocket;

/**
 * A WebSocket connection that can be opened, written to, closed and opened again.
 */
public interface IWebSocketClient {

    enum ReadyState {
        CONNECTING,
        OPEN,
        CLOSING,
        CLOSED
    }

    void connect(String url);

    /** Sends a String or ByteString; false if it cannot be queued. */
    boolean sendObject(Object object);

    /** Closes normally, at this side's wish. */
    boolean closeBySelf();

    /** Drops the connection at once. */
    void cancel();

    void reconnect();
}
