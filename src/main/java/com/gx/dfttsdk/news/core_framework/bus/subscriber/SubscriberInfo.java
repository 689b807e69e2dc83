/*
 * Describes a subscriber class: its subscriber methods, an optional super info and whether its
 * superclass should be checked.
 */
package com.gx.dfttsdk.news.core_framework.bus.subscriber;

import com.gx.dfttsdk.news.core_framework.bus.SubscriberMethod;

public interface SubscriberInfo {
    Class<?> getSubscriberClass();

    SubscriberMethod[] getSubscriberMethods();

    SubscriberInfo getSuperSubscriberInfo();

    boolean shouldCheckSuperclass();
}
