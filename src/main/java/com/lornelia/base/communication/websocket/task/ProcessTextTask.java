/*
 * Does the same work for text messages. The listener is told through onPreNotify on the main
 * thread, turns one String into a map on a background thread, and gets that map back through
 * onNotifyAllObserver on the main thread. Both notifications carry ON_MESSAGE_REFRESH, and a null
 * listener makes every step a no-op.
 */
package com.lornelia.base.communication.websocket.task;

import android.os.AsyncTask;

import com.lornelia.base.communication.websocket.AbstractWebSocketHandleStub;

import java.util.HashMap;

/**
 * 从服务器接收到文本消息时，在后台线程中预处理消息，并对消息进行广播。
 */

public class ProcessTextTask extends AsyncTask<String, Integer, HashMap<String, Object>> {

    private OnProcessTextTaskListener mListener;

    public interface OnProcessTextTaskListener {
        HashMap<String, Object> onPreProcessMessage(String message);

        void onPreNotify(int what);
        void onNotifyAllObserver(int what, HashMap<String, Object> ret);
    }

    public ProcessTextTask(OnProcessTextTaskListener listener) {
        this.mListener = listener;
    }

    @Override
    protected HashMap<String, Object> doInBackground(String... strings) {
        // Only strings[0] is read; any further strings passed to execute are ignored.
        return mListener != null ? mListener.onPreProcessMessage(strings[0]) : null;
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
