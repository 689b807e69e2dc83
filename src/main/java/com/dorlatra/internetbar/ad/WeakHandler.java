/*
 * Handler that holds its listener only weakly, so a pending message does not keep the listener
 * alive. Dispatch is skipped once the listener is collected or the message is null. Callers must
 * keep their own strong reference to the listener.
 */
package com.dorlatra.internetbar.ad;

import android.os.Handler;
import android.os.Message;

import java.lang.ref.WeakReference;

public class WeakHandler extends Handler {
    private final WeakReference<MessageListener> listenerRef;

    public WeakHandler(MessageListener listener) {
        listenerRef = new WeakReference<>(listener);
    }

    @Override
    public void handleMessage(Message msg) {
        MessageListener listener = listenerRef.get();
        if (listener != null && msg != null) listener.onMessage(msg);
    }

    public interface MessageListener {
        void onMessage(Message msg);
    }

}
