/*
 * Lazily made process-wide bus that forwards register, unregister and post to its own greenrobot
 * EventBus instance. That instance is separate from greenrobot's default bus, so events never
 * cross between the two. It finds handlers only through the nested index, which turns this
 * package's Subscribe annotations and thread modes into greenrobot's method descriptions.
 */
package com.gx.dfttsdk.news.core_framework.bus;

import org.greenrobot.eventbus.meta.SimpleSubscriberInfo;
import org.greenrobot.eventbus.meta.SubscriberInfo;
import org.greenrobot.eventbus.meta.SubscriberInfoIndex;
import org.greenrobot.eventbus.meta.SubscriberMethodInfo;

import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.List;

/**
 * The SDK's own bus, kept apart from the app's org.greenrobot default bus. Delivery is done by a
 * served org.greenrobot EventBus whose subscriber index reads this package's {@link Subscribe}.
 */
public class EventBus2 {

    private static volatile EventBus2 defaultInstance;

    /**
     * Built once per EventBus2; every EventBus2 would keep its own subscribers, so callers share
     * the instance from getDefault.
     */
    private final org.greenrobot.eventbus.EventBus bus = org.greenrobot.eventbus.EventBus.builder()
            .addIndex(new AnnotationIndex()).build();

    public static EventBus2 getDefault() {
        // Double-checked with a volatile field, so only one instance is made even when first
        // called from several threads at once.
        if (defaultInstance == null) {
            synchronized (EventBus2.class) {
                if (defaultInstance == null) {
                    defaultInstance = new EventBus2();
                }
            }
        }
        return defaultInstance;
    }

    /** Same as {@link #getDefault()}. */
    public static EventBus2 getInstance() {
        return getDefault();
    }

    public void register(Object subscriber) {
        bus.register(subscriber);
    }

    public boolean isRegistered(Object subscriber) {
        return bus.isRegistered(subscriber);
    }

    public void unregister(Object subscriber) {
        bus.unregister(subscriber);
    }

    public void post(Object event) {
        bus.post(event);
    }

    /** The methods of one class (the served finder walks the superclasses) marked with {@link Subscribe}. */
    private static class AnnotationIndex implements SubscriberInfoIndex {
        @Override
        public SubscriberInfo getSubscriberInfo(Class<?> subscriberClass) {
            List<SubscriberMethodInfo> methods = new ArrayList<>();
            for (Method method : subscriberClass.getDeclaredMethods()) {
                Subscribe subscribe = method.getAnnotation(Subscribe.class);
                // Marked methods with any other number of parameters are skipped without an error.
                if (subscribe != null && method.getParameterTypes().length == 1) {
                    // Thread modes are mapped by constant name, so every ThreadMode constant here
                    // needs a greenrobot constant of the same name, or valueOf throws
                    // IllegalArgumentException.
                    methods.add(new SubscriberMethodInfo(method.getName(), method.getParameterTypes()[0],
                            org.greenrobot.eventbus.ThreadMode.valueOf(subscribe.threadMode().name()),
                            subscribe.priority(), subscribe.sticky()));
                }
            }
            // The true flag lets the finder go on to the superclass, about which this index is
            // then asked in turn.
            return new SimpleSubscriberInfo(subscriberClass, true,
                    methods.toArray(new SubscriberMethodInfo[methods.size()]));
        }
    }
}
