/*
 * Holds the name, event type, thread mode, priority and sticky flag of one subscriber method;
 * IndexedSubscriberInfo reads these to build SubscriberMethod objects.
 */
package com.gx.dfttsdk.news.core_framework.bus.subscriber;

import com.gx.dfttsdk.news.core_framework.bus.ThreadMode;

public class SubscriberMethodInfo {
    /**
     * The shorter constructors default to POSTING, priority 0 and not sticky.
     */
    public SubscriberMethodInfo(String methodName, Class<?> eventType) {
        this(methodName, eventType, ThreadMode.POSTING, 0, false);
    }
    /**
     * The fields are package-private and final, and only the full constructor sets them.
     */
    final String methodName;
    final ThreadMode threadMode;
    final Class<?> eventType;
    final int priority;
    final boolean sticky;
    public SubscriberMethodInfo(String methodName, Class<?> eventType, ThreadMode threadMode) {
        this(methodName, eventType, threadMode, 0, false);
    }

    public SubscriberMethodInfo(String methodName, Class<?> eventType, ThreadMode threadMode,
                                int priority, boolean sticky) {
        this.methodName = methodName;
        this.threadMode = threadMode;
        this.eventType = eventType;
        this.priority = priority;
        this.sticky = sticky;
    }
}
