/*
 * Runs a caller-supplied conversion of one binary WebSocket message on a background thread and
 * hands the resulting map back on the main thread. AsyncTask calls onPreNotify first, then
 * onPreProcessMessage off the main thread, then onNotifyAllObserver with that result. Both
 * notifications pass ON_MESSAGE_REFRESH as the code. With a null listener every step does nothing
 * and the result is null.
 */
package com.lornelia.base.communication.websocket.task;

import android.os.AsyncTask;

import com.lornelia.base.communication.websocket.AbstractWebSocketHandleStub;

import java.util.HashMap;

import okio.ByteString;

/**
 * 从服务器接收到二进制消息时，在后台线程中预处理消息，并对消息进行广播。
 */

public class ProcessBinaryOrRawTask extends AsyncTask<ByteString, Integer, HashMap<String, Object>> {
    private OnProcessBinaryOrRawListener mListener;

    public interface OnProcessBinaryOrRawListener {
        HashMap<String, Object> onPreProcessMessage(ByteString message);

        void onPreNotify(int what);
        void onNotifyAllObserver(int what, HashMap<String, Object> ret);
    }

    public ProcessBinaryOrRawTask(OnProcessBinaryOrRawListener listener) {
        this.mListener = listener;
    }

    @Override
    protected HashMap<String, Object> doInBackground(ByteString... params) {
        // Only the first argument given to execute is processed, so one task handles exactly one
        // message.
        return mListener != null ? mListener.onPreProcessMessage(params[0]) : null;

    }

    @Override
    protected void onPostExecute(HashMap<String, Object> retMap) {
        super.onPostExecute(retMap);

        if (mListener != null)
            mListener.onNotifyAllObserver(AbstractWebSocketHandleStub.ON_MESSAGE_REFRESH, retMap);
    }

    @Override
    protected void onPreExecute() {
        super.onPreExecute();
        if (mListener != null)
            mListener.onPreNotify(AbstractWebSocketHandleStub.ON_MESSAGE_REFRESH);
    }
}
