/*
 * Shared base for subscriber info that keeps the subscriber class, an optional super-info class
 * and the superclass-check flag. Subclasses turn method names into SubscriberMethod objects
 * through createSubscriberMethod, which looks up each method by reflection on the subscriber
 * class. getSuperSubscriberInfo creates a new super-info instance on every call.
 */
package com.gx.dfttsdk.news.core_framework.bus.subscriber;

import com.gx.dfttsdk.news.core_framework.bus.BusException;
import com.gx.dfttsdk.news.core_framework.bus.SubscriberMethod;
import com.gx.dfttsdk.news.core_framework.bus.ThreadMode;

import java.lang.reflect.Method;

public abstract class SubscriberInfoBase implements SubscriberInfo {
    protected SubscriberInfoBase(Class subscriberClass,
                                 Class<? extends SubscriberInfo> superSubscriberInfoClass,
                                 boolean shouldCheckSuperclass) {
        this.subscriberClass = subscriberClass;
        this.superSubscriberInfoClass = superSubscriberInfoClass;
        this.shouldCheckSuperclass = shouldCheckSuperclass;
    }
    private final Class subscriberClass;
    private final Class<? extends SubscriberInfo> superSubscriberInfoClass;
    private final boolean shouldCheckSuperclass;
    /**
     * Defaults to POSTING, priority 0 and not sticky.
     */
    protected SubscriberMethod createSubscriberMethod(String methodName, Class<?> eventType) {
        return createSubscriberMethod(methodName, eventType, ThreadMode.POSTING, 0, false);
    }

    protected SubscriberMethod createSubscriberMethod(String methodName, Class<?> eventType, ThreadMode threadMode) {
        return createSubscriberMethod(methodName, eventType, threadMode, 0,
                false);
    }

    protected SubscriberMethod createSubscriberMethod(String methodName, Class<?> eventType, ThreadMode threadMode,
                                                      int priority, boolean sticky) {
        try {
            // getDeclaredMethod finds only methods declared on subscriberClass itself that have
            // this name and a single parameter of eventType; inherited methods are not found.
            Method method = subscriberClass.getDeclaredMethod(methodName, eventType);
            return new SubscriberMethod(method, eventType, threadMode, priority, sticky);
        } catch (NoSuchMethodException e) {
            // Wraps the lookup failure, so callers get a BusException that carries the original
            // cause.
            throw new BusException("Could not find subscriber method in " + subscriberClass +
                    ". Maybe a missing ProGuard rule?", e);
        }
    }

    @Override
    public Class getSubscriberClass() {
        return subscriberClass;
    }

    @Override
    public SubscriberInfo getSuperSubscriberInfo() {
        // Null means there is no super info to follow.
        if(superSubscriberInfoClass == null) {
            return null;
        }
        try {
            // Needs an accessible no-argument constructor; both reflection failures are rethrown
            // as unchecked exceptions.
            return superSubscriberInfoClass.newInstance();
        } catch (InstantiationException e) {
            throw new RuntimeException(e);
        } catch (IllegalAccessException e) {
            throw new RuntimeException(e);
        }
    }

    @Override
    public boolean shouldCheckSuperclass() {
        return shouldCheckSuperclass;
    }
}
