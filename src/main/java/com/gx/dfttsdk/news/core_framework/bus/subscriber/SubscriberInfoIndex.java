/*
 * Looks up subscriber info for a given subscriber class.
 */
package com.gx.dfttsdk.news.core_framework.bus.subscriber;

public interface SubscriberInfoIndex {
    SubscriberInfo getSubscriberInfo(Class<?> subscriberClass);
}
