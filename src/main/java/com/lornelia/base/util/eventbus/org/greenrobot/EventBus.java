/*
 * Wraps a greenrobot EventBus built with AnnotationIndex, so registration finds subscriber methods
 * through that index rather than the library's own annotation; every call is forwarded unchanged.
 * getDefault lazily creates one shared instance, and the public constructor allows further buses,
 * each with its own subscribers and sticky events.
 */
package com.lornelia.base.util.eventbus.org.greenrobot;

import org.greenrobot.eventbus.SubscriberMethod;
import org.greenrobot.eventbus.meta.SubscriberInfo;
import org.greenrobot.eventbus.meta.SubscriberInfoIndex;

import java.lang.reflect.Method;
import java.lang.reflect.Modifier;
import java.util.ArrayList;
import java.util.List;

/**
 * The SDK's own bus, kept apart from the app's org.greenrobot default bus. Delivery is done by a
 * served org.greenrobot EventBus whose subscriber index reads this package's {@link Subscribe}.
 */
public class EventBus {

    /**
     * volatile makes sure other threads see a fully built instance through the double-checked
     * getDefault.
     */
    private static volatile EventBus defaultInstance;

    private final org.greenrobot.eventbus.EventBus bus;

    public static EventBus getDefault() {
        if (defaultInstance == null) {
            synchronized (EventBus.class) {
                if (defaultInstance == null) {
                    defaultInstance = new EventBus();
                }
            }
        }
        return defaultInstance;
    }

    public EventBus() {
        // build() makes a bus separate from the library's default instance, and addIndex lets the
        // finder ask AnnotationIndex about each class.
        bus = org.greenrobot.eventbus.EventBus.builder().addIndex(new AnnotationIndex()).build();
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

    public void postSticky(Object event) {
        bus.postSticky(event);
    }

    public <T> T removeStickyEvent(Class<T> eventType) {
        return bus.removeStickyEvent(eventType);
    }

    /** Finds the methods of one class (not its superclasses; the served finder walks those) marked with {@link Subscribe}. */
    private static class AnnotationIndex implements SubscriberInfoIndex {
        @Override
        public SubscriberInfo getSubscriberInfo(final Class<?> subscriberClass) {
            final List<SubscriberMethod> methods = new ArrayList<>();
            // getDeclaredMethods also returns private and static methods, so an annotated method
            // of the wrong shape is caught below; the exception surfaces at register time, not
            // when an event is posted.
            for (Method method : subscriberClass.getDeclaredMethods()) {
                Subscribe subscribe = method.getAnnotation(Subscribe.class);
                if (subscribe == null) {
                    continue;
                }
                Class<?>[] parameterTypes = method.getParameterTypes();
                if (!Modifier.isPublic(method.getModifiers()) || Modifier.isStatic(method.getModifiers())
                        || parameterTypes.length != 1) {
                    throw new org.greenrobot.eventbus.EventBusException("@Subscribe method " + method
                            + " must be public, non-static and have exactly one parameter");
                }
                // The single parameter's class is the event type, and the repackaged thread mode
                // is turned into the library's mode through its served field.
                methods.add(new SubscriberMethod(method, parameterTypes[0], subscribe.threadMode().served,
                        subscribe.priority(), subscribe.sticky()));
            }
            return new SubscriberInfo() {
                @Override
                public Class<?> getSubscriberClass() {
                    return subscriberClass;
                }

                @Override
                public SubscriberMethod[] getSubscriberMethods() {
                    return methods.toArray(new SubscriberMethod[methods.size()]);
                }

                @Override
                public SubscriberInfo getSuperSubscriberInfo() {
                    // null here means no superclass info is handed back from this entry.
                    return null;
                }

                @Override
                public boolean shouldCheckSuperclass() {
                    return true;
                }
            };
        }
    }
}
