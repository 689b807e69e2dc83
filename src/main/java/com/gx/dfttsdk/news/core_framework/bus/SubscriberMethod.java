/*
 * Value object describing one handler method; its identity is a string made of the declaring
 * class, the method name and the event type.
 */
package com.gx.dfttsdk.news.core_framework.bus;

import java.lang.reflect.Method;

/**
 * A handler method with its event type and delivery settings.
 */
public class SubscriberMethod {
    final Method method;
    final ThreadMode threadMode;
    final Class<?> eventType;
    final int priority;
    final boolean sticky;
    /** Class, method and event type names, for equals. */
    final String methodName;

    public SubscriberMethod(Method method, Class<?> eventType, ThreadMode threadMode, int priority, boolean sticky) {
        this.method = method;
        this.threadMode = threadMode;
        this.eventType = eventType;
        this.priority = priority;
        this.sticky = sticky;
        // For example, method onEvent in class Foo taking Bar gives "Foo#onEvent(Bar" with fully
        // qualified class names. Thread mode, priority and sticky play no part, so two
        // descriptions that differ only in those are equal.
        this.methodName = method.getDeclaringClass().getName() + '#' + method.getName() + '(' + eventType.getName();
    }

    @Override
    public boolean equals(Object other) {
        if (other == this) {
            return true;
        }
        return other instanceof SubscriberMethod && methodName.equals(((SubscriberMethod) other).methodName);
    }

    @Override
    public int hashCode() {
        return methodName.hashCode();
    }
}
