/*
 * Subscriber info built from a fixed array of method descriptions, with no super-info class, that
 * resolves each description to a reflected method when asked.
 */
package com.gx.dfttsdk.news.core_framework.bus.subscriber;

import com.gx.dfttsdk.news.core_framework.bus.SubscriberMethod;

public class IndexedSubscriberInfo extends SubscriberInfoBase {
    private final SubscriberMethodInfo[] methodInfos;

    public IndexedSubscriberInfo(Class subscriberClass, boolean shouldCheckSuperclass, SubscriberMethodInfo[] methodInfos) {
        super(subscriberClass, null, shouldCheckSuperclass);
        this.methodInfos = methodInfos;
    }

    @Override
    public synchronized SubscriberMethod[] getSubscriberMethods() {
        int length = methodInfos.length;
        SubscriberMethod[] methods = new SubscriberMethod[length];
        for (int i = 0; i < length; i++) {
            SubscriberMethodInfo info = methodInfos[i];
            methods[i] = createSubscriberMethod(info.methodName, info.eventType, info.threadMode, info.priority, info.sticky);
        }
        return methods;
    }
}
