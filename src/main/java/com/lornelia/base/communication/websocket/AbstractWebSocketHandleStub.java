/*
 * Receives socket events forwarded by WebSocketClientWrapper and fans them out to
 * BackgroundDataObserver instances keyed by type. Text and binary frames are timestamped and
 * posted to a main-looper Handler with a delay that grows when frames arrive close together. The
 * Handler then starts ProcessTextTask or ProcessBinaryOrRawTask, while close and failure events go
 * straight to ProcessCloseInBackgroundTask. Those tasks call back through the three listener
 * fields, which lead into the subclass hooks and into preNotify and notifyAllObserver.
 * initListener must run before any event arrives, or the tasks are built with null listeners.
 */
package com.lornelia.base.communication.websocket;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.util.SparseIntArray;

import com.lornelia.base.communication.websocket.task.ProcessBinaryOrRawTask;
import com.lornelia.base.communication.websocket.task.ProcessCloseInBackgroundTask;
import com.lornelia.base.communication.websocket.task.ProcessTextTask;
import com.lornelia.base.components.AppInfo;
import com.lornelia.base.io.data.BackgroundDataObserver;
import com.lornelia.gamestream.core.R;
import com.lornelia.gamestream.core.utils.GSLog;

import java.util.ArrayList;
import java.util.HashMap;

import okhttp3.Response;
import okhttp3.WebSocket;

import okio.ByteString;

public abstract class AbstractWebSocketHandleStub {

    private static final String TAG = "WebSocketHandleStub";

    /**
     * Observer refresh codes; handleConnect is the only shown sender, and it uses ON_OPEN_REFRESH.
     */
    public static final int ON_OPEN_REFRESH = 0; // conectSocket

    public static final int ON_CLOSE_REFRESH = 1; // close socket (before connect will be failed)

    public static final int ON_MESSAGE_REFRESH = 2; // socket receive message

    /**
     * Holds one observer per type key; addObserver never replaces an existing entry.
     */
    private final HashMap<String, BackgroundDataObserver> observerHashMap = new HashMap<>();

    /**
     * Static, so one monitor guards the observer maps of every instance; only its monitor is used,
     * so an empty array is enough.
     */
    private static final byte[] mLock = new byte[0];

    private ProcessBinaryOrRawTask.OnProcessBinaryOrRawListener mOnProcessBinaryOrRawListener;

    private ProcessTextTask.OnProcessTextTaskListener mOnProcesssTextTaskListener;

    private ProcessCloseInBackgroundTask.OnProcessCloseInBackgroundListener mOnProcessCloseInBackgroundListener;

    /**
     * MSG_TYPE_BYTE and MSG_TYPE_STRING are the Handler's msg.what values; they choose which task
     * parses msg.obj and what msg.obj is cast to.
     */
    private static final int MSG_TYPE_BYTE = 0;

    private static final int MSG_TYPE_STRING = 1;

    // 在此间隔内相继到达的消息会被依次延后处理
    private static final int REASONABLE_INTERVAL = 500;

    /**
     * Arrival times in milliseconds of every received frame; handleMessage appends to it and
     * getProcessDelayTime reads it.
     */
    private ArrayList<Long> lastMsgTime = new ArrayList<>();

    /**
     * Maps ConnectFailCode values to string resources; a code with no entry reads back as 0 from
     * SparseIntArray.
     */
    private static final SparseIntArray mCloseCodes = new SparseIntArray();

    static {
        mCloseCodes.put(WebSocketClient.ConnectFailCode.BAD_HEADER, R.string.wss_bad_header);
        mCloseCodes.put(WebSocketClient.ConnectFailCode.EOF_EXCEPTION, R.string.wss_eof_exception);
        mCloseCodes.put(WebSocketClient.ConnectFailCode.HTTP_STATUS_ERROR, R.string.wss_http_status_error);
        mCloseCodes.put(WebSocketClient.ConnectFailCode.NO_HEADER, R.string.wss_no_header);
        mCloseCodes.put(WebSocketClient.ConnectFailCode.NONE, R.string.wss_connect_fail_none);
        mCloseCodes.put(WebSocketClient.ConnectFailCode.RECEIVE_NO_REPLAY_FROM_SERVER,
                R.string.wss_receive_no_response_from_server);
        mCloseCodes.put(WebSocketClient.ConnectFailCode.SOCKET_TIME_OUT, R.string.wss_socket_time_out);
        mCloseCodes.put(WebSocketClient.ConnectFailCode.SSL_EXCEPTION, R.string.wss_ssl_exception);
        mCloseCodes.put(WebSocketClient.ConnectFailCode.UNKNOWN, R.string.wss_connect_fail_unknow);
        mCloseCodes.put(WebSocketClient.ConnectFailCode.CLOSE_BY_SELF, R.string.wss_connection_close_normal);
        mCloseCodes.put(WebSocketClient.ConnectFailCode.CONNECTION_REFUSE, R.string.wss_close_exist_connection);
        mCloseCodes.put(WebSocketClient.ConnectFailCode.LOGIN_FAIL, R.string.wss_connection_refused);
        mCloseCodes.put(WebSocketClient.ConnectFailCode.EXIST_CONNECTION, R.string
                .wss_close_exist_connection);
    }

    /**
     * Creates each adapter only while its field is null, so repeated initListener calls keep the
     * existing ones; every adapter forwards task callbacks to this instance's preNotify,
     * notifyAllObserver and abstract hooks.
     */
    private void checkNotNullListener() {
        if (mOnProcessBinaryOrRawListener == null) {
            mOnProcessBinaryOrRawListener = new ProcessBinaryOrRawTask.OnProcessBinaryOrRawListener() {

                @Override
                public void onNotifyAllObserver(int code, HashMap<String, Object> map) {
                    AbstractWebSocketHandleStub.this.notifyAllObserver(code, map);
                }

                @Override
                public void onPreNotify(int code) {
                    AbstractWebSocketHandleStub.this.preNotify(code);
                }

                @Override
                public HashMap<String, Object> onPreProcessMessage(ByteString data) {
                    return AbstractWebSocketHandleStub.this.preProcessMessage(data);
                }
            };
        }

        if (mOnProcesssTextTaskListener == null) {
            mOnProcesssTextTaskListener = new ProcessTextTask.OnProcessTextTaskListener() {

                @Override
                public void onNotifyAllObserver(int code, HashMap<String, Object> map) {
                    AbstractWebSocketHandleStub.this.notifyAllObserver(code, map);
                }

                @Override
                public void onPreNotify(int code) {
                    AbstractWebSocketHandleStub.this.preNotify(code);
                }

                @Override
                public HashMap<String, Object> onPreProcessMessage(String message) {
                    return AbstractWebSocketHandleStub.this.preProcessMessage(message);
                }
            };
        }

        if (mOnProcessCloseInBackgroundListener == null) {
            mOnProcessCloseInBackgroundListener = new ProcessCloseInBackgroundTask
                    .OnProcessCloseInBackgroundListener() {
                @Override
                public void onNotifyAllObserver(int code, HashMap<String, Object> map) {
                    AbstractWebSocketHandleStub.this.notifyAllObserver(code, map);
                }

                @Override
                public void onPreNotify(int code) {
                    AbstractWebSocketHandleStub.this.preNotify(code);
                }

                @Override
                public HashMap<String, Object> onNotifyCloseInBackground(int code) {
                    return AbstractWebSocketHandleStub.this.onCloseInBackground(code);
                }
            };
        }
    }

    /**
     * A code not in the table gives resource id 0, so for example code 42 yields the
     * unknown-failure text followed by " : 42"; with no application Context the result is an empty
     * string.
     */
    public static String getCloseCodeDetail(int code) {
        int rId = mCloseCodes.get(code);
        if (AppInfo.getContext() != null) {
            if (rId != 0) {
                return AppInfo.getContext().getResources().getString(rId);
            } else {
                return AppInfo.getContext().getResources().getString(R.string.wss_connect_fail_unknow) + " : " + code;
            }
        } else {
            return "";
        }
    }

    /**
     * Needs at least one timestamp, which handleMessage always adds first; it scans back from the
     * newest entry for the first one more than REASONABLE_INTERVAL older than the newest.
     */
    private long getProcessDelayTime() {
        int lastTimeSize = lastMsgTime.size();
        long lastTime = lastMsgTime.get(lastTimeSize - 1);
        int i = lastTimeSize - 1;
        for (; i >= 0; i--) {
            if (lastTime > lastMsgTime.get(i) + REASONABLE_INTERVAL) {
                break;
            }
        }
        // number of messages after the first one older than the interval
        int recentCount = i >= 0 ? lastTimeSize - 1 - i : 0;
        // Examples: for times 0,100,1000,1200 the scan stops at index 1 and counts 2 later frames,
        // giving 2*500+100 = 1100 ms; for 0,1000,1200 it stops at index 0, so the whole size is
        // used, 3*500+100 = 1600 ms; for 0,100,200 it never stops, i is -1, giving 100 ms.
        return (i != 0 ? recentCount : lastTimeSize) * REASONABLE_INTERVAL + 100;
    }

    /**
     * Bound to the main looper, so the parsing tasks are always started on the main thread,
     * whatever thread delivered the frame.
     */
    private Handler mHandler = new Handler(Looper.getMainLooper()) {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case MSG_TYPE_BYTE:
                    new ProcessBinaryOrRawTask(mOnProcessBinaryOrRawListener)
                            .execute((ByteString) msg.obj);
                    break;
                case MSG_TYPE_STRING:
                    new ProcessTextTask(mOnProcesssTextTaskListener)
                            .execute((String) msg.obj);
                    break;
                default:
                    break;
            }
        }
    };

    /**
     * Only the first observer for a key is stored, and it first receives refresh(code, null); a
     * second add with the same key is ignored and gets no refresh.
     */
    public void addObserver(String handleStubType, BackgroundDataObserver observer, int code) {
        synchronized (mLock) {
            if (observerHashMap.get(handleStubType) == null) {
                observer.refresh(code, null);
                observerHashMap.put(handleStubType, observer);
            }
        }
    }

    public void removeObserver(String handleStubType) {
        synchronized (mLock) {
            observerHashMap.remove(handleStubType);
        }
    }

    /**
     * some msg may be processed within background time, and it also need to be staid outside.
     */
    void handleCloseInfo(WebSocket socket, int code, String reason) {
        // The close code goes to the background close task, whose listener leads to
        // onCloseInBackground, preNotify and notifyAllObserver.
        GSLog.info(TAG + " onDisConnect: " + String.format("Code = %d, Reason = %s", code, reason));
        new ProcessCloseInBackgroundTask(mOnProcessCloseInBackgroundListener)
                .execute(code);
    }

    void handleFailure(WebSocket socket, Throwable t, Response response) {
        GSLog.warning(TAG + " onConnectFailed: " + t.getMessage());

        // Every failure, whatever the Throwable or Response, reaches the close task as
        // HTTP_STATUS_ERROR.
        new ProcessCloseInBackgroundTask(mOnProcessCloseInBackgroundListener)
                .execute(WebSocketClient.ConnectFailCode.HTTP_STATUS_ERROR);
    }

    public void handleConnect(WebSocket socket, Response response) {
        GSLog.info(TAG + " onConnect");
        // Observers get ON_OPEN_REFRESH with a null map at once on the calling thread, with no
        // delay and no task.
        notifyAllObserver(ON_OPEN_REFRESH, null);
    }

    void handleMessage(WebSocket socket, ByteString bytes) {
        GSLog.info(TAG + " onMessage ByteString: " + bytes);

        // The timestamp is recorded before the delay is computed, so the list is never empty and
        // this frame counts as the newest.
        lastMsgTime.add(System.currentTimeMillis());
        Message msg = new Message();
        msg.obj = bytes;
        msg.what = MSG_TYPE_BYTE;
        mHandler.sendMessageDelayed(msg, getProcessDelayTime());
    }

    public void handleMessage(WebSocket socket, String text) {
        GSLog.info(TAG + " onMessage String: " + text);

        lastMsgTime.add(System.currentTimeMillis());
        Message msg = new Message();
        msg.obj = text;
        msg.what = MSG_TYPE_STRING;
        mHandler.sendMessageDelayed(msg, getProcessDelayTime());
    }

    /**
     * Copies the map under the lock and calls refresh outside it, so an observer can add or remove
     * observers during refresh without a ConcurrentModificationException or holding the shared
     * lock.
     */
    private void notifyAllObserver(int code, HashMap<String, Object> map) {
        HashMap<String, BackgroundDataObserver> mTmpListeners;

        synchronized (mLock) {
            mTmpListeners = new HashMap<>(observerHashMap);
        }

        for (String listenerType : mTmpListeners.keySet()) {
            mTmpListeners.get(listenerType).refresh(code, map);
            GSLog.info("WebSocketHandleStub refresh code: " + code + " ,value: " + map);
        }
    }

    /**
     * Uses the same snapshot approach, calling preRefresh instead of refresh.
     */
    private void preNotify(int code) {
        HashMap<String, BackgroundDataObserver> mTmpListeners;

        synchronized (mLock) {
            mTmpListeners = new HashMap<>(observerHashMap);
        }

        for (String listenerType : mTmpListeners.keySet()) {
            mTmpListeners.get(listenerType).preRefresh(code);
        }
    }

    protected int getListenerSize() {
        synchronized (mLock) {
            return observerHashMap.size();
        }
    }

    protected void initListener() {
        checkNotNullListener();
    }

    /**
     * Subclass hooks called by the tasks through the listener adapters: they turn a text frame, a
     * binary frame or a close code into the map the tasks work with.
     */
    public abstract HashMap<String, Object> preProcessMessage(String message);

    public abstract HashMap<String, Object> preProcessMessage(ByteString data);

    public abstract HashMap<String, Object> onCloseInBackground(int code);


}
