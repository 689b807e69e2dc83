/*
 * Pairs a subscriber object with one of its subscriber methods and adds an active flag that other
 * threads can read.
 */
package com.gx.dfttsdk.news.core_framework.bus;

final class Subscription {
    final Object target;
    final SubscriberMethod method;
    /**
     * Whether this subscription is still active; volatile so that other threads see changes.
     */
    volatile boolean active;

    Subscription(Object target, SubscriberMethod method) {
        this.target = target;
        this.method = method;
        active = true;
    }

    @Override
    public boolean equals(Object other) {
        if (other instanceof Subscription) {
            Subscription otherSubscription = (Subscription) other;
            // Targets are compared by identity, so two subscriber objects that are equal but
            // distinct form separate subscriptions.
            return target == otherSubscription.target && method.equals(otherSubscription.method);
        } else {
            return false;
        }
    }

    @Override
    public int hashCode() {
        // Adds the two hashes; int overflow wraps.
        return target.hashCode() + method.methodName.hashCode();
    }
}
