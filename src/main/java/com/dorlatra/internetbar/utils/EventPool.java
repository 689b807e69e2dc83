/*
 * Holds a small listener mechanism. An EventDispatcher collects OperateListener instances; on fire
 * it wraps a payload in an OperateEvent whose source is the dispatcher and passes it to each
 * listener. OperateEvent, EventDispatcher and EmptyListener are inner classes, so they are created
 * from an EventPool instance, e.g. pool.new EventDispatcher().
 */
package com.dorlatra.internetbar.utils;

import java.util.Collection;
import java.util.EventListener;
import java.util.EventObject;
import java.util.HashSet;
import java.util.Iterator;

public class EventPool {

    public interface OperateListener extends EventListener {
        void onOperate(OperateEvent e);
    }

    public class OperateEvent extends EventObject {

        private Object para;

        public OperateEvent(Object source, Object para) {
            super(source);
            this.para = para;
        }

        public Object getPara() {
            return para;
        }
    }

    public class EventDispatcher {

        /**
         * Created lazily by addListener, and while it is still null fire does nothing. As a
         * HashSet it registers a listener added twice only once, and the call order among
         * listeners is not defined.
         */
        private Collection<OperateListener> listeners;

        private void dispatch(OperateEvent evt) {
            Iterator<OperateListener> it = listeners.iterator();
            for (; it.hasNext(); ) {
                OperateListener l = it.next();
                // addListener accepts null, so a stored null entry is skipped here.
                if (l != null) {
                    l.onOperate(evt);
                }
            }
        }

        public void addListener(OperateListener l) {
            if (listeners == null) {
                listeners = new HashSet();
            }
            listeners.add(l);
        }

        public void fire(Object obj) {
            if (listeners == null) {
                return;
            }
            OperateEvent evt = new OperateEvent(this, obj);
            dispatch(evt);
        }
    }

    /**
     * Does nothing, for places that need an OperateListener but want no reaction.
     */
    public class EmptyListener implements OperateListener {
        @Override
        public void onOperate(OperateEvent e) {

        }
    }


}
