/*
 * Runs a close-handling callback off the main thread and brings its result back to the main thread
 * for broadcasting, with a main-thread notice before it starts.
 */
package com.lornelia.base.communication.websocket.task;

import android.os.AsyncTask;

import com.lornelia.base.communication.websocket.AbstractWebSocketHandleStub;

import java.util.HashMap;

/**
 * 连接关闭或失败时，在后台线程中处理关闭码，并对结果进行广播。
 */
public class ProcessCloseInBackgroundTask extends AsyncTask<Integer, Integer, HashMap<String, Object>> {

    /**
     * May be null; every callback is skipped then.
     */
    private OnProcessCloseInBackgroundListener mListener;

    /**
     * onNotifyCloseInBackground runs on a worker thread; onPreNotify runs before it and
     * onNotifyAllObserver after it, both on the main thread.
     */
    public interface OnProcessCloseInBackgroundListener {
        HashMap<String, Object> onNotifyCloseInBackground(int code);

        void onPreNotify(int what);

        void onNotifyAllObserver(int what, HashMap<String, Object> ret);
    }

    public ProcessCloseInBackgroundTask(OnProcessCloseInBackgroundListener listener) {
        this.mListener = listener;
    }

    @Override
    protected HashMap<String, Object> doInBackground(Integer... codes) {
        // Only the first code is used, so execute needs at least one. Without a listener the
        // result is null.
        return mListener != null ? mListener.onNotifyCloseInBackground(codes[0]) : null;
    }

    @Override
    protected void onPostExecute(HashMap<String, Object> retMap) {
        super.onPostExecute(retMap);
        // Both notices carry ON_CLOSE_REFRESH; the map is whatever the background callback
        // returned, possibly null.
        if (mListener != null)
            mListener.onNotifyAllObserver(AbstractWebSocketHandleStub.ON_CLOSE_REFRESH, retMap);
    }

    @Override
    protected void onPreExecute() {
        super.onPreExecute();
        if (mListener != null)
            mListener.onPreNotify(AbstractWebSocketHandleStub.ON_CLOSE_REFRESH);
    }
}
